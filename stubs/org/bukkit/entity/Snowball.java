// Stand-in for Bukkit's Snowball.
package org.bukkit.entity;

public class Snowball extends Entity {

	private Player shooter;

	public Snowball(Player shooter) {
		super(shooter.getLocation());
		this.shooter = shooter;
	}

	/**
	 * Typed Player here; Bukkit returns a ProjectileSource.
	 */
	public Player getShooter() {
		return shooter;
	}

}

// Stand-in for a Bukkit world: prints what is played in it.
package org.bukkit;

public class World {

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " at " + location);
	}

	public Spigot spigot() {
		return new Spigot("");
	}

	public class Spigot {

		private String to;

		public Spigot(String to) {
			this.to = to;
		}

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			// Only prints, and ignores the offsets, speed and radius, unlike Spigot.
			System.out.println("particles " + effect + " x" + particleCount + " at " + location + to);
		}

	}

}

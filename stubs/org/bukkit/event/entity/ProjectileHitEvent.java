// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent {

	private Entity entity;

	public ProjectileHitEvent(Entity entity) {
		this.entity = entity;
	}

	/**
	 * Bukkit types this as Projectile.
	 */
	public Entity getEntity() {
		return entity;
	}

}

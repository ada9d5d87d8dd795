// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	public Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		// Same object each call; Bukkit returns a new copy.
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

}

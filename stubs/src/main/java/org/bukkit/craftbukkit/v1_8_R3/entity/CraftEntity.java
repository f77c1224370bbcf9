// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
	protected Location location;
	private final EntityType type;
	private final UUID uniqueId;
	protected boolean dead;
	/**
	 * Counts the teleports, so that a move can tell whether a handler sent the entity elsewhere.
	 */
	public int teleports;

	public CraftEntity(Location location, EntityType type, UUID uniqueId) {
		this.location = location;
		this.type = type;
		this.uniqueId = uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("The location has no world");
		}
		this.location = location.clone();
		teleports++;
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public EntityType getType() {
		return type;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}

// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	boolean teleport(Location location);

	World getWorld();

	UUID getUniqueId();

	EntityType getType();

	void remove();

	boolean isDead();
}

// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, this stub has no bed-spawn flag and no null-world check.
 */
public class PlayerRespawnEvent extends PlayerEvent {
	private Location respawnLocation;

	public Location getRespawnLocation() {
		return respawnLocation;
	}

	public void setRespawnLocation(Location respawnLocation) {
		if (respawnLocation == null) {
			throw new IllegalArgumentException("Respawn location can not be null");
		}
		this.respawnLocation = respawnLocation;
	}

	public PlayerRespawnEvent(Player who, Location respawnLocation) {
		super(who);
		this.respawnLocation = respawnLocation;
	}
}

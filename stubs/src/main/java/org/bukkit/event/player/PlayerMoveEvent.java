// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit's event, this stub holds no from location and no setTo.
 */
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	private final Location to;

	public Location getTo() {
		return to;
	}

	public PlayerMoveEvent(Player who, Location to) {
		super(who);
		this.to = to;
	}
}

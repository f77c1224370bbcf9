// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	private final Player entity;

	private String deathMessage;
	private boolean keepInventory;

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	/**
	 * Ignores the amount here, unlike Bukkit, which sets the experience dropped.
	 */
	public void setDroppedExp(int exp) {
	}

	public boolean getKeepInventory() {
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}

	public PlayerDeathEvent(Player what, String deathMessage) {
		entity = what;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return entity;
	}
}

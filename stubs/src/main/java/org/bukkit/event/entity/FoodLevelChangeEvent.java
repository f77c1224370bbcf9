// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks the food level that Bukkit's event reads and sets.
 */
public class FoodLevelChangeEvent extends Event implements Cancellable {
	private final HumanEntity entity;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public FoodLevelChangeEvent(HumanEntity what) {
		entity = what;
	}

	public HumanEntity getEntity() {
		return entity;
	}
}

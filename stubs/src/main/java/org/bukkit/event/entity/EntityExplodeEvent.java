// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Holds only the entity; Bukkit's also carries location, block list and yield.
 */
public class EntityExplodeEvent extends Event implements Cancellable {
	private final Entity entity;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public EntityExplodeEvent(Entity what) {
		entity = what;
	}

	public Entity getEntity() {
		return entity;
	}
}

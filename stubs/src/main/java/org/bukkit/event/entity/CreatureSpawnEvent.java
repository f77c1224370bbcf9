// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this stub keeps no spawn reason.
 */
public class CreatureSpawnEvent extends Event implements Cancellable {
	private final LivingEntity entity;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public CreatureSpawnEvent(LivingEntity what) {
		entity = what;
	}

	public LivingEntity getEntity() {
		return entity;
	}
}

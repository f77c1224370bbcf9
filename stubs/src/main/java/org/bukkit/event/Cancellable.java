// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}

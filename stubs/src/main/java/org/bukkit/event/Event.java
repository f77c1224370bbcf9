// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}
}

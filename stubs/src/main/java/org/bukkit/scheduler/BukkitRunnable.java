// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		taskId = task.getTaskId();
		return task;
	}
}

// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs by ticks only: the server calls mainThreadHeartbeat once a tick.
 */
public class CraftScheduler implements BukkitScheduler {
	public long currentTick;
	private int ids;
	private final List<Task> tasks = new ArrayList<Task>();

	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(int id, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	/**
	 * A delay under one tick runs on the next tick; a period under one runs once.
	 */
	private int add(Runnable runnable, long delay, long period) {
		tasks.add(new Task(++ids, runnable, currentTick + Math.max(delay, 1), period));
		return ids;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(task, delay, period);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		final int id = add(task, delay, -1);
		return () -> id;
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		final int id = add(task, delay, period);
		return () -> id;
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	public void mainThreadHeartbeat() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.nextRun += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}

// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL
}

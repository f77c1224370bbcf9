// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, FALLING_BLOCK, PLAYER, PRIMED_TNT, ZOMBIE
}

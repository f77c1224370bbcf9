// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR, BARRIER, DIAMOND_BLOCK, ENDER_CHEST, FISHING_ROD, GOLD_BLOCK, HARD_CLAY, IRON_BLOCK, RED_SANDSTONE, SKULL_ITEM,
	STAINED_GLASS_PANE, STICK
}

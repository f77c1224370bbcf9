// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean setOwner(String owner);
}

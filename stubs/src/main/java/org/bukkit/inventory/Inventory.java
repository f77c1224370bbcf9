// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void clear();
}

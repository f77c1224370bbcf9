// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	void setArmorContents(ItemStack[] items);

	ItemStack getItemInHand();
}

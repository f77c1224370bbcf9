// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	void setDisplayName(String name);

	void setLore(List<String> lore);

	ItemMeta clone();
}

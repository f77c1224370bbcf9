// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);
}

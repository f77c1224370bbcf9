// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	void setStorm(boolean hasStorm);

	void setThundering(boolean thundering);

	void setTime(long time);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);

	void playSound(Location location, Sound sound, float volume, float pitch);
}

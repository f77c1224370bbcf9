// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFallingBlock;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;

/**
 * A world of air but for the blocks that were set.
 */
public class CraftWorld implements World {
	private final String name;
	public final Location spawn;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final List<CraftFallingBlock> falling = new ArrayList<CraftFallingBlock>();
	private long time;
	private boolean storm, thundering;

	public CraftWorld(String name) {
		this.name = name;
		spawn = new Location(this, 0.5, 64, 0.5);
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		final String key = x + " " + y + " " + z;
		return new Block() {
			public Material getType() {
				return blocks.containsKey(key) ? blocks.get(key) : Material.AIR;
			}

			public void setType(Material type) {
				blocks.put(key, type);
			}
		};
	}

	public void setStorm(boolean hasStorm) {
		storm = hasStorm;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * The data value is ignored and the block never moves, unlike CraftBukkit, where it drops
	 * under gravity and keeps its data.
	 */
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		CraftFallingBlock block = new CraftFallingBlock(location.clone(), material);
		falling.add(block);
		return block;
	}

	/**
	 * Empty here, so no player hears anything, unlike CraftBukkit.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/**
	 * The clock moves on, and each falling block lands where it is, one tick after it was spawned.
	 */
	public void tick() {
		time++;
		List<CraftFallingBlock> landing = new ArrayList<CraftFallingBlock>(falling);
		falling.clear();
		for (CraftFallingBlock block : landing) {
			Location at = block.getLocation();
			EntityChangeBlockEvent event = new EntityChangeBlockEvent(block, at.getBlock(), block.getMaterial());
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				event.getBlock().setType(event.getTo());
			}
			block.remove();
			System.out.println("Falling " + block.getMaterial() + " landed at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
		}
	}

	@Override
	public String toString() {
		return name + ": time " + time + (storm ? ", storm" : ", clear") + (thundering ? ", thundering" : "");
	}
}

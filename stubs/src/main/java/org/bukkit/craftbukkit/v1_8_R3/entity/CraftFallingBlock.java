// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class CraftFallingBlock extends CraftEntity implements FallingBlock {
	private final Material material;

	public CraftFallingBlock(Location location, Material material) {
		super(location, EntityType.FALLING_BLOCK, UUID.randomUUID());
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}
}

// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
	private final ItemStack item;

	public CraftItem(Location location, ItemStack item) {
		super(location, EntityType.DROPPED_ITEM, UUID.randomUUID());
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}
}

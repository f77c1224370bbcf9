// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.SkullMeta;

/**
 * The meta of every item; only skulls are handed out as SkullMeta.
 */
public class CraftMetaItem implements SkullMeta {
	private String displayName, owner;
	private List<String> lore;

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem meta = (CraftMetaItem) super.clone();
			meta.setLore(lore);
			return meta;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return displayName + (lore == null ? "" : " " + lore) + (owner == null ? "" : " owner " + owner);
	}
}

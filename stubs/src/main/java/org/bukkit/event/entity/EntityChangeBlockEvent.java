// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this stub carries no data byte for the new block.
 */
public class EntityChangeBlockEvent extends Event implements Cancellable {
	private final Entity entity;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	private final Block block;
	private final Material to;

	public Block getBlock() {
		return block;
	}

	public Material getTo() {
		return to;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public EntityChangeBlockEvent(Entity what, Block block, Material to) {
		entity = what;
		this.block = block;
		this.to = to;
	}

	public Entity getEntity() {
		return entity;
	}
}

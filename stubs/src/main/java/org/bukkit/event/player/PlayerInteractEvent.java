// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Cancelling is a plain flag here; Bukkit ties it to the block-use and item-use results.
 */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	private final Action action;
	private final Block blockClicked;

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return blockClicked;
	}

	public PlayerInteractEvent(Player who, Action action, Block clickedBlock) {
		super(who);
		this.action = action;
		blockClicked = clickedBlock;
	}
}

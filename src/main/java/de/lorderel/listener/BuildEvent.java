package de.lorderel.listener;

import de.lorderel.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Keeps the map whole: outside creative only the build blocks of Main.setItems can be placed, and
 * each turns back to air after 5 seconds.
 */
public class BuildEvent implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
			return;
		}
		if (e.getBlock().getType() != Material.RED_SANDSTONE) {
			e.setCancelled(true);
			return;
		}
		final Block block = e.getBlock();
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				block.setType(Material.AIR);
			}
		}, 20*5);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}
}

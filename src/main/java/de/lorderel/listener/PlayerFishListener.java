/*
 * Lets a player fish only while standing below the current map's spawn Y from the maps config (at
 * spawn Y 100, block Y 99 may fish, block Y 100 is cancelled), and moves an angler whose hook
 * caught a player to 1.5 blocks off that player on X and Z.
 */
package de.lorderel.listener;

import de.lorderel.util.Data;
import de.lorderel.util.MapManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

public class PlayerFishListener implements Listener {

	@EventHandler
	public void onFish(PlayerFishEvent e) {
		Player p = e.getPlayer();
		int lp = p.getLocation().getBlockY();
		double y = Data.mapscfg.getDouble(MapManager.getMap() + ".Y");
		
		if(lp >= y) {
			e.setCancelled(true);
		}
		else 
			e.setCancelled(false);
		
		if(e.getCaught() == null)
			return;
		if(e.getCaught() instanceof Player) {		
			p.teleport(e.getCaught().getLocation().add(-1.5, 0, -1.5));
			p.getLocation().setYaw(e.getCaught().getLocation().getPitch());
			p.getLocation().setPitch(e.getCaught().getLocation().getYaw());	
		}
	}
	
}

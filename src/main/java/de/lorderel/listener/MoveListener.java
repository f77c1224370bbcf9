/*
 * Keeps players in the current map. Respawns go to Data.currentMap, and moving to or below the
 * map's SY height kills the player and respawns them at once. Player-versus-player hits are
 * cancelled while the victim stands at or above the map's Y height. Both heights come from
 * Data.mapscfg under MapManager.getMap().
 */
package de.lorderel.listener;

import de.lorderel.util.Data;
import de.lorderel.util.MapManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class MoveListener implements Listener {
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		e.setRespawnLocation(Data.currentMap);
	}

	@EventHandler
	public void on(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		try {
			// Any exception from the lookup is swallowed; the isDead check keeps an already dead
			// player from being killed again.
			if (e.getTo().getY() <= Data.mapscfg.getInt(MapManager.getMap() + ".SY")) {
				if (!e.getPlayer().isDead()) {
					e.getPlayer().setHealth(0);
					p.spigot().respawn();
				}
			}
		} catch (Exception e1) {

		}
	}

	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player))
			return;
		Player p = (Player) e.getEntity();
		int lastpos = p.getLocation().getBlockY();
		double y = Data.mapscfg.getDouble(MapManager.getMap() + ".Y");
		// With Y at 64, a victim at block 70 is protected and one at 60 can be hit; healing to 20
		// means a hit never kills, so death comes only from the fall check.
		if (lastpos >= y) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
		p.setHealth(20.0D);
	}
}

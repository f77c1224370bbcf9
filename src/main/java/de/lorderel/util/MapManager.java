/*
 * Runs the once-per-second map rotation and moves players to the chosen map. The repeating task
 * counts Data.mapchhigh down and shows it in each player's action bar. On reset it picks a random
 * name from Data.maps into Data.getMapFromHash, then teleports everyone to the spawn stored under
 * that name in the maps config. getMap reads that shared choice, which stays null until the first
 * pick.
 */
package de.lorderel.util;

import de.lorderel.Main;
import de.lorderel.mysql.MySQL;

import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class MapManager implements Listener {

	public static void startMapCount() {
		// Without a database connection the timer never starts, so no map is chosen here.
		if (!MySQL.isConnected())
			Bukkit.getConsoleSender().sendMessage(
					Main.prefix + "§cPlease connect the Plugin with your Database! (Currently Supported: MySQL)");
		else {
			// A period of 20 ticks means one run per second at the normal tick rate; the task id
			// is kept in Data.mapchange.
			Data.mapchange = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {

				@Override
				public void run() {

					if (Data.mapchhigh != 0)
						Data.mapchhigh--;
					else
						Data.mapchhigh = 10 * 60;

					for (Player p : Bukkit.getOnlinePlayers()) {

						 // Players whose client locale is de_DE get German text; all others get
						 // English.
						 ActionBar actionBar = new ActionBar(p.spigot().getLocale().equals("de_DE") ? "§bMapwechsel: " + "§e" + Data.mapchhigh : "§bMapchange: " + "§e" + Data.mapchhigh);
						 actionBar.sendToPlayer(p);
						
					}

					// At 0 the counter is reset to 600 earlier in this same run, so this branch
					// fires once per 600-second cycle, one second after the display reached 0.
					if (Data.mapchhigh == 10 * 60) {
						generateRandomMap();
						for (Player all : Bukkit.getOnlinePlayers()) {
							
							teleportToTheCurrentMap(all);
							
						}
					}

					// Covers startup: the counter starts at 600 in Data, so the first run brings
					// it to 599 and, with no map chosen yet, picks one immediately and announces
					// it.
					if ((Data.mapchhigh == 10 * 60 - 1) && Data.getMapFromHash.isEmpty()) {

						if (!Data.maps.isEmpty()) {
							generateRandomMap();
							for (Player all : Bukkit.getOnlinePlayers()) {
								
								teleportToTheCurrentMap(all);
								
								all.sendMessage(all.spigot().getLocale().equals("de_DE") ? Main.prefix + "Mapwechsel: " + getMap() : Main.prefix + "Mapchange: " + getMap());
							
							}
						} else {
							Bukkit.getServer().getConsoleSender().sendMessage("§cPlease add a Map, /addmap!");
						}

					}

				}
			}, 0, 20);
		}

	}

	public static void generateRandomMap() {
		Random rnd = new Random();
		if(!(Data.maps.isEmpty())) {
		int random = rnd.nextInt(Data.maps.size());
		String randomMap = Data.maps.get(random);
		Data.getMapFromHash.clear();
		Data.getMapFromHash.put("getMap", randomMap);
		}else {
			Bukkit.getServer().getConsoleSender().sendMessage("§cPlease add a Map, /addmap!");
		}
	}
	

	public static void teleportToTheCurrentMap(Player p) {	
			if(!Data.maps.isEmpty()) {
		String welt = Data.mapscfg.getString(getMap()+".Welt");
		double x = Data.mapscfg.getDouble(getMap()+".X");
		double y = Data.mapscfg.getDouble(getMap()+".Y");
		double z = Data.mapscfg.getDouble(getMap()+".Z");
		double yaw = Data.mapscfg.getDouble(getMap()+".Yaw");
		double pitch = Data.mapscfg.getDouble(getMap()+".Pitch");
		
		Data.currentMap = new Location(Bukkit.getWorld(welt), x, y, z);
		
		Data.currentMap.setPitch((float) pitch);
		Data.currentMap.setYaw((float)yaw);
		
		p.teleport(Data.currentMap);
			}else {
				Bukkit.getServer().getConsoleSender().sendMessage("§cPlease add a Map, /addmap!");
			}
		
	
	}

	public static String getMap() {

		return Data.getMapFromHash.get("getMap");

	}

	public static void createMapFile() {
		if (!Data.mapsfile.exists()) {
			try {
				Data.mapsfile.createNewFile();

			} catch (IOException e1) {

				e1.printStackTrace();
			}
		}
	}
}

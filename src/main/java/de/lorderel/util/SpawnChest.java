/*
 * Drops ender chests from the sky around the current map's spawn. ChestTimer starts the repeating
 * check, and chestSpawn waits another second before spawning a falling ender chest. The chest
 * lands at a random point from setRandomSpawn, around the spawn read from the maps config under
 * the name MapManager chose.
 */
package de.lorderel.util;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class SpawnChest implements Listener {
	 
	private Plugin plugin;
 
	public SpawnChest(Plugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Every 400 ticks (20 seconds), first after 20 seconds; chests spawn only with at least two
	 * players online and a map chosen.
	 */
	public void ChestTimer(){
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
  				
			@Override
			public void run() {
					if(Bukkit.getOnlinePlayers().size() >= 2 && getMap() != null) {
				chestSpawn();}
			 }}, 20 * 20, 20 * 20);
	}
	
	
	
  
public void chestSpawn() {
	
	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { 
		@Override
		public void run() {
			
			Location loc = getSpawnLocation();
			
		    loc.getWorld().spawnFallingBlock(setRandomSpawn(loc), Material.ENDER_CHEST, (byte) 0);
		    
		}
	}, 20);
  
}

public int getRandom(int lower, int upper) {
	
	Random random = new Random();
	// Both bounds are inclusive: getRandom(3, 5) calls nextInt(3), giving 0 to 2, then adds 3.
	return random.nextInt((upper - lower) + 1) + lower;	
	
}

public Location setRandomSpawn(Location loc) {
	Random rnd = new Random();
    // Picks a uniform angle and a uniform radius below 50, so chests fall within 50 blocks
    // horizontally and 100 blocks above the spawn; for a = π/2 and dist = 10 the offset is about
    // (+10, +100, 0).
    double a = rnd.nextDouble() * 2 * Math.PI;
    double dist = rnd.nextDouble() * 50;
    Location wanted = loc.clone().add(
            dist * Math.sin(a),
            100,
            dist * Math.cos(a));
	return wanted;
}

public Location getSpawnLocation() {

	return getMapSpawn();

}
public static Location getMapSpawn() {

	String welt = Data.mapscfg.getString(getMap() + ".Welt");
	double x = Data.mapscfg.getDouble(getMap() + ".X");
	double y = Data.mapscfg.getDouble(getMap() + ".Y");
	double z = Data.mapscfg.getDouble(getMap() + ".Z");
	float yaw = (float) Data.mapscfg.getDouble(getMap() + ".Yaw");
	float pitch = (float) Data.mapscfg.getDouble(getMap() + ".Pitch");

	return new Location(Bukkit.getWorld(welt), x, y, z, yaw, pitch);



}


public static String getMap() {

	return Data.getMapFromHash.get("getMap");

}
	
}

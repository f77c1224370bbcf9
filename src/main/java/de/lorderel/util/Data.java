/*
 * Shared static state for the map rotation: the maps config file and its loaded YAML, the map
 * names, the rotation countdown and task id, and the chosen map.
 */
package de.lorderel.util;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class Data {

	public static  File knockout = new File("plugins/KnockOut");

	// MAPS

	public static File mapsfile = new File("plugins/KnockOut/Maps/maps.yml");
	public static YamlConfiguration mapscfg = YamlConfiguration.loadConfiguration(mapsfile);
	public static File mapsordner = new File("plugins/KnockOut/Maps");
	/**
	 * Seconds left before the next map change; MapManager's task counts it down once per run.
	 */
	public static int mapchhigh = 600;
	public static int mapchange;
	public static List<String> maps = mapscfg.getStringList("Maps");
	public static HashMap<String, String> getMapFromHash = new HashMap<String, String>();
	public static Location currentMap;

}

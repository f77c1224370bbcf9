package de.lorderel.cfg;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	/**
	 * The YAML file under plugins/KnockOut, or under its sub-folder when one is given. A missing
	 * file gives an empty configuration.
	 */
	public static FileConfiguration getConfig(String folder, String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/KnockOut/" + folder, file));
	}
}

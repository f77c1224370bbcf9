/*
 * Plugin entry point for the knockout game mode. onEnable reads the message prefix from the plugin
 * config. If the prefix is missing, it reloads the server and stops there. Otherwise it connects
 * MySQL, starts the chest timer, registers commands, writes a default config if none exists,
 * registers listeners, starts a five-minute clear-weather task and prepares map folders and files.
 * Other classes reach the running instance through getPlugin and the shared static prefix, and
 * hand out the player kit through setItems.
 */
package de.lorderel;

import de.lorderel.cfg.FileManager;
import de.lorderel.cmd.AddCoins;
import de.lorderel.cmd.AddMap;
import de.lorderel.cmd.Fix;
import de.lorderel.cmd.Knockout;
import de.lorderel.cmd.Stats;
import de.lorderel.cmd.StatsReset;
import de.lorderel.cmd.Top;
import de.lorderel.listener.BuildEvent;
import de.lorderel.listener.DeathListener;
import de.lorderel.listener.EventListener;
import de.lorderel.listener.JoinListener;
import de.lorderel.listener.MoveListener;
import de.lorderel.listener.PlayerFishListener;
import de.lorderel.mysql.MySQL;
import de.lorderel.util.Data;
import de.lorderel.util.Items;
import de.lorderel.util.Liga;
import de.lorderel.util.MapManager;
import de.lorderel.util.SpawnChest;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin
{
	/**
	 * Relative path, so it resolves against the server's working directory, not against
	 * getDataFolder.
	 */
	public static File mysqlfile = new File("plugins/KnockOut", "MySQL.yml");
	/**
	 * Loaded through FileManager when the class loads; onEnable later replaces it with
	 * getConfig(), but the static finals below have already read the FileManager copy.
	 */
	public static FileConfiguration C_CFG = FileManager.getConfig("", "config.yml");
	
	/**
	 * Assigned first thing in onEnable; getPlugin returns null before that.
	 */
	static private Main plugin;
	/**
	 * Assigned only in the branch where the config has a prefix, after & colour codes are
	 * translated.
	 */
	public static String prefix;
	
	/**
	 * These values are read once at class load, so changing the config while the server runs has
	 * no effect on them; a missing key gives false or 0.
	 */
	private static final boolean buildpvp = C_CFG.getBoolean("Knockout.buildpvp.enabled");
	private static final Integer buildamount = C_CFG.getInt("Knockout.buildpvp.amount");
	/**
	 * String.valueOf keeps a missing name from reaching translateAlternateColorCodes as null; it
	 * becomes the text "null" instead.
	 */
	private static final String buildname = ChatColor.translateAlternateColorCodes('&', String.valueOf(C_CFG.getString("Knockout.buildpvp.name")));
	/**
	 * Built once and placed in slot 8 for every player by setItems.
	 */
	private static final ItemStack item = Items.Material_ID_Anzahl_Name(Material.SKULL_ITEM, 3, 1,"§bLiga");
	
	public void onEnable()
	{
		plugin = this;
		
		C_CFG = getConfig();
		// Without a prefix the rest of enabling is skipped, so no MySQL connection, commands or
		// listeners are set up on this pass.
		if (C_CFG == null || C_CFG.getString("Knockout.prefix") == null)
		{
			getServer().reload();
		}
		else
		{
			Main.prefix = ChatColor.translateAlternateColorCodes('&', C_CFG.getString("Knockout.prefix"));
			
			MySQL mysql = new MySQL();
			// Defaults are set on this instance before the static connect uses them.
			mysql.setStandardMySQL();
			MySQL.connect();
			
			SpawnChest chest = new SpawnChest(plugin);
			chest.ChestTimer();
			
			Bukkit.getConsoleSender().sendMessage(prefix + "§aThe plugin has been activated!");
			
			Commands();
			// Runs after the prefix was already read above, so a config.yml written here takes
			// effect only from the next enable.
			loadConfig();
			Listeners();
			
			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
	        // First run at tick 0, then every 6000 ticks (300 seconds at 20 ticks per second);
	        // each run clears rain and thunder and sets every loaded world to time 1000.
	        scheduler.scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            public void run()
	            {
	            	 for (World world : Bukkit.getServer().getWorlds()) 
	            	 {
	            		 world.setThundering(false);
	            		 world.setStorm(false);
	            		 world.setTime(1000);
	            	 }
	            }
	        }, 0L, 6000);
	        
	        // Folders are created before MapManager writes its map file into them.
	        createAllFolder();
			MapManager.createMapFile();
			MapManager.startMapCount();
		}
	}
	
	public void onDisable()
	{
		// prefix may still be null here if onEnable took the reload branch.
		MySQL.close();
		Bukkit.getConsoleSender().sendMessage(prefix + "§cThe plugin has been disabled!");
	}
	
	/**
	 * Each name must be declared in plugin.yml, since getCommand returns null for unknown
	 * commands.
	 */
	public void Commands()
	{
		getCommand("fix").setExecutor(new Fix());
		getCommand("stats").setExecutor(new Stats());
		getCommand("addmap").setExecutor(new AddMap());
		getCommand("addcoins").setExecutor(new AddCoins());
		getCommand("knockout").setExecutor(new Knockout());
		getCommand("top").setExecutor(new Top(null));
		getCommand("statsreset").setExecutor(new StatsReset());
	}
	
	public void Listeners()
	{
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerFishListener(), this);
		pm.registerEvents(new Liga(), this);
		pm.registerEvents(new BuildEvent(), this);
		pm.registerEvents(new DeathListener(), this);
		pm.registerEvents(new EventListener(null), this);
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new MoveListener(), this);
	}
	
	/**
	 * mkdir creates one directory level and its result is ignored; knockout is made before
	 * mapsordner.
	 */
	public static void createAllFolder()
	{
		if (!Data.knockout.exists())
			Data.knockout.mkdir();
		if (!Data.mapsordner.exists())
			Data.mapsordner.mkdir();
	}
	
	public static Main getPlugin()
	{
		return plugin;
	}
	
	/**
	 * Slots: 0 a Knockback II stick, 1 a fishing rod, 4 red sandstone blocks when build PvP is on,
	 * 8 the Liga head. The game mode is switched to survival only in build mode and left as it is
	 * otherwise.
	 */
	public static void setItems(Player p)
	{
		p.getInventory().setItem(0, Items.Material_ID_Anzahl_Name_Enchanting(Material.STICK, 0, 1, "§bKnockback", Enchantment.KNOCKBACK, 2));
		p.getInventory().setItem(1, Items.Material_ID_Anzahl_Name(Material.FISHING_ROD, 0, 1, "§bFishingRod"));
		
		if(buildpvp)
		{
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().setItem(4, Items.Material_ID_Anzahl_Name(Material.RED_SANDSTONE, 0, buildamount, buildname));
		}
		
		p.getInventory().setItem(8, item);
	}
	
	public void loadConfig()
	{
		File file = new File(getDataFolder(),"config.yml");
		// saveDefaultConfig runs only when config.yml is absent from the data folder, so an
		// existing file is never overwritten.
		if(!file.exists())
		{
			getLogger().info(" - No configuration file found, creating one...");
			saveDefaultConfig();
		}
		else
		{
			getLogger().info("Loading configuration file...");
		}
	}
}

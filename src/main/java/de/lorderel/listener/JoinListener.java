/*
 * Resets joining players and sends configurable join and quit messages. When MySQL is connected,
 * it also checks stats, builds the scoreboard and creates the database rows. The message texts and
 * their toggle are read once, when each instance is built. The skull item, its meta and its lore
 * are static and shared, so Head rewrites them for whichever player joined last. On join it clears
 * and heals the player, teleports to the current map, creates rows, then calls Head and
 * Main.setItems in that order.
 */
package de.lorderel.listener;

import de.lorderel.Main;
import de.lorderel.cfg.FileManager;
import de.lorderel.mysql.MySQL;
import de.lorderel.mysql.StatsAPI;
import de.lorderel.util.MapManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class JoinListener implements Listener {

	/**
	 * Damage value 3 selects the player-head variant of SKULL_ITEM.
	 */
	static ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	static SkullMeta meta = (SkullMeta) item.getItemMeta();
	static ArrayList<String> lore = new ArrayList<String>();
	/**
	 * Read at construction, so config edits take effect only for a new listener instance.
	 */
	private final boolean activ = FileManager.getConfig("", "config.yml").getBoolean("Knockout.enabled");
	/**
	 * String.valueOf turns a missing key into the text "null" instead of passing null to
	 * translateAlternateColorCodes.
	 */
	private final String join = ChatColor.translateAlternateColorCodes('&', String.valueOf(FileManager.getConfig("", "config.yml").getString("Knockout.join")));
	private final String leave = ChatColor.translateAlternateColorCodes('&', String.valueOf(FileManager.getConfig("", "config.yml").getString("Knockout.leave")));

	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (activ) {
			// %player% is replaced with the name; when disabled, null suppresses the default
			// message.
			e.setJoinMessage(join.replace("%player%", p.getName()));
		} else {
			e.setJoinMessage(null);
		}
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.setFoodLevel(20);
		p.setHealth(20);
		// A new ScoreManager is created for each join; stats and scoreboard are set up only with a
		// live connection.
		if(MySQL.isConnected()) {
			StatsAPI.onCheck(p);
			ScoreManager score = new ScoreManager();
			score.createScoreboard(p);
			score.updateScore(p);
		}

		try {
			MapManager.teleportToTheCurrentMap(p);
		}catch (Exception ex) {
			// A teleport failure is only logged to the console, in German for the de_DE locale and
			// in English otherwise.
			Bukkit.getConsoleSender().sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix + "§cDer Spawn wurde nicht gesetzt!" : Main.prefix + "§cThe spawn was not set!");
		}

		try {
			if (!MySQL.isConnected()) {
				p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix + "§cKeine MySQL Verbindung!" : Main.prefix + "§cNo MySQL connection!");
			} else {
				// The player row is created before the league row; any exception is logged with
				// the player's name and the join continues.
				StatsAPI.createPlayer(p.getUniqueId().toString(), p);
				StatsAPI.createLigaUser(p.getUniqueId().toString(), p);
			}
		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage(Main.prefix + "§cError: §8" + p.getName() + "!");
			ex.printStackTrace();
		}
		Head(p);
		Main.setItems(p);
	}

	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (activ) {
			e.setQuitMessage(leave.replace("%player%", p.getName()));
		} else {
			e.setQuitMessage(null);
		}
		p.setLevel(0); //reset exp level 
		p.setExp(0); //reset exp bar
	}

	/**
	 * Mutates the shared static meta: owner set to the player's name, lore set to a null line and
	 * an empty gray line, display name chosen by locale, then written back onto the shared item.
	 */
	public static void Head(Player p) {
		meta.setOwner(p.getName());
		lore.clear();
		lore.add(null);
		lore.add(ChatColor.GRAY+"");
		meta.setLore(lore);
		meta.setDisplayName(p.spigot().getLocale().equals("de_DE") ? "§aLiga" : "§aLeague");
		item.setItemMeta(meta);
	}
}

/*
 * Builds and opens a six-row chest menu listing each league, its point requirement and how many
 * players it holds. Empty slots are filled with gray glass panes first, then league items are
 * placed over them. Player counts come from StatsAPI at the moment the menu opens, one lookup per
 * league.
 */
package de.lorderel.util;

import de.lorderel.mysql.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class Liga implements Listener {

	public static void open(Player p) {

		Inventory liga = Bukkit.createInventory(null, 9 * 6, "§8Available leagues");

		// The inventory is freshly created, so every slot is empty and this loop fills all 54 with
		// filler panes that the league items below then replace.
		for (int i = 0; i < liga.getSize(); i++) {
			if (liga.getItem(i) == null || liga.getItem(i).getType().equals(Material.AIR)) {
				liga.setItem(i, Items.Stack("§c", Material.STAINED_GLASS_PANE, "", "", 1, (short) 7));
			}
		}

		// League slots trace a peak across the grid, ordered by rank from left to right: 45 (row
		// 5, column 0), 37, 29, 21 up to 13 (row 1, column 4), then 23, 33, 43 down to 53 (row 5,
		// column 8).
		liga.setItem(45, Items.createItemLore3("§f§lUnranked", "§7To §e100 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Unranked) + " §7Players in this league",
				Material.BARRIER, 0, 1));

		liga.setItem(37, Items.createItemLore3("§cBronze", "§7requirement §e100 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Bronze) + " §7Players in this league", Material.HARD_CLAY,
				0, 1));

		liga.setItem(29, Items.createItemLore3("§7§lSilver", "§7requirement §e500 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Silber) + " §7Players in this league",
				Material.IRON_BLOCK, 0, 1));

		liga.setItem(21, Items.createItemLore3("§6Gold", "§7requirement §e1500 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Gold) + " §7Players in this league", Material.GOLD_BLOCK,
				0, 1));

		liga.setItem(13, Items.createItemLore3("§bDiamond", "§7requirement §e3000 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Diamant) + " §7Players in this league",
				Material.DIAMOND_BLOCK, 0, 1));

		liga.setItem(23, Items.createItemLore3("§2Master", "§7requirement §e5000 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Meister) + " §7Players in this league",
				Material.HARD_CLAY, 0, 1));

		liga.setItem(33, Items.createItemLore3("§eTitan", "§7requirement §e7500 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Titan) + " §7Players in this league", Material.HARD_CLAY,
				0, 1));

		liga.setItem(43, Items.createItemLore3("§5Champion", "§7requirement §e10000 §7Points", " ",
				" §e> " + StatsAPI.getPlayersProLiga(LigaType.Champion) + " §7Players in this league",
				Material.HARD_CLAY, 0, 1));

		// The last slot is a placeholder league with no StatsAPI lookup.
		liga.setItem(53, Items.createItemLore3("§b???", "§7requirement §e??? §7Points", " ", " §e> ??? §7Players in this league",
				Material.HARD_CLAY, 0, 1));

		p.openInventory(liga);

	}

}

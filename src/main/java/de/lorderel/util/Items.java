/*
 * Static builders for named item stacks. Each builder starts from Material_ID_Anzahl_Name, which
 * sets the material, amount, data value and display name. The others add an unsafe enchantment, or
 * two or three lore lines through lore.
 */
package de.lorderel.util;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	/**
	 * The ID is the item's data value, such as 3 for a player skull.
	 */
	public static ItemStack Material_ID_Anzahl_Name(Material material, int id, int anzahl, String name) {
		// The id is cast to short, so a value outside the short range wraps around.
		ItemStack item = new ItemStack(material, anzahl, (short) id);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack Material_ID_Anzahl_Name_Enchanting(Material material, int id, int anzahl, String name, Enchantment enchantment, int level) {
		ItemStack item = Material_ID_Anzahl_Name(material, id, anzahl, name);
		// Unsafe, because a stick cannot carry knockback otherwise.
		item.addUnsafeEnchantment(enchantment, level);
		return item;
	}

	/**
	 * Unlike the other builders, it takes the name first and the data value already as a short.
	 */
	public static ItemStack Stack(String name, Material material, String lore1, String lore2, int anzahl, short id) {
		return lore(Material_ID_Anzahl_Name(material, id, anzahl, name), lore1, lore2);
	}

	public static ItemStack createItemLore3(String name, String lore1, String lore2, String lore3, Material material, int id, int anzahl) {
		return lore(Material_ID_Anzahl_Name(material, id, anzahl, name), lore1, lore2, lore3);
	}

	private static ItemStack lore(ItemStack item, String... lore) {
		ItemMeta meta = item.getItemMeta();
		// Every given string becomes one lore line, in order, so an empty string still takes up a
		// line.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
}

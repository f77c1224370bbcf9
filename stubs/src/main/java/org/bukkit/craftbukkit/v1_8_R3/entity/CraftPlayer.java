// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final Location spawn;
	public String locale = "en_US";
	public boolean op;
	public Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private String listName;
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final EntityPlayer handle = new EntityPlayer();
	private final Player.Spigot spigot = new Player.Spigot() {
		@Override
		public String getLocale() {
			return locale;
		}

		@Override
		public void respawn() {
			if (isDead()) {
				PlayerRespawnEvent event = new PlayerRespawnEvent(CraftPlayer.this, spawn);
				Bukkit.getPluginManager().callEvent(event);
				dead = false;
				setHealth(20);
				teleport(event.getRespawnLocation());
			}
		}
	};

	/**
	 * The unique id is the offline-mode one, made from the name.
	 */
	public CraftPlayer(String name, Location spawn) {
		super(spawn.clone(), EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		this.spawn = spawn;
	}

	@Override
	protected void die() {
		PlayerDeathEvent event = new PlayerDeathEvent(this, name + " died");
		Bukkit.getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null) {
			Bukkit.broadcastMessage(event.getDeathMessage());
		}
		// Only clears the inventory; CraftBukkit also drops the items into the world.
		if (!event.getKeepInventory()) {
			inventory.clear();
		}
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		// Prints to standard output with the name in brackets, where CraftBukkit sends the message
		// to the client's chat.
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Ignores the node and returns the op flag, unlike CraftBukkit, which checks permission
		// attachments and defaults.
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		// Records the inventory and returns null; CraftBukkit returns the opened InventoryView.
		return null;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Player.Spigot spigot() {
		return spigot;
	}

	// What only the client shows (visibility, sounds, experience bar, food bar) and a scoreboard
	// that holds no objectives change nothing here.
	public void hidePlayer(Player player) {
	}

	public void showPlayer(Player player) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void setExp(float exp) {
	}

	public void setFoodLevel(int value) {
	}

	public void setScoreboard(Scoreboard scoreboard) {
	}

	/**
	 * What the console line "show" prints.
	 */
	public String show() {
		return name + " at " + location + "\nhealth " + getHealth() + ", level " + level + ", " + gameMode + "\nlist name " + listName
				+ "\ninventory " + inventory + "\nopen inventory " + openInventory + "\nsidebar\n  "
				+ String.join("\n  ", handle.playerConnection.sidebarLines()) + "\naction bar " + handle.playerConnection.actionBar
				+ "\neffects " + effects;
	}
}

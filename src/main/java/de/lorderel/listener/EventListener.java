/*
 * Enforces game rules on the server. Most world, item, hunger, achievement and damage events are
 * cancelled or neutralised. Ender chests act as loot boxes: a click rolls entries from LOOT
 * through generateRandom and may grant an absorption effect, a knockback stick, or a delayed
 * position swap with a random online player, whose origin is kept in setBackLocation. Landed
 * falling blocks stay for one minute. Holding a skull opens the league view through Liga when
 * MySQL is connected. Chat lines are prefixed with the player's coin count and a rank chosen from
 * it.
 */
package de.lorderel.listener;

import de.lorderel.Main;
import de.lorderel.mysql.MySQL;
import de.lorderel.mysql.StatsAPI;
import de.lorderel.util.Data;
import de.lorderel.util.Items;
import de.lorderel.util.Liga;
import de.lorderel.util.MapManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EventListener implements Listener {
	
	/**
	 * Static and set by the constructor, so each new instance overwrites it; the scheduled tasks
	 * below use Main.getPlugin() instead.
	 */
	public static Plugin plugin;
	
	public EventListener(Plugin plugin) {
		EventListener.plugin = plugin;
	}
	
	/**
	 * The interact handler only reacts to the first three names, so a roll that returns a numeric
	 * entry grants nothing there.
	 */
	private static final List<String> LOOT = Arrays.asList("Stick", "GoldenApple", "PositionSwitch", "200", "300", "400", "500");
	/**
	 * Holds the clicker's position, keyed by UUID, until the delayed swap task reads it; a new
	 * swap by the same player overwrites the entry.
	 */
	HashMap<UUID, Location> setBackLocation = new HashMap<>();

	@EventHandler
	public void onAchievements(PlayerAchievementAwardedEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		if(!event.getEntity().equals(Material.ENDER_CHEST)) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void itemSpawn(ItemSpawnEvent e) {
	  Item i = e.getEntity();                          
	  if(i.getItemStack().getType() == Material.ENDER_CHEST) {
	    i.remove();
	  }
	}
	
    /**
     * Creates a fresh Random on each call, so every caller gets an independent roll.
     */
    public static String generateRandom() {
        Random r = new Random();
        return LOOT.get(r.nextInt(LOOT.size() - 1));
    }
	
	@EventHandler
	public void PlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();		
		Block block = e.getClickedBlock();
		// Picked on every interact, before the action is checked; the clicker is online, so the
		// array is never empty, but the pick may be the clicker.
		Player random = Bukkit.getOnlinePlayers().toArray(new Player[0])[new Random().nextInt(Bukkit.getOnlinePlayers().size())];
		// && binds tighter than ||, so a right or left click on an ender chest qualifies; the
		// block type is read only for block actions, so air clicks with a null block never reach
		// getClickedBlock.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.ENDER_CHEST || e.getAction() == Action.LEFT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.ENDER_CHEST) {
			
			// Each loot check draws its own roll, so one click can grant none, one or several
			// rewards.
			if(generateRandom() == "GoldenApple") {
				// 20*60 ticks is 60 seconds at amplifier 1, which is level II.
				p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20*60, 1));
				p.playSound(p.getLocation(), Sound.GLASS, 10, 1);
				block.setType(Material.AIR);
				p.sendMessage(Main.prefix + "§7Loot: §eGolden Apple");
				e.setCancelled(true);
			}
			if(generateRandom() == "Stick") {
				p.playSound(p.getLocation(), Sound.GLASS, 10, 1);
				block.setType(Material.AIR);
				p.sendMessage(Main.prefix + "§7Loot: §eLuckyStick");
				p.getInventory().setItem(0, Items.Material_ID_Anzahl_Name_Enchanting(Material.STICK, 0, 1, "§dLucky-Stick", Enchantment.KNOCKBACK, 3));
				e.setCancelled(true);
			}
			// The swap is considered only with at least two players online and when the random
			// pick is someone other than the clicker.
			if(Bukkit.getOnlinePlayers().size() >= 2) {
				if(random.getName() != p.getName()) {
					if(generateRandom() == "PositionSwitch") {
						p.playSound(p.getLocation(), Sound.GLASS, 10, 1);
						block.setType(Material.AIR);
						p.sendMessage(Main.prefix + "§7Loot: §ePositionSwitch");
						
						// Saved before the delay because the first teleport in run() moves p;
						// without it the partner would be sent to p's new spot.
						setBackLocation.put(p.getUniqueId(), p.getLocation());
						
						// Runs 20 ticks, about one second, later; the partner's location is read
						// then, not at click time.
						Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
				            @Override
				            public void run() {
				            	p.teleport(random.getLocation());
				            	random.teleport(setBackLocation.get(p.getUniqueId()));
				            }
				        }, 20);
						
						p.sendMessage(Main.prefix + "§eYou §7and §e" + random.getName() + " §7have changed the position.");
						
						e.setCancelled(true);
					}
				}
			}
			// Cancels every ender chest click whatever the loot, so the chest inventory never
			// opens.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e) {
		// On landing, the block's material is written directly and a sound plays; 20*60 = 1200
		// ticks (one minute) later, the block at the falling block's location is set to air.
		if(e.getEntityType() == EntityType.FALLING_BLOCK) {
			final FallingBlock fb = (FallingBlock) e.getEntity();
			fb.getLocation().getBlock().setType(fb.getMaterial());
			World world = fb.getWorld();
			world.playSound(fb.getLocation(), Sound.ENDERMAN_TELEPORT, 5, 1);
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
				@Override
				public void run() {
					fb.getLocation().getBlock().setType(Material.AIR);
					
				}
			}, 20*60);
		}
	}
	
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		Material item = p.getItemInHand().getType();
		// Fires for any interact action, in the air too, while the skull is held; without a
		// database only a message is sent.
		if ((item.equals(Material.SKULL_ITEM))) {
			if(MySQL.isConnected()) {
				Liga.open(p);
			} else {
				p.sendMessage(Main.prefix + "The database connection is not active.");
			}
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		e.setCancelled(true);
	}
	
	@EventHandler
	public void on(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}
	
	@EventHandler
	public void on(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player; creative players edit inventories freely, and
		// every other player's clicks are cancelled.
		Player p = (Player)e.getWhoClicked();
		if(p.getGameMode() == GameMode.CREATIVE) {
			return;
		}
		e.setCancelled(true);
		try {
			if(e.getCurrentItem() == null) {
				return;
			}
		}catch (Exception e1) {
			return;
		}	
	}
	
	@EventHandler 
	public void onPing(ServerListPingEvent e) {
		// Each server-list ping shows the current map name as the MOTD.
		e.setMotd(MapManager.getMap());
	}
	
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		
		// The chat format is applied as a format pattern and the message is pasted into it, so a
		// lone % would be read as a specifier; doubling it prints a literal percent.
		if(e.getMessage().contains("%")) {
			e.setMessage(e.getMessage().replace("%", "%%"));
		}
		
		// Read once to pick the tier, and again in each branch for display. For example, 4200
		// falls in 3000–4999 and gives Diamond, while 0 or a negative value gives Unranked.
		int coins = StatsAPI.getCoins(p.getUniqueId().toString(), p);
		
		if(coins >= 10000) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§5Champion §7| §5" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 7500 && coins <= 9999) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§eTitan §7| §e" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 5000 && coins <= 7499) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§2Master §7| §2" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 3000 && coins <= 4999) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§bDiamond §7| §b" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 1500 && coins <= 2999) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§6Gold §7| §6" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 500 && coins <= 1499) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§7§lSilver §7| §7" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 100 && coins <= 499) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§cBronze §7| §c" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins >= 0 && coins <= 99) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§aUnranked §7| §a" + p.getName() + "§7:§f " + e.getMessage());
		}
		
		if(coins <= 0) {
			e.setFormat("§7" + StatsAPI.getCoins(p.getUniqueId().toString(), p).intValue() + " §7| " + "§aUnranked §7| §a" + p.getName() + "§7:§f " + e.getMessage());
		}
	}
	
	@EventHandler
	public void on(EntityExplodeEvent e) {
		e.setCancelled(true);
	}
	
	@EventHandler
	public void on(EntityDamageByEntityEvent e) {
		// The event is not cancelled, but damage from an entity is set to zero, so hits never cost
		// health.
		e.setDamage(0.0D);
	}
	
	@EventHandler
	public void on(EntityDamageEvent e) {
		// Only fall damage is cancelled; other causes pass through unchanged.
		if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
			e.setCancelled(true);
		}
	}
 }

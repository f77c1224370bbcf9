// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Run in a server folder: enables every plugins/*.jar, then reads console lines (see the README)
 * until "stop" or the end of input, and disables the plug-ins. Time passes only by "tick N".
 */
public class CraftServer implements Server, PluginManager, ScoreboardManager {
	private final CraftScheduler scheduler = new CraftScheduler();
	private final CraftWorld world = new CraftWorld("world");
	private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
	private final List<CraftPlayer> online = new ArrayList<CraftPlayer>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		System.setErr(out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.console(line.trim().split(" +"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Plug-ins are disabled in the order they were enabled, whereas Bukkit disables them in
		// reverse.
		for (Plugin plugin : server.plugins) {
			System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
			try {
				plugin.onDisable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		System.exit(0);
	}

	private void loadPlugins() {
		// Jars load in the order listFiles returns, with depend and softdepend in plugin.yml not
		// consulted, and a command name declared by two plug-ins goes to the one loaded last.
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
				Map<?, ?> description = (Map<?, ?>) new Yaml().load(loader.getResourceAsStream("plugin.yml"));
				Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
				Map<?, ?> declared = (Map<?, ?>) description.get("commands");
				for (Map.Entry<?, ?> command : declared == null ? Collections.<Map.Entry<?, ?>>emptySet() : declared.entrySet()) {
					String name = command.getKey().toString().toLowerCase();
					Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
					own.put(name, new PluginCommand(name, usage == null ? "" : usage.toString()));
				}
				commands.putAll(own);
				JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).newInstance();
				plugin.init(this, description.get("name").toString(), own);
				plugins.add(plugin);
			} catch (Throwable e) {
				System.out.println("Could not load " + jar);
				e.printStackTrace();
			}
		}
		for (Plugin plugin : plugins) {
			System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName());
			try {
				plugin.onEnable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private CraftPlayer known(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new CraftPlayer(name, world.spawn));
		}
		return players.get(name);
	}

	private CraftPlayer player(String name) {
		for (CraftPlayer player : online) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	private Location at(String[] line, int from) {
		return new Location(world, Double.parseDouble(line[from]), Double.parseDouble(line[from + 1]), Double.parseDouble(line[from + 2]));
	}

	private Block block(String[] line, int from) {
		return at(line, from).getBlock();
	}

	/**
	 * Calls the event and prints whether it was cancelled.
	 */
	private <E extends Event & Cancellable> boolean act(E event) {
		callEvent(event);
		console.sendMessage(event.getEventName() + (event.isCancelled() ? " cancelled" : " allowed"));
		return !event.isCancelled();
	}

	private void console(String[] line) {
		switch (line[0]) {
		case "join":
			CraftPlayer joining = known(line[1]);
			joining.locale = line.length > 2 ? line[2] : "en_US";
			online.add(joining);
			PlayerJoinEvent join = new PlayerJoinEvent(joining, "\u00A7e" + line[1] + " joined the game.");
			callEvent(join);
			if (join.getJoinMessage() != null) {
				broadcastMessage(join.getJoinMessage());
			}
			return;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player(line[1]), "\u00A7e" + line[1] + " left the game.");
			callEvent(quit);
			online.remove(quit.getPlayer());
			if (quit.getQuitMessage() != null) {
				broadcastMessage(quit.getQuitMessage());
			}
			return;
		case "op":
			known(line[1]).op = true;
			console.sendMessage("Made " + line[1] + " a server operator");
			return;
		case "chat":
			PlayerChatEvent chat = new PlayerChatEvent(player(line[1]), String.join(" ", Arrays.copyOfRange(line, 2, line.length)));
			if (act(chat)) {
				broadcastMessage(String.format(chat.getFormat(), chat.getPlayer().getDisplayName(), chat.getMessage()));
			}
			return;
		case "move":
			CraftPlayer mover = player(line[1]);
			Location from = mover.getLocation(), to = at(line, 2);
			to.setYaw(from.getYaw());
			to.setPitch(from.getPitch());
			int teleports = mover.teleports;
			if (act(new PlayerMoveEvent(mover, to)) && mover.teleports == teleports) {
				mover.teleport(to);
			}
			return;
		case "hit":
			CraftPlayer damager = player(line[1]), victim = player(line[2]);
			// Each hit deals a fixed 1 damage and each fall a fixed 3, where the server derives
			// them from the weapon and the height fallen.
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, 1);
			if (act(hit)) {
				victim.damage(hit.getDamage(), damager);
			}
			return;
		case "fall":
			EntityDamageEvent fall = new EntityDamageEvent(player(line[1]), DamageCause.FALL, 3);
			if (act(fall)) {
				player(line[1]).damage(fall.getDamage(), null);
			}
			return;
		case "click":
			act(new PlayerInteractEvent(player(line[1]), line[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(line, 3)));
			return;
		case "use":
			act(new PlayerInteractEvent(player(line[1]), Action.RIGHT_CLICK_AIR, null));
			return;
		case "hold":
			player(line[1]).getInventory().heldItemSlot = Integer.parseInt(line[2]);
			return;
		case "fish":
			act(new PlayerFishEvent(player(line[1]), line.length > 2 ? player(line[2]) : null));
			return;
		case "place":
			CraftPlayer placer = player(line[1]);
			Block placed = block(line, 2);
			Material before = placed.getType();
			ItemStack hand = placer.getItemInHand();
			placed.setType(hand.getType());
			if (!act(new BlockPlaceEvent(placed, placer))) {
				placed.setType(before);
			} else if (hand.getAmount() > 1) {
				hand.setAmount(hand.getAmount() - 1);
			} else {
				placer.getInventory().setItem(placer.getInventory().heldItemSlot, null);
			}
			return;
		case "break":
			Block broken = block(line, 2);
			if (act(new BlockBreakEvent(broken, player(line[1])))) {
				broken.setType(Material.AIR);
			}
			return;
		case "drop":
			CraftPlayer dropper = player(line[1]);
			if (act(new PlayerDropItemEvent(dropper))) {
				dropper.getInventory().setItem(dropper.getInventory().heldItemSlot, null);
			}
			return;
		case "invclick":
			CraftPlayer clicker = player(line[1]);
			Inventory clicked = clicker.openInventory == null ? clicker.getInventory() : clicker.openInventory;
			act(new InventoryClickEvent(clicker, clicked.getItem(Integer.parseInt(line[2]))));
			return;
		case "hunger":
			act(new FoodLevelChangeEvent(player(line[1])));
			return;
		case "achievement":
			act(new PlayerAchievementAwardedEvent(player(line[1])));
			return;
		case "explode":
			if (act(new EntityExplodeEvent(new CraftEntity(at(line, 1), EntityType.PRIMED_TNT, UUID.randomUUID())))) {
				block(line, 1).setType(Material.AIR);
			}
			return;
		case "mob":
			act(new CreatureSpawnEvent(new CraftLivingEntity(at(line, 1), EntityType.ZOMBIE, UUID.randomUUID())));
			return;
		case "item":
			CraftItem item = new CraftItem(at(line, 2), new ItemStack(Material.valueOf(line[1])));
			act(new ItemSpawnEvent(item));
			console.sendMessage("Item " + line[1] + (item.isDead() ? " removed" : " lies at " + item.getLocation()));
			return;
		case "block":
			Block shown = block(line, 1);
			if (line.length > 4) {
				shown.setType(Material.valueOf(line[4]));
			}
			console.sendMessage("Block " + line[1] + " " + line[2] + " " + line[3] + ": " + shown.getType());
			return;
		case "weather":
			world.setStorm(line[1].equals("storm"));
			return;
		case "tick":
			for (int i = Integer.parseInt(line[1]); i > 0; i--) {
				world.tick();
				scheduler.mainThreadHeartbeat();
			}
			return;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			callEvent(ping);
			console.sendMessage("MOTD: " + ping.getMotd());
			return;
		case "show":
			console.sendMessage(player(line[1]).show());
			return;
		case "world":
			console.sendMessage(world.toString());
			return;
		default:
			if (line[0].startsWith("/")) {
				command(console, line, 0);
			} else if (line.length > 1 && line[1].startsWith("/")) {
				command(player(line[0]), line, 1);
			} else {
				console.sendMessage("Unknown console line: " + String.join(" ", line));
			}
		}
	}

	private void command(CommandSender sender, String[] line, int at) {
		String label = line[at].substring(1);
		// Only names listed under commands are matched, and aliases declared in plugin.yml are
		// ignored.
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(line, at + 1, line.length));
		}
	}

	/**
	 * The plugin argument is ignored and only public methods are scanned, whereas Bukkit also
	 * registers non-public handlers and refuses a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new AbstractMap.SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	/**
	 * Every handler whose parameter type fits gets the event; an exception is printed and the
	 * next handler goes on.
	 */
	public void callEvent(Event event) {
		// Handlers run in registration order, with EventHandler priority and ignoreCancelled not
		// consulted, unlike Bukkit, which sorts by priority and skips cancelled events for
		// handlers that ignore them.
		for (Map.Entry<Listener, Method> handler : new ArrayList<Map.Entry<Listener, Method>>(handlers)) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					System.out.println("Could not pass event " + event.getEventName() + " to " + handler.getKey().getClass().getName());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(online);
	}

	public int broadcastMessage(String message) {
		for (CraftPlayer player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	/**
	 * Any name creates and keeps a player at the spawn, so a later join of that name reuses the
	 * same object along with its op flag.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		return known(name);
	}

	/**
	 * The name must match exactly, unlike CraftBukkit, which ignores case.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	public ScoreboardManager getScoreboardManager() {
		return this;
	}

	public Scoreboard getNewScoreboard() {
		// The scoreboard is an empty object, unlike CraftBukkit's, which keeps objectives and
		// teams.
		return new Scoreboard() {
		};
	}

	/**
	 * The owner is dropped here, unlike CraftBukkit, whose inventory returns it from getHolder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(size, title);
	}

	/**
	 * Only prints a notice, unlike CraftBukkit, which reloads every plug-in.
	 */
	public void reload() {
		console.sendMessage("This stand-in cannot reload plug-ins; restart it instead.");
	}
}

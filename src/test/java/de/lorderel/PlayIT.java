/*
 * Integration tests for what the plug-in does on its own. They cover start-up with and without a
 * database, join and quit, kills and points, and the map rotation, supply drop and upkeep timers.
 * They also cover loot chests, the league menu, chat, fishing, build PvP and the cancelled arena
 * events. Each run types console lines into the test server, which prints event outcomes, player
 * state and blocks. The test then checks that output, the files under plugins/KnockOut and the
 * database.
 */
package de.lorderel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The start, the listeners and the timers that Main registers, driven from the console.
 */
class PlayIT extends KnockOutServer {

	@Test
	void startWritesTheDefaultsAndMakesTheTables() throws Exception {
		// Deletes the whole plug-in folder, deepest paths first so each directory is empty when it
		// is removed.
		try (var files = Files.walk(dir.resolve("plugins/KnockOut"))) {
			files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		String out = run("join Alice\njoin Bob\nquit Alice");
		has(out, "[Alice] §aBob §7joined the game.", "[Bob] §cAlice §7left the game.", PREFIX + "§aThe MySQL connection has been established!",
				PREFIX + "§aThe plugin has been activated!", "No configuration file found, creating one...", PREFIX + "§cThe plugin has been disabled!");
		has(read("MySQL.yml"), "host: localhost\nport: '3306'\ndatabase: knockout\nuser: knockout\npassword: knockout\n");
		has(read("config.yml"), "prefix: '&8[&bKnockOut&8] &7'");
		// Without maps.yml, an empty file is created.
		assertEquals("", read("Maps/maps.yml"));
		// Each joined player gets exactly one row in each table.
		assertEquals("2", sql("SELECT COUNT(*) FROM Knockout"));
		assertEquals("2", sql("SELECT COUNT(*) FROM Liga_User"));
	}

	@Test
	void withoutDatabaseThePluginStartsAndSaysSo() throws Exception {
		// Port 1 makes connect() fail, while the other keys take their defaults.
		write("MySQL.yml", "port: '1'\n");
		// Holding slot 8 and using it clicks the league skull, so stats, top, the skull and the
		// running timers each meet the missing connection.
		String out = run("join Alice\nAlice /stats\nAlice /top\nhold Alice 8\nuse Alice\ntick 21");
		has(out, PREFIX + "§cThe MySQL connection could not be established", PREFIX + "§aThe plugin has been activated!",
				PREFIX + "§cPlease connect the Plugin with your Database!", "[Alice] " + PREFIX + "§cNo MySQL connection!",
				"[Alice] " + PREFIX + "§cMySQL Connection not running.", "[Alice] §cMySQL is not connected!",
				"[Alice] " + PREFIX + "The database connection is not active.");
		// Not even the countdown shows, so map rotation does not run without a database.
		hasNot(out, "Mapchange");
	}

	@Test
	void joinHandsOutTheKitAndQuitResetsTheLevel() throws Exception {
		// The kill raises Alice's level to 1. Rejoining puts her back at spawn with level 0 and a
		// fresh kit.
		String out = run("tick 1\njoin Alice\njoin Bob\n" + ALICE_KILLS_BOB + "show Alice\nquit Alice\njoin Alice\nshow Alice");
		has(out, "[Alice] §aBob §7joined the game.", "[Bob] §cAlice §7left the game.", "level 1,");
		String rejoined = out.substring(out.indexOf("left the game."));
		// The kit is a knockback stick in slot 0, a rod in slot 1 and the league skull (data value
		// 3) in slot 8.
		has(rejoined, "Alice at world 0.5 100.0 0.5", "level 0,", "list name §aUnranked §7| §aAlice", "0: STICK:0 x1 §bKnockback {KNOCKBACK#19=2}",
				"1: FISHING_ROD:0 x1 §bFishingRod", "8: SKULL_ITEM:3 x1 §bLiga");
		// Rejoining adds no second row.
		assertEquals("1", sql("SELECT COUNT(*) FROM Knockout WHERE Name = 'Alice'"));
		assertEquals("2", sql("SELECT COUNT(*) FROM Liga_User WHERE LIGA = 'Unranked'"));
	}

	@Test
	void knockOffKillCountsForKillerAndVictim() throws Exception {
		// The hit at spawn height 100 is cancelled. At 95, below the map's Y, the hit is allowed
		// but deals no damage. Falling to 40, under death height 50, counts as a kill: both
		// players respawn, Alice gains 3 points and a level, and Bob loses 1. After 101 ticks the
		// hit no longer counts, so Bob's second fall is a plain death.
		String out = run("tick 1\njoin Alice\njoin Bob\nhit Alice Bob\nmove Bob 0.5 95 0.5\nhit Alice Bob\n"
				+ "show Bob\nmove Bob 0.5 40 0.5\nshow Bob\nshow Alice\nAlice /stats\nBob /stats\ntick 101\nmove Bob 0.5 40 0.5\nBob /stats");
		has(out, "EntityDamageByEntityEvent cancelled\n", "EntityDamageByEntityEvent allowed\nBob at world 0.5 95.0 0.5 0.0 0.0\nhealth 20.0",
				"[Alice] " + PREFIX + "§7You killed §aBob §7!", "[Bob] " + PREFIX + "§7You were killed by §aAlice §7!",
				"Bob at world 0.5 100.0 0.5", "Alice at world 0.5 100.0 0.5 0.0 0.0\nhealth 20.0, level 1,", "[Alice] §8> §7Kills§8: §e1",
				"[Alice] §8> §7Points§8: §e3", "[Bob] §8> §7Deaths§8: §e1", "[Bob] §8> §7Points§8: §e-1",
				"[Bob] " + PREFIX + "§7You died.", "[Bob] §8> §7Deaths§8: §e2");
		assertEquals(1, count(out, "[Alice] " + PREFIX + "§a+ §e3 §7Points."));
		// Scores 4 and 0 are the sidebar lines for kills and points.
		has(out.substring(out.indexOf("Alice at world")), "  4 §7Kills: §e1\n", "  0 §7Points: §e3\n");
	}

	@Test
	void rewardAndPenaltyFollowTheVictimsPoints() throws Exception {
		// Bob at 200 points loses 2 instead of 1, while Alice's reward stays at 3.
		String out = run("tick 1\njoin Alice\njoin Bob\nop Alice\nAlice /addcoins Bob 200\n" + ALICE_KILLS_BOB + "Alice /stats\nBob /stats");
		has(out, "[Alice] §8> §7Points§8: §e3", "[Bob] §8> §7Points§8: §e198");
	}

	@Test
	void thirdKillOfAStreakIsBroadcastAndPaid() throws Exception {
		// Three kills at 3 points each plus a streak bonus of 3 make 12. Bob also sees the
		// broadcast.
		String out = run("tick 1\njoin Alice\njoin Bob\nop Alice\nAlice /addcoins Bob 100\n" + ALICE_KILLS_BOB.repeat(3) + "show Alice\nAlice /stats");
		has(out, "[Bob] " + PREFIX + "§aAlice §7has reached a §eKillstreak §7of §a3 §7!", "[Alice] " + PREFIX + "§7You get §e3 §7points.",
				"[Alice] §8> §7Points§8: §e12", "  4 §7Kills: §e3\n", "  0 §7Points: §e12\n");
	}

	@Test
	void mapRotationCountsDownAndTeleportsEveryone() throws Exception {
		// Bob's locale de_DE gives him the German text. After 20 ticks the action bar shows 598
		// seconds left. Tick 12000 (600 s) changes the map, sending Alice from 5 90 5 back to
		// arena, the only map.
		String out = run("join Alice\njoin Bob de_DE\ntick 1\ntick 20\nshow Alice\nping\nmove Alice 5 90 5\ntick 12000\nshow Alice");
		has(out, "Alice at world 0.5 100.0 0.5", "action bar §bMapchange: §e598", "MOTD: arena");
		assertEquals(2, count(out, "Alice at world 0.5 100.0 0.5"));
		assertEquals(1, count(out, "[Alice] " + PREFIX + "Mapchange: arena"));
		assertEquals(1, count(out, "[Bob] " + PREFIX + "Mapwechsel: arena"));
		hasNot(out, "[Alice] " + PREFIX + "Mapwechsel", "[Bob] " + PREFIX + "Mapchange");
	}

	@Test
	void supplyDropLandsWithTwoPlayersAndVanishesAfterAMinute() throws Exception {
		// Uses start instead of run, since the drop's random spot must be read before the later
		// lines are typed.
		start("tick 1\njoin Alice\ntick 420\njoin Bob\ntick 400");
		String first = until("landed at");
		has(first, "§aBob §7joined the game.");
		// The drop lands at height 200 with random x and z, which may be negative.
		Matcher landed = Pattern.compile("landed at (-?\\d+ 200 -?\\d+)").matcher(first);
		landed.find();
		// The chest is still there with one player left, and becomes air 1200 ticks (60 s) later.
		type("quit Bob\nblock " + landed.group(1) + "\ntick 1200\nblock " + landed.group(1) + "\nstop");
		String out = until(null);
		has(out, "Block " + landed.group(1) + ": ENDER_CHEST\n", "Block " + landed.group(1) + ": AIR\n");
	}

	@Test
	void enderChestsGiveLoot() throws Exception {
		// 150 clicks on a newly placed ender chest make each checked loot kind very likely to turn
		// up.
		String out = run("tick 1\njoin Alice\njoin Bob\n" + "block 5 100 5 ENDER_CHEST\nclick Alice right 5 100 5\n".repeat(150) + "tick 20\nshow Alice");
		has(out, "[Alice] " + PREFIX + "§7Loot: §eGolden Apple", "[Alice] " + PREFIX + "§7Loot: §eLuckyStick",
				"[Alice] " + PREFIX + "§eYou §7and §eBob §7have changed the position.", "ABSORPTION 1200 ticks, amplifier 1",
				"0: STICK:0 x1 §dLucky-Stick {KNOCKBACK#19=3}");
		hasNot(out, "PlayerInteractEvent allowed");
	}

	@Test
	void skullOpensTheLeagueMenu() throws Exception {
		String out = run("tick 1\njoin Alice\njoin Bob\nhold Alice 8\nuse Alice\nshow Alice");
		// The Unranked barrier in slot 45 counts both players. Bronze in slot 37 requires 100
		// points.
		has(out, "open inventory §8Available leagues", "45: BARRIER:0 x1 §f§lUnranked [§7To §e100 §7Points,  ,  §e> 2 §7Players in this league]",
				"37: HARD_CLAY:0 x1 §cBronze [§7requirement §e100 §7Points,  ,  §e> 0 §7Players in this league]");
	}

	@Test
	void chatShowsPointsLeagueAndNameAndKeepsPercent() throws Exception {
		String out = run("join Alice\njoin Bob\nchat Alice 50% off");
		// The format is points | league | name, then the message. The percent sign comes through
		// unchanged.
		has(out, "[Bob] §70 §7| §aUnranked §7| §aAlice§7:§f 50% off\n");
	}

	@Test
	void leagueByPointsInTabListAndChat() throws Exception {
		// 500 points put Alice in Silver. The tab-list name is checked after a rejoin.
		String out = run("tick 1\njoin Alice\nop Alice\nAlice /addcoins Alice 500\nchat Alice hi\nquit Alice\njoin Alice\nshow Alice");
		has(out, "[Alice] §7500 §7| §7§lSilver §7| §7Alice§7:§f hi", "list name §7§lSilver §7| §7Alice");
	}

	@Test
	void fishingOnlyBelowSpawnHeightAndPullsToTheHookedPlayer() throws Exception {
		// Fishing at height 100 is cancelled. At 90 it is allowed, and hooking Bob at 3 95 3 puts
		// Alice at 1.5 95 1.5.
		String out = run("tick 1\njoin Alice\njoin Bob\nfish Alice\nmove Alice 0.5 90 0.5\nmove Bob 3 95 3\nfish Alice Bob\nshow Alice");
		has(out, "PlayerFishEvent cancelled\nPlayerMoveEvent", "PlayerFishEvent allowed\nAlice at world 1.5 95.0 1.5");
	}

	@Test
	void buildPvpHandsOutBlocksThatVanish() throws Exception {
		// Build PvP is turned on in config.yml before the server starts.
		write("config.yml", read("config.yml").replace("enabled: false", "enabled: true"));
		// Slot 4 holds 64 build blocks. A placed one turns to air 100 ticks later, while placing
		// the stick and breaking blocks are cancelled.
		String out = run("tick 1\njoin Alice\nshow Alice\nhold Alice 4\nplace Alice 3 100 3\nblock 3 100 3\nhold Alice 0\nplace Alice 4 100 4\n"
				+ "break Alice 3 100 3\ntick 100\nblock 3 100 3\nblock 4 100 4");
		has(out, "SURVIVAL", "4: RED_SANDSTONE:0 x64 §cBuild blocks", "BlockPlaceEvent allowed\nBlock 3 100 3: RED_SANDSTONE",
				"BlockPlaceEvent cancelled\nBlockBreakEvent cancelled\nBlock 3 100 3: AIR\nBlock 4 100 4: AIR");
	}

	@Test
	void arenaRulesCancelTheEvents() throws Exception {
		// Each line fires one arena event. A dropped ender chest item is removed, but a stick
		// stays.
		String out = run("tick 1\njoin Alice\nachievement Alice\nmob 1 2 3\ndrop Alice\nhunger Alice\nexplode 1 2 3\nfall Alice\ninvclick Alice 0\n"
				+ "item ENDER_CHEST 1 2 3\nitem STICK 1 2 3");
		has(out, "PlayerAchievementAwardedEvent cancelled", "CreatureSpawnEvent cancelled", "PlayerDropItemEvent cancelled",
				"FoodLevelChangeEvent cancelled", "EntityExplodeEvent cancelled", "EntityDamageEvent cancelled", "InventoryClickEvent cancelled",
				"Item ENDER_CHEST removed", "Item STICK lies at");
	}

	@Test
	void worldUpkeepClearsWeatherAndResetsTimeEveryFiveMinutes() throws Exception {
		// Time 1000 and clear weather are set at the first tick, then again 6000 ticks (5 minutes)
		// later, after a new storm.
		String out = run("weather storm\ntick 1\nworld\nweather storm\ntick 6000\nworld");
		assertEquals(2, count(out, "world: time 1000, clear"));
	}

	@Test
	void sidebarShowsTheStatsWhenEnabled() throws Exception {
		// Scores 8 to 0 order the lines. The blank lines differ in colour code so that each is its
		// own entry.
		String out = run("tick 1\njoin Alice\nshow Alice");
		has(out, "sidebar\n  8 §7Liga: §fUNRANKED\n  7 §a \n  6 §7Ranking: §e1\n  5 §b \n  4 §7Kills: §e0\n  3 §7Deaths: §e0\n"
				+ "  2 §7K/D: §e0\n  1 §c\n  0 §7Points: §e0\n");
		// Disables only the key just before buildpvp, which leaves the sidebar empty.
		write("config.yml", read("config.yml").replace("enabled: true\n  buildpvp", "enabled: false\n  buildpvp"));
		has(run("tick 1\njoin Alice\nshow Alice"), "sidebar\n  \naction bar");
	}
}

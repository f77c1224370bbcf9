/*
 * Integration tests that start the plug-in in the test server from KnockOutServer. They type
 * commands as joined players and check the printed chat lines, maps.yml and the stats. Each test
 * gets a fresh folder that knows only the map arena, so names and ranks start from there.
 */
package de.lorderel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The seven commands, each typed by a player as on a server, with the rules they rest on.
 */
class CommandsIT extends KnockOutServer {

	@Test
	void addMapSavesTheSpotAndDeathHeight() throws Exception {
		// addmap stores the sender's position, here the default spawn 0.5 64 0.5, and lower-cases
		// the name. The number becomes SY.
		String out = run("join Alice\nop Alice\nAlice /addmap Lava 40");
		has(out, "[Alice] " + PREFIX + "§7The Map §elava §7was added!");
		has(read("Maps/maps.yml"), "Maps:\n- arena\n- lava\n", "lava:\n  Welt: world\n  X: 0.5\n  Y: 64.0\n  Z: 0.5\n  Yaw: 0.0\n  Pitch: 0.0\n  SY: 40\n");
	}

	@Test
	void addMapOverwritesAKnownMap() throws Exception {
		// A name that matches an existing map regardless of case overwrites that entry, and the
		// list still holds it once.
		String out = run("join Alice\nop Alice\nAlice /addmap ARENA 30");
		has(out, "[Alice] " + PREFIX + "§7The Map§e arena §7is currently exist!");
		String maps = read("Maps/maps.yml");
		has(maps, "Y: 64.0", "SY: 30");
		assertEquals(1, count(maps, "- arena"));
	}

	@Test
	void statsShowTheNamedPlayer() throws Exception {
		// With 7 points, Bob ranks 1 ahead of Alice's 0.
		String out = run("join Alice\njoin Bob\nop Alice\nAlice /addcoins Bob 7\nAlice /stats Bob");
		has(out, "[Alice] §7Stats from §eBob", "[Alice] §8> §7Ranking§8: §e1", "[Alice] §8> §7Kills§8: §e0",
				"[Alice] §8> §7Deaths§8: §e0", "[Alice] §8> §7Points§8: §e7");
	}

	@Test
	void kdShowsKillsWithoutDeathsZeroWithoutKillsElseTheQuotient() throws Exception {
		// Alice, with 2 kills and no deaths, shows the plain kill count 2. Bob, with 0 kills,
		// shows 0.00. Bob's kill of Alice then gives him 1 kill to 2 deaths, which is 0.50.
		String out = run("tick 1\njoin Alice\njoin Bob\n" + ALICE_KILLS_BOB.repeat(2) + "Alice /stats\nBob /stats\n"
				+ "move Alice 0.5 95 0.5\nhit Bob Alice\nmove Alice 0.5 40 0.5\nBob /stats");
		has(out, "[Alice] §8> §7K§8/§7D§8: §e2\n", "[Bob] §8> §7K§8/§7D§8: §e0.00\n", "[Bob] §8> §7K§8/§7D§8: §e0.50\n");
	}

	@Test
	void topListsFivePlacesByPoints() throws Exception {
		// Only three players exist, so places 4 and 5 show the filler #0 with slashes.
		String out = run("join Alice\njoin Bob\njoin Carol\nop Alice\nAlice /addcoins Bob 9\nAlice /addcoins Carol 4\nAlice /top");
		has(out, "[Alice] §7» §e#1. §7Bob §8| §39\n[Alice] §7» §e#2. §7Carol §8| §34\n[Alice] §7» §e#3. §7Alice §8| §30\n"
				+ "[Alice] §7» §e#0. §7/ §8| §3/\n[Alice] §7» §e#0. §7/ §8| §3/\n");
		// Absence of the echoed command shows that the command was handled and no usage line was
		// printed.
		hasNot(out, "[Alice] /top");
	}

	@Test
	void addCoinsAddsPoints() throws Exception {
		// Points add up, 5 then 2 giving 7, and the message names only the latest amount.
		String out = run("join Alice\nop Alice\nAlice /addcoins Alice 5\nAlice /addcoins Alice 2\nAlice /stats");
		has(out, "[Alice] " + PREFIX + " Alice wurden 2 Coins hinzugefügt.", "[Alice] §8> §7Points§8: §e7");
		hasNot(out, "[Alice] /addcoins");
	}

	@Test
	void refusals() throws Exception {
		// Bob is not op, so each of his three commands is refused. Alice then sends a missing
		// count, an extra argument, a negative number, a missing height and an eleven-character
		// name. Bob's points stay at 0.
		String out = run("join Alice\njoin Bob\nop Alice\nBob /addcoins Alice 5\nBob /addmap x 5\nBob /statsreset\n"
				+ "Alice /addcoins Bob\nAlice /addcoins Bob 1 2\nAlice /addcoins Bob -5\nAlice /addmap x\nAlice /addmap elevenchars 5\nBob /stats");
		has(out, "[Bob] " + PREFIX + "You dont have permission to do that.", "[Bob] " + PREFIX + "§4No Permission!",
				"[Bob] " + PREFIX + "You have no Permission to do that.", "[Alice] " + PREFIX + "Benutze: /addcoins Name Coins",
				"[Alice] /addcoins <player> <points>", "[Alice] " + PREFIX + "Bitte keine Sonderzeichen.",
				"[Alice] " + PREFIX + "§7Use §e/addmap <mapname> <deathhigh (y)>",
				"[Alice] " + PREFIX + "§7The Mapname is to Long! §eten ladder §7max!", "[Bob] §8> §7Points§8: §e0");
		// Refused addmap calls leave maps.yml without the map.
		hasNot(read("Maps/maps.yml"), "x:", "elevenchars");
	}

	@Test
	void statsResetZeroesTheSender() throws Exception {
		// Only the sender is reset, so Alice's kill and her 3 points go back to 0.
		String out = run("tick 1\njoin Alice\njoin Bob\nop Alice\n" + ALICE_KILLS_BOB + "Alice /statsreset\nAlice /stats");
		has(out, "[Alice] " + PREFIX + "Your Stats was successful reset!", "[Alice] §8> §7Kills§8: §e0", "[Alice] §8> §7Points§8: §e0");
		hasNot(out, "[Alice] /statsreset");
	}

	@Test
	void knockoutShowsHelpToOpsAndInfoToAll() throws Exception {
		// A bare /knockout prints the usage line.
		String out = run("join Alice\njoin Bob\nop Alice\nAlice /knockout help\nBob /knockout info\nBob /knockout");
		has(out, "[Alice] " + PREFIX + " §7/addmap - §eadd a Map.", "[Bob] " + PREFIX + " §7Plugin developed by: §eExampleDev",
				"[Bob] /knockout [help|dev|info]");
	}

	@Test
	void fixLiftsHalfABlockThenEachPlayerWaits30Seconds() throws Exception {
		// Alice's first /fix lifts her from 64 to 64.5 and starts her 30-second wait. 100 ticks (5
		// s) later she is told 25, while Bob, with his own cooldown, is fixed. After 620 more
		// ticks both succeed again, so each has two successes.
		String out = run("join Alice\njoin Bob\nop Alice\nop Bob\nAlice /fix\nshow Alice\nAlice /fix\ntick 100\nBob /fix\nAlice /fix\n"
				+ "tick 620\nAlice /fix\nBob /fix");
		has(out, "Alice at world 0.5 64.5 0.5", "[Alice] " + PREFIX + "Please wait 30", "[Alice] " + PREFIX + "Please wait 25");
		assertEquals(2, count(out, "[Alice] " + PREFIX + "You have been successfully fixed."));
		assertEquals(2, count(out, "[Bob] " + PREFIX + "You have been successfully fixed."));
		hasNot(out, "[Alice] /fix");
	}
}

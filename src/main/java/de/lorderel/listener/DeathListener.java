/*
 * Handles player deaths and respawns. A death keeps the victim's inventory and drops no
 * experience. A kill pays the killer points through StatsAPI and raises the killer's experience
 * level by one, which then serves as a kill streak counter. The respawn handler sets that level
 * back to zero and refills the inventory. Both handlers redraw scoreboards through ScoreManager
 * after stats change. Each text is German when the reader's client locale is exactly de_DE and
 * English for any other locale.
 */
package de.lorderel.listener;

import de.lorderel.Main;
import de.lorderel.mysql.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

@SuppressWarnings("deprecation")
public class DeathListener implements Listener {
	
	
	@EventHandler
	public void on(final PlayerDeathEvent e) {
		// getEntity() is already the dying player, so p is the victim. k is null when no player
		// caused the death, as with a fall or a mob, and k can also be the victim itself.
		final Player p = e.getEntity().getPlayer();
		Player k = e.getEntity().getKiller();

		// A null message suppresses the default death broadcast, and the messages below replace
		// it. Keeping the inventory stops items from dropping, so the inventory is cleared at
		// respawn or, with no killer, further down.
		e.setDeathMessage(null);
		e.setDroppedExp(0);
		e.setKeepInventory(true);
		// The victim's balance is read once, before any coins change, and both the reward tiers
		// and the penalty below use this value.
		final int coins = StatsAPI.getCoins(p.getUniqueId().toString(), p);

	
		try {
			if (k != null) {
				if (p != k) {
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du hast §a" + p.getName() + " §7getötet!" : Main.prefix
							+ "§7You killed §a" + p.getName() + " §7!");
					ScoreManager score = new ScoreManager();
					// The victim gets a fresh scoreboard before its score is redrawn.
					p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());	
					score.updateScore(p);

					k.playSound(k.getLocation(), Sound.SUCCESSFUL_HIT, 20, 1);
					StatsAPI.addKills(k.getUniqueId().toString(), 1, k);
					// Each kill raises the level by one, and respawn sets it back to 0. A level of
					// 3 here therefore means the killer has three kills since their last respawn.
					k.setLevel(k.getLevel() + 1);

					// The four tiers cover every int without overlap, so exactly one of them runs,
					// and each pays 3 points. For example, a victim with 120 coins matches only
					// the 100 to 249 tier.
					if (coins >= 250) {
						StatsAPI.addCoins(k.getUniqueId().toString(), 3, k);
						k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
								+ "§a+ §e3 §7Punkte." : Main.prefix + "§a+ §e3 §7Points.");
					}
					if ((coins >= 100) && (coins <= 249)) {
						StatsAPI.addCoins(k.getUniqueId().toString(), 3, k);
						k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
								+ "§a+ §e3 §7Punkte." : Main.prefix + "§a+ §e3 §7Points.");
					}
					if ((coins >= 0) && (coins <= 99)) {
						StatsAPI.addCoins(k.getUniqueId().toString(), 3, k);
						k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
								+ "§a+ §e3 §7Punkte." : Main.prefix + "§a+ §e3 §7Points.");
					}
					if (coins < 0) {
						StatsAPI.addCoins(k.getUniqueId().toString(), 3, k);
						k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
								+ "§a+ §e3 §7Punkte." : Main.prefix + "§a+ §e3 §7Points.");
					}
				}

			} else {
				// With no killer, the victim loses the inventory at once and has one death
				// counted. The method then returns before the streak checks, which read the
				// killer.
				p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix
						+ "§7Du bist gestorben." : Main.prefix
						+ "§7You died.");
				p.getInventory().clear();
				StatsAPI.addTode(p.getUniqueId().toString(), 1, k);
				ScoreManager score = new ScoreManager();
				score.updateScore(p);
				return;
			}
			
			// This block runs only when there is a killer. If the killer is the victim, this block
			// and the reward block are both skipped, but the streak checks and the final redraw
			// still run.
			if (p != null && k != p) {
				p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix
						+ "§7Du wurdest von §a" + k.getName() + " §7gekillt!"
						: Main.prefix + "§7You were killed by §a"
								+ k.getName() + " §7!");
				StatsAPI.addTode(p.getUniqueId().toString(), 1, p);
				// The penalty uses the balance read before death: 150 or more coins loses 2, and
				// anything lower loses 1. For example, 150 loses 2 and 149 loses 1.
				if (coins >= 150)
					StatsAPI.removeCoins(p.getUniqueId().toString(), 2, p);
				else
					StatsAPI.removeCoins(p.getUniqueId().toString(), 1, p);
				// The balance is read again after the deduction, and the loss message is sent only
				// when the new balance is not 0.
				if (StatsAPI.getCoins(p.getUniqueId().toString(), p) != 0)
					p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§c- §e1 §cPunkte."
							: Main.prefix + "§c- §e1 §cPoints.");
				ScoreManager score = new ScoreManager();
				score.updateScore(p);

			}
				// The milestone checks read the level after this kill's increment, so the third
				// kill in a row lands here. Each milestone is broadcast to everyone in the
				// killer's language and pays a bonus on top of the per-kill points.
				if (k.getLevel() == 3) {
					// The empty broadcasts before and after set the announcement apart in chat.
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a3 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a3 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e3 §7Punkte."
							: Main.prefix + "§7You get §e3 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 3, k);
					ScoreManager score = new ScoreManager();
					// This redraws the victim's board. The killer's board is redrawn once, after
					// all the milestone checks.
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 5) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a5 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a5 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e5 §7Punkte."
							: Main.prefix + "§7You get §e5 §7points.");
					// A streak of 5 pays 5, so the killer's points for that kill total 3 plus 5,
					// which is 8.
					StatsAPI.addCoins(k.getUniqueId().toString(), 5, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 10) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a10 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a10 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e10 §7Punkte."
							: Main.prefix + "§7You get §e10 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 10, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 20) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a20 §7!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a20 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e20 §7Punkte."
							: Main.prefix + "§7You get §e20 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 20, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				// From this milestone on, the bonus is larger than the streak: 30 pays 35, 40 pays
				// 50, 50 pays 70 and 75 pays 80.
				if (k.getLevel() == 30) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a30 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a30 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e35 §7Punkte."
							: Main.prefix + "§7You get §e35 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 35, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 40) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a"
							+ k.getDisplayName()
							+ " §7hat eine Killstreak §7von §a40 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a40 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e50 §7Punkte."
							: Main.prefix + "§7You get §e50 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 50, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 50) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine Killstreak §7von §a50 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a50 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e70 §7Punkte."
							: Main.prefix + "§7You get §e70 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 70, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");

				}

				if (k.getLevel() == 75) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine Killstreak §7von §a75 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a75 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e80 §7Punkte."
							: Main.prefix + "§7You get §e80 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 80, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");
				
				

				}
				// This is the highest milestone. Levels above 100, and levels between milestones,
				// pay no bonus.
				if (k.getLevel() == 100) {
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(k.spigot().getLocale().equals(
							"de_DE") ? Main.prefix + "§a" + k.getDisplayName()
							+ " §7hat eine §eKillstreak §7von §a100 §7erreicht!"
							: Main.prefix + "§a"
									+ k.getDisplayName()
									+ " §7has reached a §eKillstreak §7of §a100 §7!");
					k.sendMessage(k.spigot().getLocale().equals("de_DE") ? Main.prefix
							+ "§7Du bekommst §e100 §7Punkte."
							: Main.prefix + "§7You get §e100 §7points.");
					StatsAPI.addCoins(k.getUniqueId().toString(), 100, k);
					ScoreManager score = new ScoreManager();
					score.updateScore(p);
					Bukkit.broadcastMessage("");
				

				}
				// Drawn last, so the killer's sidebar shows this kill and the points it paid.
				new ScoreManager().updateScore(k);
		} catch (Exception ex) {
			// Any exception, for example from a StatsAPI call, is printed and ends the handler.
			// Stats written before the failure stay written, and later steps, including the final
			// redraw, do not run.
			ex.printStackTrace();
		}
	}

	@EventHandler
	public void on(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		// The board is redrawn from the stats that were written during the death.
		ScoreManager score = new ScoreManager();
		score.updateScore(p);
		// Clearing is needed because the death handler keeps the inventory when there is a killer.
		// The items from Main.setItems then replace it.
		p.getInventory().clear();
		// Setting the level to 0 ends the kill streak that the death handler counted, so the next
		// milestone starts again from the first kill.
		p.setLevel(0);
		p.setExp(0);
		Main.setItems(p);
	}
}

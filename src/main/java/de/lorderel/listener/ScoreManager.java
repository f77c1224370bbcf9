/*
 * Builds a per-player sidebar scoreboard showing ranking, league, kills, deaths, K/D and points,
 * and sends it only to that player as raw server scoreboard packets. Stats come from StatsAPI, and
 * the title comes from Main.prefix, which also names the objective. createScoreboard draws the
 * first layout. updateScore sends a remove packet for an objective of the same name, then sets up
 * a new one with a league line chosen by coin count and also renames the player in the tab list.
 * Both go through sendPlayers, and both do nothing when the config flag read at construction is
 * false.
 */
package de.lorderel.listener;

import de.lorderel.Main;
import de.lorderel.cfg.FileManager;
import de.lorderel.mysql.StatsAPI;

import java.text.DecimalFormat;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardBaseCriteria;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Holds no per-player state: each call builds a fresh server Scoreboard object just to produce
 * packets, so nothing is kept between calls except the static timer fields.
 */
public class ScoreManager {

    /**
     * Static and public, so it is shared across all instances and can be changed by any caller;
     * updateScore turns it into whole minutes.
     */
    public static int seconds = 900;
    /**
     * Derived from seconds on each updateScore call by integer division, so the default 900 gives
     * 15.
     */
    static int minutes;
    /**
     * Read once when the instance is created, so a later change to config.yml only takes effect
     * for a new ScoreManager.
     */
    private final boolean activ = FileManager.getConfig("", "config.yml").getBoolean("Knockout.Scoreboard.enabled");

    /**
     * Sends the objective create and display packets before the score packets, because the client
     * can only attach scores to an objective it already knows.
     */
    public void createScoreboard(Player player) {

        if (activ) {
            int ranking = StatsAPI.getUserRanking(player.getUniqueId().toString());
            int kill = StatsAPI.getKills(player.getUniqueId().toString(), player);
            int death = StatsAPI.getTode(player.getUniqueId().toString(), player);
            StatsAPI.getCoins(player.getUniqueId().toString(), player).intValue();

            // The K/D branches avoid showing the raw division when deaths are zero. With 5 kills
            // and 0 deaths the text is "5", with 0 kills and 3 deaths it is "0.00", and with 7
            // kills and 2 deaths the formatter gives "3.50".
            DecimalFormat formatter = new DecimalFormat("#0.00");
            double kddouble = Double.valueOf(kill) / Double.valueOf(death);
            String kd;
            if (kill >= 0 && death == 0) {
                kd = kill + "";
            } else {
                if (kill == 0 && death >= 1) {
                    kd = "0.00";
                } else {
                    kd = formatter.format(kddouble);
                }
            }

            String name = Main.prefix;
            Scoreboard sb = new Scoreboard();
            // The objective is registered under Main.prefix, which serves as both its internal
            // name and its criteria name, and every later lookup fetches it by that same name.
            sb.registerObjective(name, new ScoreboardBaseCriteria(name));
            // Mode 0 in this packet tells the client to create the objective.
            PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective(sb.getObjective(name), 0);
            // Slot 1 is the sidebar display slot, so the objective appears on the right of the
            // screen.
            PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, sb.getObjective(name));

            sendPlayers(player, packet);
            sendPlayers(player, display);

            // Each line is a score entry keyed by its text, so the blank spacer lines use
            // different colour codes ("§b ", "§9 ", "§a ", "§c ") to keep their keys distinct; two
            // identical keys would collapse into one line.
            ScoreboardScore rank = sb.getPlayerScoreForObjective("§7Ranking: §e#" + ranking, sb.getObjective(name));
            ScoreboardScore empty = sb.getPlayerScoreForObjective("§b ", sb.getObjective(name));
            ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §fUNRANKED ", sb.getObjective(name));
            ScoreboardScore empty0 = sb.getPlayerScoreForObjective("§9 ", sb.getObjective(name));
            ScoreboardScore kills = sb.getPlayerScoreForObjective("§7Kills: §e" + kill, sb.getObjective(name));
            ScoreboardScore deaths = sb.getPlayerScoreForObjective("§7Deaths: §e" + death, sb.getObjective(name));
            ScoreboardScore empty2 = sb.getPlayerScoreForObjective("§a ", sb.getObjective(name));
            ScoreboardScore kdlist = sb.getPlayerScoreForObjective("§7KD: §e" + kd, sb.getObjective(name));
            ScoreboardScore empty3 = sb.getPlayerScoreForObjective("§c ", sb.getObjective(name));

            // The sidebar orders lines by score with the highest at the top, so these numbers, not
            // the order the packets are sent in, fix the layout from ranking (10) down to the last
            // spacer (2).
            rank.setScore(10);
            empty.setScore(9);
            liga.setScore(8);
            empty0.setScore(7);
            kills.setScore(6);
            deaths.setScore(5);
            empty2.setScore(4);
            kdlist.setScore(3);
            empty3.setScore(2);

            PacketPlayOutScoreboardScore prank = new PacketPlayOutScoreboardScore(rank);
            PacketPlayOutScoreboardScore pempty = new PacketPlayOutScoreboardScore(empty);
            PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
            PacketPlayOutScoreboardScore pempty0 = new PacketPlayOutScoreboardScore(empty0);
            PacketPlayOutScoreboardScore pKills = new PacketPlayOutScoreboardScore(kills);
            PacketPlayOutScoreboardScore pDeaths = new PacketPlayOutScoreboardScore(deaths);
            PacketPlayOutScoreboardScore pempty2 = new PacketPlayOutScoreboardScore(empty2);
            PacketPlayOutScoreboardScore pkd = new PacketPlayOutScoreboardScore(kdlist);
            PacketPlayOutScoreboardScore pempty3 = new PacketPlayOutScoreboardScore(empty3);

            // Send order does not matter, which is why deaths can go before kills here; each
            // packet carries its own score value.
            sendPlayers(player, prank);
            sendPlayers(player, pempty);
            sendPlayers(player, pliga);
            sendPlayers(player, pempty0);
            sendPlayers(player, pDeaths);
            sendPlayers(player, pKills);
            sendPlayers(player, pempty2);
            sendPlayers(player, pkd);
            sendPlayers(player, pempty3);
        }
    }

    /**
     * Rebuilds the whole sidebar rather than editing single lines, because the entry text itself
     * contains the values and an old key would otherwise remain beside the new one.
     */
    public void updateScore(Player p) {
        if (activ) {
            int ranking = StatsAPI.getUserRanking(p.getUniqueId().toString());
            int kill = StatsAPI.getKills(p.getUniqueId().toString(), p);
            int death = StatsAPI.getTode(p.getUniqueId().toString(), p);
            int coins = StatsAPI.getCoins(p.getUniqueId().toString(), p);

            DecimalFormat formatter = new DecimalFormat("#0.00");
            double kddouble = Double.valueOf(kill) / Double.valueOf(death);
            String kd;
            if (kill >= 0 && death == 0) {
                kd = kill + "";
            } else {
                if (kill == 0 && death >= 1) {
                    kd = "0.00";
                } else {
                    kd = formatter.format(kddouble);
                }
            }

            String name = Main.prefix;
            Scoreboard sb = new Scoreboard();
            sb.registerObjective(name, new ScoreboardBaseCriteria(name));
            // Removing an objective with this name on the client also clears every line sent under
            // it earlier, including those from createScoreboard. Only the name of the fresh
            // objective matters to the client here.
            removeScoreBoard(p, sb.getObjective(name));
            PacketPlayOutScoreboardObjective addScoreBoard = new PacketPlayOutScoreboardObjective(sb.getObjective(name), 0);
            PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, sb.getObjective(name));

            sendPlayers(p, addScoreBoard);
            sendPlayers(p, display);

            // League tiers by coins: 10000 and up is Champion, 7500 to 9999 Titan, 5000 to 7499
            // Master, 3000 to 4999 Diamond, 1500 to 2999 Gold, 500 to 1499 Silver and 100 to 499
            // Bronze. For example, 4200 coins matches only the Diamond block. Each block sends a
            // line at score 8 and also sets the player's tab-list name.
            if (coins >= 10000) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §5Champion §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§5Champion §7| §5" + p.getName());
            }

            if (coins >= 7500 && coins <= 9999) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §eTitan §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§eTitan §7| §e" + p.getName());
            }

            if (coins >= 5000 && coins <= 7499) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §2Master §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§2Master §7| §2" + p.getName());
            }

            if (coins >= 3000 && coins <= 4999) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §bDiamond §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§bDiamond §7| §b" + p.getName());
            }

            if (coins >= 1500 && coins <= 2999) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §6Gold §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§6Gold §7| §6" + p.getName());
            }

            if (coins >= 500 && coins <= 1499) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §7Silver §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§7§lSilver §7| §7" + p.getName());
            }

            if (coins >= 100 && coins <= 499) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §a§l• §cBronze §a§l•", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§cBronze §7| §c" + p.getName());
            }

            // At exactly 0 coins both this block and the next one match, so the same UNRANKED line
            // and tab-list name are sent twice with no visible difference. Negative coins match
            // only the next block.
            if (coins >= 0 && coins <= 99) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §fUNRANKED", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§aUnranked §7| §a" + p.getName());
            }

            if (coins <= 0) {
                ScoreboardScore liga = sb.getPlayerScoreForObjective("§7Liga: §fUNRANKED", sb.getObjective(name));
                liga.setScore(8);
                PacketPlayOutScoreboardScore pliga = new PacketPlayOutScoreboardScore(liga);
                sendPlayers(p, pliga);
                p.setPlayerListName("§aUnranked §7| §a" + p.getName());
            }

            // With the default 900 seconds this stores 15.
            minutes = seconds / 60;

            ScoreboardScore empty1 = sb.getPlayerScoreForObjective("§a ", sb.getObjective(name));
            ScoreboardScore rank = sb.getPlayerScoreForObjective("§7Ranking: §e" + ranking, sb.getObjective(name));
            ScoreboardScore empty = sb.getPlayerScoreForObjective("§b ", sb.getObjective(name));
            ScoreboardScore kills = sb.getPlayerScoreForObjective("§7Kills: §e" + kill, sb.getObjective(name));
            ScoreboardScore deaths = sb.getPlayerScoreForObjective("§7Deaths: §e" + death, sb.getObjective(name));
            ScoreboardScore kdlist = sb.getPlayerScoreForObjective("§7K/D: §e" + kd, sb.getObjective(name));
            ScoreboardScore empty2 = sb.getPlayerScoreForObjective("§c", sb.getObjective(name));
            // In this layout, points take score 0, the bottom line, and the league line at score 8
            // sits above the spacer at 7, so the league appears first.
            ScoreboardScore points = sb.getPlayerScoreForObjective("§7Points: §e" + coins, sb.getObjective(name));

            // These scores fill 0 to 7 under the league line at 8, replacing the 2 to 10 range
            // that createScoreboard uses.
            empty1.setScore(7);
            rank.setScore(6);
            empty.setScore(5);
            kills.setScore(4);
            deaths.setScore(3);
            kdlist.setScore(2);
            empty2.setScore(1);
            points.setScore(0);

            PacketPlayOutScoreboardScore pempty1 = new PacketPlayOutScoreboardScore(empty1);
            PacketPlayOutScoreboardScore prank = new PacketPlayOutScoreboardScore(rank);
            PacketPlayOutScoreboardScore pempty = new PacketPlayOutScoreboardScore(empty);
            PacketPlayOutScoreboardScore pKills = new PacketPlayOutScoreboardScore(kills);
            PacketPlayOutScoreboardScore pDeaths = new PacketPlayOutScoreboardScore(deaths);
            PacketPlayOutScoreboardScore pkd = new PacketPlayOutScoreboardScore(kdlist);
            PacketPlayOutScoreboardScore pempty2 = new PacketPlayOutScoreboardScore(empty2);
            PacketPlayOutScoreboardScore pPoints = new PacketPlayOutScoreboardScore(points);

            // All eight score lines are sent, in no particular order, since position comes from
            // the scores set above.
            sendPlayers(p, pempty1);
            sendPlayers(p, prank);
            sendPlayers(p, pempty);
            sendPlayers(p, pDeaths);
            sendPlayers(p, pPoints);
            sendPlayers(p, pKills);
            sendPlayers(p, pkd);
            sendPlayers(p, pempty2);

        }
    }

    /**
     * Mode 1 tells the client to delete the objective named by obj; the client matches it by name
     * alone.
     */
    public void removeScoreBoard(Player p, ScoreboardObjective obj) {
        PacketPlayOutScoreboardObjective remove = new PacketPlayOutScoreboardObjective(obj, 1);
        sendPlayers(p, remove);
    }

    /**
     * Casts to CraftPlayer to reach the underlying server connection, so the packet reaches only
     * this player and the call only works on the CraftBukkit server classes imported here.
     */
    public void sendPlayers(Player p, Packet packet) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }

}

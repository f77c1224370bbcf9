/*
 * Shows a player's ranking, points, kills, deaths and kill/death ratio, read through StatsAPI,
 * either for the caller or for the player named in the first argument. Console senders are turned
 * away, and a missing MySQL connection stops the command before any lookup. Labels switch to
 * German only when the client locale is exactly de_DE; every other locale gets English.
 */
package de.lorderel.cmd;

import de.lorderel.Main;
import de.lorderel.mysql.MySQL;
import de.lorderel.mysql.StatsAPI;

import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can run it, since the caller's UUID and locale are needed further down.
		if (!(sender instanceof Player)) {
			sender.sendMessage("No Player!");
			return true;
		}
		if (!MySQL.isConnected()) {
			sender.sendMessage(((Player)sender).spigot().getLocale().equals("de_DE") ? Main.prefix +"§cMySQL ist nicht verbunden." : Main.prefix +"§cMySQL Connection not running.");
			return true;
		}
		Player p = (Player) sender;
		// The caller's numbers are loaded before the command name and arguments are checked, so
		// they are queried even when another player's stats are shown.
		int ranking = StatsAPI.getUserRanking(p.getUniqueId().toString());
		int coins = StatsAPI.getCoins(p.getUniqueId().toString(), p);
		int kills = StatsAPI.getKills(p.getUniqueId().toString(), p);
		int deaths = StatsAPI.getTode(p.getUniqueId().toString(), p);
		DecimalFormat formatter = new DecimalFormat("#0.00");
		// Double division does not throw, so zero deaths give Infinity or NaN here; the branches
		// below keep that value from being printed when kills are not negative.
		double kddouble = Double.valueOf(kills) / Double.valueOf(deaths);
		String kd;
		// With no deaths the ratio is the plain kill count, e.g. 5 kills and 0 deaths give "5";
		// otherwise it is rounded to two places, e.g. 7 kills and 2 deaths give "3.50".
		if(kills >= 0 && deaths == 0) {
			kd = kills +"";
		} else if (kills == 0 && deaths >= 1) {
			kd = "0.00";
		} else {
			kd = formatter.format(kddouble);
		}
		if(cmd.getName().equalsIgnoreCase("stats")) {
			if(args.length == 0) {
				sender.sendMessage("§8§m---------------------------------");
				sender.sendMessage("");
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§7Deine Stats" : "§7Your Stats"));
				p.sendMessage("");
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Platz§8: §e" +ranking : "§8> §7Ranking§8: §e" +ranking));
				p.sendMessage("§8> §7Kills§8: §e" +kills);
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Tode§8: §e" +deaths : "§8> §7Deaths§8: §e" +deaths));
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Punkte§8: §e" +coins : "§8> §7Points§8: §e" +coins));
				p.sendMessage("§8> §7K§8/§7D§8: §e" +kd);
				sender.sendMessage("");
				sender.sendMessage("§8§m---------------------------------");
			} else {
				// Only the first argument is used; any further arguments are ignored.
				OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
				int tranking = StatsAPI.getUserRanking(t.getUniqueId().toString());
				int tcoins = StatsAPI.getCoins(t.getUniqueId().toString(), p);
				int tkills = StatsAPI.getKills(t.getUniqueId().toString(), p);
				int tdeaths = StatsAPI.getTode(t.getUniqueId().toString(), p);
				DecimalFormat tformatter = new DecimalFormat("#0.00");
				// The target's ratio follows the same three cases as the caller's above.
				double tkddouble = Double.valueOf(tkills) / Double.valueOf(tdeaths);
				String tkd;
				if(tkills >= 0 && tdeaths == 0) {
					tkd = tkills +"";
				} else if (tkills == 0 && tdeaths >= 1) {
					tkd = "0.00";
				} else {
					tkd = tformatter.format(tkddouble);
				}
				sender.sendMessage("§8§m---------------------------------");
				sender.sendMessage("");
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§7Stats von §e" +t.getName() : "§7Stats from §e" +t.getName()));
				p.sendMessage("");
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Platz§8: §e" +tranking : "§8> §7Ranking§8: §e" +tranking));
				p.sendMessage("§8> §7Kills§8: §e" +tkills);
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Tode§8: §e" +tdeaths : "§8> §7Deaths§8: §e" +tdeaths));
				p.sendMessage((p.spigot().getLocale().equals("de_DE") ? "§8> §7Punkte§8: §e" +tcoins : "§8> §7Points§8: §e" +tcoins));
				p.sendMessage("§8> §7K§8/§7D§8: §e" +tkd);
				sender.sendMessage("");
				sender.sendMessage("§8§m---------------------------------");				
			}
		}
		
		return true;
	}
}

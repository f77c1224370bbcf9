/*
 * Lets a player holding knockout.statsreset zero their own points, kills and deaths through three
 * separate StatsAPI writes, then confirms in German or English depending on the client locale.
 */
package de.lorderel.cmd;

import de.lorderel.Main;
import de.lorderel.mysql.StatsAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsReset implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("statsreset")) {
			// Console senders get no reply, and since true is always returned, Bukkit never shows
			// the usage message.
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("knockout.statsreset")) {
					// Only the caller's own UUID is reset; no argument selects another player.
					StatsAPI.setCoins(p.getUniqueId().toString(), 0, p);
					StatsAPI.setKills(p.getUniqueId().toString(), 0, p);
					StatsAPI.setTode(p.getUniqueId().toString(), 0, p);
					p.sendMessage((p.spigot().getLocale().equals("de_DE") ? Main.prefix +"Deine Statistiken wurden erfolgreich zurückgesetzt!" : Main.prefix +"Your Stats was successful reset!"));
				} else {
					p.sendMessage((p.spigot().getLocale().equals("de_DE") ? Main.prefix +"Du hast keine Rechte für diesen Command." : Main.prefix +"You have no Permission to do that."));
				}
			}
		}
		return true;
	}


}

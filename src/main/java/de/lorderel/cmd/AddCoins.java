/*
 * Handles /addcoins <name> <coins> for players who are op and also hold knockout.addcoins. It
 * parses the amount, rejects a leading minus and passes the target's UUID string to
 * StatsAPI.addCoins. Console senders, and calls with more than two arguments, fall through to
 * return false, so Bukkit shows the plugin.yml usage.
 */
package de.lorderel.cmd;

import de.lorderel.Main;
import de.lorderel.mysql.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddCoins implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			Player p = (Player)sender;
			if (p.hasPermission("knockout.addcoins") && p.isOp())
			{
				if(args.length > 1)
				{
					if (args.length == 2)
					{
						OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
						int amount;
						try {
							// Values beyond int range, e.g. 3000000000, throw here and get the
							// usage message; "+5" parses and is accepted.
							amount = Integer.valueOf(args[1]);
						} catch (NumberFormatException ex) {
							p.sendMessage(Main.prefix + "Benutze: /addcoins Name Coins");
							return true;
						}
						
						// Checked after parsing, so "-5" passes the parse and is then refused.
						if(args[1].startsWith("-"))
						{
							p.sendMessage(Main.prefix + "Bitte keine Sonderzeichen.");
							return true;
						}
						
						// The lookup by name also returns a player who never joined, and coins are
						// stored under that UUID.
						StatsAPI.addCoins(t.getUniqueId().toString(), amount, p);

						p.sendMessage(Main.prefix + " " + t.getName() + " wurden " + amount + " Coins hinzugefügt.");
						return true;
					}
					
				}else
				{
					p.sendMessage(Main.prefix + "Benutze: /addcoins Name Coins");
					return true;
				}
			}else
			{
				p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix + "Du hast keine Rechte dafür." : Main.prefix + "You dont have permission to do that.");
				return true;
			}
		}
		
		return false;
	}
}

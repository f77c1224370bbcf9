/*
 * Handles /addmap <name> <deathY>. It stores the sender's current world, position, yaw and pitch
 * plus the death height under the lower-cased map name in Data.mapscfg, then saves it to
 * Data.mapsfile. A name that already exists, either as a section or in the Maps list, is
 * overwritten in place. A new name is first appended to Data.maps, which is then written back as
 * the Maps list. Replies are in German when the client locale is de_DE and in English otherwise; a
 * new map's confirmation is English only.
 */
package de.lorderel.cmd;

import de.lorderel.Main;
import de.lorderel.util.Data;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddMap implements CommandExecutor
{
@Override
 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
 {
  if(!(sender instanceof Player))
  {
   sender.sendMessage("No Player!");
   return true;
  }
  Player p = (Player) sender;
   if(p.hasPermission("knockout.addmap"))
   {
	   // The pattern allows an optional minus, so a death height of -5 is accepted. Digit strings
	   // longer than int range match the pattern but make Integer.parseInt below throw.
	   if(args.length == 2 && args[1].matches("-?[0-9]+"))
	   {
		   // Length is checked on the name as typed; "Lobby" (5) passes, an 11-character name is
		   // refused.
		   if(args[0].length() <= 10)
		   {
			   // Either test counts as existing, so a name left only in the list or only as a
			   // section is updated without being appended to Data.maps again.
			   if(Data.mapscfg.isConfigurationSection(args[0].toLowerCase()) || Data.mapscfg.getStringList("Maps").contains(args[0].toLowerCase()))
			   {
				   Data.mapscfg.set(args[0].toLowerCase() + ".Welt", p.getLocation().getWorld().getName());
				   Data.mapscfg.set(args[0].toLowerCase() + ".X", p.getLocation().getX());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Y", p.getLocation().getY());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Z", p.getLocation().getZ());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Yaw", p.getLocation().getYaw());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Pitch", p.getLocation().getPitch());
				   // SY holds the death height given as the second argument.
				   Data.mapscfg.set(args[0].toLowerCase() + ".SY", Integer.parseInt(args[1]));
				   try {
					Data.mapscfg.save(Data.mapsfile);
				} catch (IOException e1) {
					// A failed save is only printed; the player still gets the confirmation below
					// and the values stay in memory.
					e1.printStackTrace();
				}
				   p.sendMessage(p.spigot().getLocale().equals("de_DE") ? ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7Die Map§e " + args[0].toLowerCase() + " §7gibt es bereits, und wurde überschrieben!") : ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7The Map§e " + args[0].toLowerCase() + " §7is currently exist!"));
			   }else
			   {
				   // Data.maps is the in-memory copy of the Maps list; the existence check above
				   // keeps it free of duplicates.
				   Data.maps.add(args[0].toLowerCase());
				   Data.mapscfg.set("Maps", Data.maps);
				   Data.mapscfg.set(args[0].toLowerCase() + ".Welt", p.getLocation().getWorld().getName());
				   Data.mapscfg.set(args[0].toLowerCase() + ".X", p.getLocation().getX());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Y", p.getLocation().getY());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Z", p.getLocation().getZ());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Yaw", p.getLocation().getYaw());
				   Data.mapscfg.set(args[0].toLowerCase() + ".Pitch", p.getLocation().getPitch());
				   Data.mapscfg.set(args[0].toLowerCase() + ".SY", Integer.parseInt(args[1]));
				   
				   try {
					Data.mapscfg.save(Data.mapsfile);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				   
				   p.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7The Map §e" + args[0].toLowerCase() + " §7was added!"));
			   }
		   }else
		   {
			   p.sendMessage(p.spigot().getLocale().equals("de_DE") ? ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7Der Mapname ist zu Lang! §e10 Zeichen §7maximal!") : ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7The Mapname is to Long! §eten ladder §7max!"));
		   }
	   }else
	   {
		   p.sendMessage(p.spigot().getLocale().equals("de_DE") ? ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7Benutze §e/addmap <Mapname> <Todeshöhe (y)>") : ChatColor.translateAlternateColorCodes('&',Main.prefix + "§7Use §e/addmap <mapname> <deathhigh (y)>"));
	   }
   }else
   {
	   p.sendMessage(p.spigot().getLocale().equals("de_DE") ? ChatColor.translateAlternateColorCodes('&',Main.prefix + "§4Keine Rechte!") : ChatColor.translateAlternateColorCodes('&',Main.prefix + "§4No Permission!"));
   }
   return true;
 }
}

/*
 * Handles /knockout for players and console alike. "help" or no arguments lists the admin commands
 * to senders holding KnockOut.admin or being op. "dev" or "info" shows a credit line to anyone.
 * Any other input, or help without rights, returns false so Bukkit shows the usage.
 */
package de.lorderel.cmd;

import de.lorderel.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Knockout implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        // CommandSender offers both hasPermission and isOp, so these checks work for the console
        // too.
        final CommandSender p = sender;

        // Either the permission or op is enough, unlike the other commands here, which need both.
        if(args.length == 1 && args[0].equalsIgnoreCase("help") && (p.hasPermission("KnockOut.admin") || p.isOp()))
        {
            p.sendMessage(Main.prefix + " §8§m                                                 ");
            p.sendMessage(Main.prefix + " §7/addmap - §eadd a Map.");
            p.sendMessage(Main.prefix + " §8§m                                                ");
            return true;
        }
        else if (args.length == 1 && (args[0].equalsIgnoreCase("dev") || args[0].equalsIgnoreCase("info"))){
            p.sendMessage(Main.prefix + " §8§m                             ");
            p.sendMessage(Main.prefix + " §7Plugin developed by: §eExampleDev");
            p.sendMessage(Main.prefix + " §8§m                             ");
            return true;
        }else if (args.length == 0 && (p.hasPermission("KnockOut.admin") || p.isOp())){
            p.sendMessage(Main.prefix + " §8§m                             ");
            p.sendMessage(Main.prefix + " §7/addmap - §eadd a Map.");
            p.sendMessage(Main.prefix + " §8§m                             ");
            return true;
        }


        // Reached with two or more arguments, an unknown word, or help and no arguments without
        // rights.
        return false;
    }
}

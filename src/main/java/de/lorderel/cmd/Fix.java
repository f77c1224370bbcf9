/*
 * Handles /fix for players who are op and also hold knockout.fix. It re-sends the sender to every
 * online client by hiding and then showing them, lifts them half a block and starts a 30-second
 * cooldown. Cooldown membership lives in the static list, while the countdown lives in this
 * instance's map; Main registers a single Fix, so both cover the same players. A repeating task
 * lowers the count and removes the player from the list at zero.
 */
package de.lorderel.cmd;

import de.lorderel.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Fix implements CommandExecutor {

    static ArrayList<Player> cooldown = new ArrayList<Player>();
    /**
     * Each player's own counter. A use sets it to 30, and the wait shown to that player is this value.
     */
    private HashMap<Player, Integer> seconds = new HashMap<Player, Integer>();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every path returns true, so Bukkit never prints the usage for this command.
        if (cmd.getName().equalsIgnoreCase("fix")) {
            if (sender instanceof Player) {
                final Player p = (Player) sender;
                if (p.hasPermission("knockout.fix") && p.isOp()) {
                    // Membership, not the counter, decides whether the player may use the command
                    // again.
                    if (!cooldown.contains(p)) {
                        seconds.put(p, 30);
                        cooldown.add(p);
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.hidePlayer(p);
                            // Hiding and then showing makes each client drop and re-add the entity
                            // for p.
                            all.showPlayer(p);
                        }
                        // A half-block lift re-sends the player's position, e.g. from y 64.0 to
                        // 64.5.
                        p.teleport(p.getLocation().add(0.0D, 0.5D, 0.0D));
                        p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix+ "Du wurdest erfolgreich gefixt." : Main.prefix+ "You have been successfully fixed." );
                        // Cooldown countdown; stops once the player is released
                        new BukkitRunnable() {
                            // Runs every 20 ticks starting at once, so values 30 down to 0 take 31
                            // runs, about 30 seconds. The player's counter ends at -1 after cancel.
                            public void run() {
                                // Only 0 acts: the player is released and the task stops, but the
                                // decrement below still runs that once.
                                switch (seconds.get(p)) {
                                    case 0:
                                        cooldown.remove(p);
                                        cancel();
                                        break;
                                }
                                seconds.put(p, seconds.get(p) - 1);
                            }
                        }.runTaskTimer(Main.getPlugin(), 0, 20);
                    } else {
                        // Shows the counter as it stands; it drops by one on each once-per-second
                        // run of the task above.
                        p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix+ "Bitte warte "+ seconds.get(p) : Main.prefix+ "Please wait "+ seconds.get(p));
                    }
                } else {
                    p.sendMessage(p.spigot().getLocale().equals("de_DE") ? Main.prefix+ "Du hast keine Rechte dafür." : Main.prefix+ "You dont have permission to do that.");
                    return true;
                }
            } else {
                // Goes to the console directly rather than through sender; only players can reach
                // the branches above.
                Bukkit.getConsoleSender().sendMessage("No Player!");
            }
        }
        return true;
    }
}

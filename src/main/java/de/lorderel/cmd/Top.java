/*
 * Lists the five names with the most coins in the Knockout table, numbered in query order, and
 * shows each one's COINS value through a second StatsAPI lookup by name. Nothing is queried when
 * MySQL is not connected.
 */
package de.lorderel.cmd;

import de.lorderel.Main;
import de.lorderel.mysql.MySQL;
import de.lorderel.mysql.StatsAPI;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Top implements CommandExecutor{

	Main top;

	public Top(Main top) {
		this.top = top;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (MySQL.isConnected()) {
			sender.sendMessage("§8§m---------------------------------");
			sender.sendMessage("");
			HashMap<Integer, String> rang = new HashMap<Integer, String>();
			ResultSet rs = MySQL.getResult("SELECT Name FROM Knockout ORDER BY COINS DESC LIMIT 5");
			int in = 0;
			try {
				while(rs.next()) {
					// Rank numbers start at 1 to match the display loop below; e.g. three rows
					// fill keys 1 to 3.
					in++;
					rang.put(in, rs.getString("Name"));
				}
				rs.getStatement().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Slots beyond the rows found print a placeholder line, so five lines always appear.
			for(int i = 1; i < 6; i++) {
				if (rang.size() >= i) {
					sender.sendMessage("§7» §e#" +i +". §7" +rang.get(i) +" §8| §3" +StatsAPI.get(rang.get(i), "Name", "COINS", "Knockout", label));
				} else {
					sender.sendMessage("§7» §e#0. §7/ §8| §3/");
				}
			}
			sender.sendMessage("");
			sender.sendMessage("§8§m---------------------------------");
		} else
			sender.sendMessage("§cMySQL is not connected!");

		return true;
	}

}

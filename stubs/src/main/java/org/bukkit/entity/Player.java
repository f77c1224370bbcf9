// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();

	void setPlayerListName(String name);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void playSound(Location location, Sound sound, float volume, float pitch);

	int getLevel();

	void setLevel(int level);

	void setExp(float exp);

	void setFoodLevel(int value);

	void setScoreboard(Scoreboard scoreboard);

	Spigot spigot();

	class Spigot {
		public String getLocale() {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}

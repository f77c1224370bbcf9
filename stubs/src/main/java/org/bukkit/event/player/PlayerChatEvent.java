// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerChatEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	private String message, format = "<%1$s> %2$s";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// Keeps any format; Bukkit tries it in String.format first and rethrows failures.
		this.format = format;
	}

	public PlayerChatEvent(Player who, String message) {
		super(who);
		this.message = message;
	}
}

/*
 * Wraps a fixed text and sends it to one player's action bar. It does this by writing a raw chat
 * packet straight to the CraftBukkit player's connection.
 */
package de.lorderel.util;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar {

	private final String text;

	public ActionBar(String text) {
		this.text = text;
	}

	/**
	 * Chat position 2 is the action bar above the hot bar.
	 */
	public void sendToPlayer(Player p) {
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(text), (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}

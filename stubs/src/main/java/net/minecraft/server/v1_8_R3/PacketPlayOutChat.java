// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent a;
	private final byte b;

	/**
	 * Position 2 is the action bar.
	 */
	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		a = component;
		b = position;
	}

	public void a(PlayerConnection connection) {
		if (b == 2) {
			connection.actionBar = a.getText();
		}
	}
}

// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet {
	private final int a;
	private final String b;

	/**
	 * Slot 1 is the sidebar.
	 */
	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		a = slot;
		b = objective.getName();
	}

	public void a(PlayerConnection connection) {
		if (a == 1) {
			connection.sidebar = b;
		}
	}
}

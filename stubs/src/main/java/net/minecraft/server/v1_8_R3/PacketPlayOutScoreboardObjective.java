// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet {
	private final String a;
	private final int d;

	/**
	 * Mode 0 creates the objective, mode 1 removes it with all its lines.
	 */
	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		a = objective.getName();
		d = mode;
	}

	public void a(PlayerConnection connection) {
		if (d == 0) {
			connection.objectives.put(a, new java.util.HashMap<String, Integer>());
		} else if (d == 1) {
			connection.objectives.remove(a);
		}
	}
}

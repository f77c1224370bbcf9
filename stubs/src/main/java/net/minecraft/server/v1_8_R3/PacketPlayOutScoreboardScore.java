// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet {
	private final String a, b;
	private final int c;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		a = score.getPlayerName();
		b = score.getObjective().getName();
		c = score.getScore();
	}

	public void a(PlayerConnection connection) {
		if (connection.objectives.containsKey(b)) {
			connection.objectives.get(b).put(a, c);
		}
	}
}

// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, ScoreboardObjective> objectives = new HashMap<String, ScoreboardObjective>();

	public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
		ScoreboardObjective objective = new ScoreboardObjective(this, name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public ScoreboardObjective getObjective(String name) {
		return objectives.get(name);
	}

	public ScoreboardScore getPlayerScoreForObjective(String name, ScoreboardObjective objective) {
		// Always a new zero score; the real server returns the stored one.
		return new ScoreboardScore(this, objective, name);
	}
}

// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the player's client: it keeps what the packets sent to it built.
 */
public class PlayerConnection {
	final Map<String, Map<String, Integer>> objectives = new HashMap<String, Map<String, Integer>>();
	String sidebar;
	public String actionBar;

	public void sendPacket(Packet packet) {
		packet.a(this);
	}

	/**
	 * The sidebar's lines, highest score first, each as "score text".
	 */
	public List<String> sidebarLines() {
		List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>();
		if (sidebar != null && objectives.containsKey(sidebar)) {
			lines.addAll(objectives.get(sidebar).entrySet());
		}
		lines.sort((a, b) -> b.getValue() - a.getValue());
		List<String> result = new ArrayList<String>();
		for (Map.Entry<String, Integer> line : lines) {
			result.add(line.getValue() + " " + line.getKey());
		}
		return result;
	}
}

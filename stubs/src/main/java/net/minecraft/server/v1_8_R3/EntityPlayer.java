// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection = new PlayerConnection();
}

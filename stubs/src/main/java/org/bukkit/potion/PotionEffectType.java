// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.potion;

public abstract class PotionEffectType {
	public static final PotionEffectType ABSORPTION = new PotionEffectType(22) {
		@Override
		public String getName() {
			return "ABSORPTION";
		}
	};

	private final int id;

	protected PotionEffectType(int id) {
		this.id = id;
	}

	public abstract String getName();

	@Override
	public String toString() {
		return getName() + "#" + id;
	}
}

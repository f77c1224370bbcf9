// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.enchantments;

public abstract class Enchantment {
	public static final Enchantment KNOCKBACK = new Enchantment(19) {
		@Override
		public String getName() {
			return "KNOCKBACK";
		}
	};

	private final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	public abstract String getName();

	@Override
	public String toString() {
		return getName() + "#" + id;
	}
}

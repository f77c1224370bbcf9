// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	Player getKiller();

	boolean addPotionEffect(PotionEffect effect);

	double getHealth();

	void setHealth(double health);
}

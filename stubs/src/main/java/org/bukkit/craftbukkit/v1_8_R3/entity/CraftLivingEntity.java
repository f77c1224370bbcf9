// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3): only what the plug-in and the console need.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private double health = 20;
	private Player killer;
	private long killerUntil;
	protected final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public CraftLivingEntity(Location location, EntityType type, UUID uniqueId) {
		super(location, type, uniqueId);
	}

	/**
	 * The last player who hurt it, for 100 ticks after the hit.
	 */
	public Player getKiller() {
		return ((CraftScheduler) Bukkit.getScheduler()).currentTick <= killerUntil ? killer : null;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			die();
		}
	}

	public void damage(double amount, Player source) {
		if (source != null) {
			killer = source;
			killerUntil = ((CraftScheduler) Bukkit.getScheduler()).currentTick + 100;
		}
		setHealth(Math.max(0, health - amount));
	}

	/**
	 * Called once when its health reaches 0.
	 */
	protected void die() {
	}
}

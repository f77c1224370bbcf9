// Stand-in for the Bukkit 1.8.8 API: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
	private final Entity entity;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	private final DamageCause cause;
	private double damage;

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	/**
	 * Only two causes here; Bukkit's enum lists many more.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, FALL
	}

	public EntityDamageEvent(Entity what, DamageCause cause, double damage) {
		entity = what;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}
}

/*
 * Ranked leagues in ascending order, from Unranked up to Champion.
 */
package de.lorderel.util;

public enum LigaType {
	
	Unranked,
	Bronze,
	Silber,
	Gold,
	Diamant,
	Meister,
	Titan, 
	Champion;
	
}

/*
 * Lists the building kinds that Price.getTotalCps maps to per-unit rates.
 */
package me.Chemical.CC.Prices;

public enum PriceType {
	
	CURSOR, 
	GRANDMA, 
	FARM, 
	FACTORY, 
	MINE, 
	SHIPMENT, 
	LAB, 
	PORTAL, 
	TIMEMACHINE;
	
}

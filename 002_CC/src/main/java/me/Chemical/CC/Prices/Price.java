/*
 * Holds the fixed cookies-per-second rate for each building kind and turns a kind plus an owned
 * count into a combined rate. getTotalCps picks the matching rate method by PriceType and
 * multiplies that rate by the count.
 */
package me.Chemical.CC.Prices;

public class Price {
	
	public static double cursorCPS(){
		return 0.1;
	}
	
	public static double grandmaCPS(){
		return 0.5;
	}
	
	public static double farmCPS(){
		return 4.0;
	}
	
	public static double factoryCPS() {
		return 10.0;
	}
	
	public static double mineCPS() {
		return 40.0;
	}
	
	public static double shipmentCPS() {
		return 100.0;
	}
	
	public static double labCPS() {
		return 400.0;
	}
	
	public static double portalCPS() {
		return 6666.0;
	}
	
	public static double timeMachineCPS() {
		return 98765.0;
	}
	
	/**
	 * Checks each PriceType in turn. For example, FARM with amount 3 gives 4.0 * 3 = 12.0, and a
	 * null or unmatched type falls through to 0.
	 */
	public static double getTotalCps(PriceType t, int amount){
		if(t == PriceType.CURSOR){
			return Price.cursorCPS() * amount;
		}else if(t == PriceType.GRANDMA){
			return Price.grandmaCPS() * amount;
		}else if(t == PriceType.FARM){
			return Price.farmCPS() * amount;
		}else if(t == PriceType.FACTORY){
			return Price.factoryCPS() * amount;
		}else if(t == PriceType.MINE){
			return Price.mineCPS() * amount;
		}else if(t == PriceType.SHIPMENT){
			return Price.shipmentCPS() * amount;
		}else if(t == PriceType.LAB){
			return Price.labCPS() * amount;
		}else if(t == PriceType.PORTAL){
			return Price.portalCPS() * amount;
		}else if(t == PriceType.TIMEMACHINE){
			return Price.timeMachineCPS() * amount;
		}
		return 0;
	}

	
}

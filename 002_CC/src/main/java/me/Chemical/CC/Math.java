/*
 * Computes building prices. Each method passes its own base price to getPrice, which multiplies it
 * by 1.15 to the power of the number already owned and truncates to a long.
 */
package me.Chemical.CC;

public class Math {
	
	//Price grows by 15% for each unit already owned
	private static long getPrice(int basePrice, int number){
		double pow = java.lang.Math.pow(1.15, number);
		// The cast truncates toward zero, for example buyCursor(2) gives 15 × 1.3225 = 19.8375, so
		// 19. Results too large for a long become Long.MAX_VALUE.
		long finalPrice = (long)(basePrice*pow);
	return finalPrice;
	}
	
	public static long buyCursor(int number){
		long price = getPrice(15, number);
	return price;
	}
	
	public static long buyGrandma(int number){
		long price = getPrice(100, number);
	return price;
	}
	
	public static long buyFarm(int number){
		long price = getPrice(500, number);
	return price;
	}
	
	public static long buyFactory(int number){
		long price = getPrice(3000, number);
	return price;
	}
	
	public static long buyMine(int number){
		long price = getPrice(10000, number);
	return price;
	}
	
	public static long buyShipment(int number){
		long price = getPrice(40000, number);
	return price;
	}
	
	public static long buyLab(int number){
		long price = getPrice(200000, number);
	return price;
	}
	
	public static long buyPortal(int number){
		long price = getPrice(1666666, number);
	return price;
	}
	
	public static long buyTimeMachine(int number){
		long price = getPrice(123456789, number);
	return price;
	}
	
}

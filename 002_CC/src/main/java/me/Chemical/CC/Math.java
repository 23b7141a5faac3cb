package me.Chemical.CC;

public class Math {
	
	//Price grows by 15% for each unit already owned
	private static int getPrice(int basePrice, int number){
		double pow = java.lang.Math.pow(1.15, number);
		int finalPrice = (int)(basePrice*pow);
	return finalPrice;
	}
	
	public static int buyCursor(int number){
		int price = getPrice(15, number);
	return price;
	}
	
	public static int buyGrandma(int number){
		int price = getPrice(100, number);
	return price;
	}
	
	public static int buyFarm(int number){
		int price = getPrice(500, number);
	return price;
	}
	
	public static int buyFactory(int number){
		int price = getPrice(3000, number);
	return price;
	}
	
	public static int buyMine(int number){
		int price = getPrice(10000, number);
	return price;
	}
	
	public static int buyShipment(int number){
		int price = getPrice(40000, number);
	return price;
	}
	
	public static int buyLab(int number){
		int price = getPrice(200000, number);
	return price;
	}
	
	public static int buyPortal(int number){
		int price = getPrice(1666666, number);
	return price;
	}
	
	public static int buyTimeMachine(int number){
		int price = getPrice(123456789, number);
	return price;
	}
	
}

/*
 * Keeps each player's cookie balance and building counts in static maps keyed by Player, and
 * mirrors changes into Main.data under Cookies.Players.<name>. joinPut must run first for a
 * player: through hasProfile it either creates a zeroed profile or copies the stored values into
 * the maps, and most getters unbox map values without a missing-entry check. Purchases go through
 * buyOnClick, which compares getFinalPrice with the truncated balance and then calls buySomething.
 */
package me.Chemical.CC.PlayerUtils;

import java.io.IOException;
import java.util.HashMap;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Main;
import me.Chemical.CC.Prices.Price;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Cookies {

	public Cookies(Main main) {
	}

	/**
	 * The balance is a double because addCookies accepts fractional amounts; the maps below hold
	 * whole building counts.
	 */
	public static HashMap<Player, Double> cookies = new HashMap<Player, Double>();

	public static HashMap<Player, Integer> cursors = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> grandmas = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> farms = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> factories = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> mines = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> shipments = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> labs = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> portals = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> timemachines = new HashMap<Player, Integer>();



	/**
	 * A building type's production is its count times the per-unit rate from Price; a type with no
	 * branch yields 0.
	 */
	public static double getCPS(Player p, BuildingType bt){
		if (bt == BuildingType.CURSOR){
			return getBuildingNumber(p, cursors)*Price.cursorCPS();
		}else if (bt == BuildingType.GRANDMA){
			return getBuildingNumber(p, grandmas)*Price.grandmaCPS();
		}else if (bt == BuildingType.FARM){
			return getBuildingNumber(p, farms)*Price.farmCPS();
		}else if (bt == BuildingType.FACTORY){
			return getBuildingNumber(p, factories)*Price.factoryCPS();
		}else if (bt == BuildingType.MINE){
			return getBuildingNumber(p, mines)*Price.mineCPS();
		}else if (bt == BuildingType.LAB){
			return getBuildingNumber(p, labs)*Price.labCPS();
		}else if (bt == BuildingType.SHIPMENT){
			return getBuildingNumber(p, shipments)*Price.shipmentCPS();
		}else if (bt == BuildingType.PORTAL){
			return getBuildingNumber(p, portals)*Price.portalCPS();
		}else if (bt == BuildingType.TIMEMACHINE){
			return getBuildingNumber(p, timemachines)*Price.timeMachineCPS();
		}
		return 0;
	}

	public static double getTotalCPS(Player p){
		double totalCPS = getCPS(p, BuildingType.CURSOR) + getCPS(p, BuildingType.GRANDMA) + getCPS(p, BuildingType.FARM) + getCPS(p, BuildingType.FACTORY)
				+ getCPS(p, BuildingType.MINE) + getCPS(p, BuildingType.LAB) + getCPS(p, BuildingType.SHIPMENT) + getCPS(p, BuildingType.PORTAL)
				+ getCPS(p, BuildingType.TIMEMACHINE);
		// Truncates to two decimals, e.g. 12.3456 becomes floor(1234.56) / 100 = 12.34.
		totalCPS = Math.floor(totalCPS * 100) / 100;
		return totalCPS;
	}

	public static double getCurrentCookies(Player p){
		Double cCookies = cookies.get(p);
		// Truncates to one decimal, e.g. 5.97 becomes floor(59.7) / 10 = 5.9.
		cCookies = Math.floor(cCookies * 10) / 10;
		return cCookies;
	}

	public static void buyOnClick(String name, Player p, HashMap<Player, Integer> map, BuildingType bt){
		// The test uses the truncated balance, so with a price of 15 a balance of 14.99 reads as
		// 14.9 and the purchase is refused.
		if (getFinalPrice(p, bt) <= getCurrentCookies(p)){
			Cookies.buySomething(p, map, name, 1, getFinalPrice(p, bt));
			GUI.setItems(p);
		}else{
			// Shortfall shown to the player, e.g. a price of 15 and a balance of 10.0 gives 5.0.
			double i = getFinalPrice(p, bt) - getCurrentCookies(p);
			Messager.sendMessage(p, ChatColor.RED + "You need " + i + " more cookies to buy this!");
			GUI.setItems(p);
		}
	}

	public static int getBuildingNumber(Player p, HashMap<Player, Integer> map){
		// Unboxing needs an entry for the player, which joinPut or resetAll puts there.
		int number = map.get(p);
		return number;
	}

	public static int getTotalBuildings(Player p){
		// Read from the stored data, not from the maps.
		int totalNumber = Main.data.getInt("Cookies.Players." + p.getName() + ".TotalBuildings");
		return totalNumber;
	}

	public static void addCookies(Player p, double d) {
		// The new balance is written to Main.data in memory; it reaches disk only when Main.data
		// is saved.
		cookies.put(p, cookies.get(p)+d);
		Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", cookies.get(p));
	}

	public static int buySomething(Player p, HashMap<Player, Integer> map, String type, int howMany, int price){
		int i = 0;
		// The map value wins; the stored count is used only when the player has no map entry.
		if (map.containsKey(p)){
			i = map.get(p);
		}else{
			i = Main.data.getInt("Cookies.Players." + p.getName() + "." + type);
		}
		// Count and balance are updated in both the data and the map, and the new count is
		// returned, e.g. 3 cursors plus 1 returns 4.
		Main.data.set("Cookies.Players." + p.getName() + "." + type, i+howMany);
		map.put(p, i+howMany);
		cookies.put(p, cookies.get(p)-price);
		Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", cookies.get(p));

		return i+howMany;
	}

	public static int getFinalPrice(Player p, BuildingType bt){
		int i = 0;
		if (bt == BuildingType.CURSOR){
			// The plain name Math refers to java.lang.Math in this class, so the price formulas
			// are called through the full name me.Chemical.CC.Math with the current count.
			i = me.Chemical.CC.Math.buyCursor(getBuildingNumber(p, cursors));
		}
		if (bt == BuildingType.GRANDMA){
			i = me.Chemical.CC.Math.buyGrandma(getBuildingNumber(p, grandmas));
		}
		if (bt == BuildingType.FARM){
			i = me.Chemical.CC.Math.buyFarm(getBuildingNumber(p, farms));
		}
		if (bt == BuildingType.FACTORY){
			i = me.Chemical.CC.Math.buyFactory(getBuildingNumber(p, factories));
		}
		if (bt == BuildingType.MINE){
			i = me.Chemical.CC.Math.buyMine(getBuildingNumber(p, mines));
		}
		if (bt == BuildingType.SHIPMENT){
			i = me.Chemical.CC.Math.buyShipment(getBuildingNumber(p, shipments));
		}
		if (bt == BuildingType.LAB){
			i = me.Chemical.CC.Math.buyLab(getBuildingNumber(p, labs));
		}
		if (bt == BuildingType.PORTAL){
			i = me.Chemical.CC.Math.buyPortal(getBuildingNumber(p, portals));
		}
		if (bt == BuildingType.TIMEMACHINE){
			i = me.Chemical.CC.Math.buyTimeMachine(getBuildingNumber(p, timemachines));
		}
		return i;
	}

	/**
	 * Zeroes every count, TotalBuildings and the balance in both the data and the maps, without
	 * saving the file.
	 */
	public static void resetAll(Player p){
		Main.data.set("Cookies.Players." + p.getName() + ".Cursors", 0);
		cursors.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Grandmas", 0);
		grandmas.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Farms", 0);
		farms.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Factories", 0);
		factories.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Mines", 0);
		mines.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Labs", 0);
		labs.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Shipments", 0);
		shipments.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".Portals", 0);
		portals.put(p, 0);
		Main.data.set("Cookies.Players." + p.getName() + ".TimeMachines", 0);
		timemachines.put(p, 0);

		Main.data.set("Cookies.Players." + p.getName() + ".TotalBuildings", 0);
		Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", 0);
		cookies.put(p, (double) 0);
	}

	public static void joinPut(Player p){
		// For an existing profile the maps are filled from stored values; a new profile was
		// already filled with zeros by hasProfile.
		if (hasProfile(p)){
			cookies.put(p, Main.data.getDouble("Cookies.Players." + p.getName() + ".TotalCookies"));

			cursors.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Cursors"));
			grandmas.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Grandmas"));
			farms.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Farms"));
			factories.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Factories"));
			mines.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Mines"));
			shipments.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Shipments"));
			labs.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Labs"));
			portals.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".Portals"));
			timemachines.put(p, Main.data.getInt("Cookies.Players." + p.getName() + ".TimeMachines"));

		}
	}

	public static Boolean hasProfile(Player p){
		// A profile is created only when the stored data has no path for the player and the
		// balance map has no entry either.
		if (Main.data.getString("Cookies.Players." + p.getName()) == null && cookies.containsKey(p) == false){
			cookies.put(p, 0.0);
			Main.data.set("Cookies.Players." + p.getName(), "");
			resetAll(p);
			
			try {
				// Saved right away so a new profile lasts past a restart; on an IOException the
				// trace is printed and the profile exists only in memory.
				Main.data.save(Main.dFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// False means a fresh profile was just created, so joinPut skips loading.
			return false;
		}else{
			return true;
		}
	}

}

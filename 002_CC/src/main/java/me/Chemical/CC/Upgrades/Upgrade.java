/*
 * Describes a purchasable upgrade and tracks which upgrades each player owns. The registered
 * upgrades are static fields of per-building classes. getId maps each of them by identity to a
 * fixed number from 1 to 54, and that number is what gets stored under
 * Cookies.Players.<name>.Upgrades in Main.data. getByID goes the other way through a map rebuilt
 * from those same fields. buyUpgrade checks ownership with hasUpgrade and the player's balance,
 * then writes the new id list and the reduced cookie total to the Cookies maps and to Main.data.
 */
package me.Chemical.CC.Upgrades;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Main;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.Upgrades.CursorUp.Cursor;
import me.Chemical.CC.Upgrades.FactoryUp.Factory;
import me.Chemical.CC.Upgrades.FarmUp.Farm;
import me.Chemical.CC.Upgrades.GrandmaUp.Grandma;
import me.Chemical.CC.Upgrades.LabUp.Lab;
import me.Chemical.CC.Upgrades.MineUp.Mine;
import me.Chemical.CC.Upgrades.PortalUp.Portal;
import me.Chemical.CC.Upgrades.ShipmentUp.Shipment;
import me.Chemical.CC.Upgrades.TimeMachineUp.TimeMachine;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Upgrade {
	
	private int quantityNeeded;
	private double price;
	private String name;
	private String type;
	private String effect;
	
	
	public Upgrade(String theName, int qNeeded, double dPrice, int id, String qType, String dEffect){
		this.effect = dEffect;
		this.type = qType;
		this.quantityNeeded = qNeeded;
		this.price = dPrice;
		this.name = theName;
	}
	
	public String getEffect(){
		return this.effect;
	}
	
	public double getPrice(){
		return price;
	}
	
	public int getQuantityNeeded(){
		return quantityNeeded;
	}
	
	public String getName(){
		return name;
	}
	
	/**
	 * Builds the full id map on each call and looks i up, so an id outside 1 to 54 gives null.
	 */
	public static Upgrade getByID(int i){
		HashMap<Integer, Upgrade> hs = getAllUpgrades();
		return hs.get(i);
	}
	
	public String getQType(){
		return type;
	}
	
	/**
	 * Keys each registered instance by its getId number, so the result depends on getId, not on
	 * the order of these puts.
	 */
	private static HashMap<Integer, Upgrade> getAllUpgrades() {
		HashMap<Integer, Upgrade> ups = new HashMap<Integer, Upgrade>();
		// Cursor
		ups.put(getId(Cursor.RIF), Cursor.RIF);
		ups.put(getId(Cursor.ambidextrous), Cursor.ambidextrous);
		ups.put(getId(Cursor.billionFingers), Cursor.billionFingers);
		ups.put(getId(Cursor.CTPC), Cursor.CTPC);
		ups.put(getId(Cursor.millionFingers), Cursor.millionFingers);
		ups.put(getId(Cursor.thousandFingers), Cursor.thousandFingers);
		// Factory
		ups.put(getId(Factory.CL), Factory.CL);
		ups.put(getId(Factory.DBP), Factory.DBP);
		ups.put(getId(Factory.R), Factory.R);
		ups.put(getId(Factory.RR), Factory.RR);
		ups.put(getId(Factory.SCB), Factory.SCB);
		ups.put(getId(Factory.SS), Factory.SS);
		// Farm
		ups.put(getId(Farm.cheapHoes), Farm.cheapHoes);
		ups.put(getId(Farm.cookieTrees), Farm.cookieTrees);
		ups.put(getId(Farm.fertilizer), Farm.fertilizer);
		ups.put(getId(Farm.gingerbreadScarecrows), Farm.gingerbreadScarecrows);
		ups.put(getId(Farm.GMC), Farm.GMC);
		ups.put(getId(Farm.pulsarSprinklers), Farm.pulsarSprinklers);
		// Grandma
		ups.put(getId(Grandma.agingAgents), Grandma.agingAgents);
		ups.put(getId(Grandma.doubleThickGlasses), Grandma.doubleThickGlasses);
		ups.put(getId(Grandma.FFG), Grandma.FFG);
		ups.put(getId(Grandma.lubricatedDentures), Grandma.lubricatedDentures);
		ups.put(getId(Grandma.pruneJuice), Grandma.pruneJuice);
		ups.put(getId(Grandma.SPRP), Grandma.SPRP);
		// Lab
		ups.put(getId(Lab.A), Lab.A);
		ups.put(getId(Lab.AC), Lab.AC);
		ups.put(getId(Lab.Am), Lab.Am);
		ups.put(getId(Lab.EOD), Lab.EOD);
		ups.put(getId(Lab.OC), Lab.OC);
		ups.put(getId(Lab.TC), Lab.TC);
		// Mine
		ups.put(getId(Mine.C), Mine.C);
		ups.put(getId(Mine.HBM), Mine.HBM);
		ups.put(getId(Mine.M), Mine.M);
		ups.put(getId(Mine.SG), Mine.SG);
		ups.put(getId(Mine.U), Mine.U);
		ups.put(getId(Mine.Ul), Mine.Ul);
		// Portal
		ups.put(getId(Portal.AT), Portal.AT);
		ups.put(getId(Portal.BT), Portal.BT);
		ups.put(getId(Portal.DSP), Portal.DSP);
		ups.put(getId(Portal.IOW), Portal.IOW);
		ups.put(getId(Portal.SB), Portal.SB);
		ups.put(getId(Portal.SD), Portal.SD);
		// Shipment
		ups.put(getId(Shipment.CM), Shipment.CM);
		ups.put(getId(Shipment.FF), Shipment.FF);
		ups.put(getId(Shipment.GS), Shipment.GS);
		ups.put(getId(Shipment.VN), Shipment.VN);
		ups.put(getId(Shipment.W), Shipment.W);
		ups.put(getId(Shipment.WD), Shipment.WD);
		// TimeMachine
		ups.put(getId(TimeMachine.CE), TimeMachine.CE);
		ups.put(getId(TimeMachine.FC), TimeMachine.FC);
		ups.put(getId(TimeMachine.FFE), TimeMachine.FFE);
		ups.put(getId(TimeMachine.QC), TimeMachine.QC);
		ups.put(getId(TimeMachine.TPR), TimeMachine.TPR);
		ups.put(getId(TimeMachine.YC), TimeMachine.YC);
		
	return ups;
	}

	
	/**
	 * Compares by reference (==), not equals, so only the exact static instances match. For
	 * example, Factory.SCB gives 7, and any other object, including null, gives 0. These numbers
	 * are what player data stores, so changing one changes which saved upgrades a player appears
	 * to own.
	 */
	public static int getId(Upgrade upgrade){
		if(upgrade == Cursor.RIF){
			return 1;
		}else if(upgrade == Cursor.CTPC){
			return 2;
		}else if(upgrade == Cursor.ambidextrous){
			return 3;
		}else if(upgrade == Cursor.thousandFingers){
			return 4;
		}else if(upgrade == Cursor.millionFingers){
			return 5;
		}else if(upgrade == Cursor.billionFingers){
			return 6;
		}else if(upgrade == Factory.SCB){
			return 7;
		}else if(upgrade == Factory.CL){
			return 8;
		}else if(upgrade == Factory.SS){
			return 9;
		}else if(upgrade == Factory.RR){
			return 10;
		}else if(upgrade == Factory.R){
			return 11;
		}else if(upgrade == Factory.DBP){
			return 12;
		}else if(upgrade == Farm.cheapHoes){
			return 13;
		}else if(upgrade == Farm.fertilizer){
			return 14;
		}else if(upgrade == Farm.cookieTrees){
			return 15;
		}else if(upgrade == Farm.GMC){
			return 16;
		}else if(upgrade == Farm.gingerbreadScarecrows){
			return 17;
		}else if(upgrade == Farm.pulsarSprinklers){
			return 18;
		}else if(upgrade == Grandma.FFG){
			return 19;
		}else if(upgrade == Grandma.SPRP){
			return 20;
		}else if(upgrade == Grandma.lubricatedDentures){
			return 21;
		}else if(upgrade == Grandma.pruneJuice){
			return 22;
		}else if(upgrade == Grandma.doubleThickGlasses){
			return 23;
		}else if(upgrade == Grandma.agingAgents){
			return 24;
		}else if(upgrade == Lab.A){
			return 25;
		}else if(upgrade == Lab.EOD){
			return 26;
		}else if(upgrade == Lab.TC){
			return 27;
		}else if(upgrade == Lab.Am){
			return 28;
		}else if(upgrade == Lab.AC){
			return 29;
		}else if(upgrade == Lab.OC){
			return 30;
		}else if(upgrade == Mine.SG){
			return 31;
		}else if(upgrade == Mine.M){
			return 32;
		}else if(upgrade == Mine.U){
			return 33;
		}else if(upgrade == Mine.Ul){
			return 34;
		}else if(upgrade == Mine.HBM){
			return 35;
		}else if(upgrade == Mine.C){
			return 36;
		}else if(upgrade == Portal.AT){
			return 37;
		}else if(upgrade == Portal.IOW){
			return 38;
		}else if(upgrade == Portal.SB){
			return 39;
		}else if(upgrade == Portal.SD){
			return 40;
		}else if(upgrade == Portal.BT){
			return 41;
		}else if(upgrade == Portal.DSP){
			return 42;
		}else if(upgrade == Shipment.VN){
			return 43;
		}else if(upgrade == Shipment.W){
			return 44;
		}else if(upgrade == Shipment.FF){
			return 45;
		}else if(upgrade == Shipment.WD){
			return 46;
		}else if(upgrade == Shipment.CM){
			return 47;
		}else if(upgrade == Shipment.GS){
			return 48;
		}else if(upgrade == TimeMachine.FC){
			return 49;
		}else if(upgrade == TimeMachine.TPR){
			return 50;
		}else if(upgrade == TimeMachine.QC){
			return 51;
		}else if(upgrade == TimeMachine.CE){
			return 52;
		}else if(upgrade == TimeMachine.YC){
			return 53;
		}else if(upgrade == TimeMachine.FFE){
			return 54;
		}
		return 0;
	}

	
	/**
	 * Reads the player's Upgrades entry from Main.data. When it is a list, the method checks
	 * whether it contains the upgrade's id; otherwise the value is read as one integer and
	 * compared to the id.
	 */
	public static boolean hasUpgrade(Player p, Upgrade upgrade){
		
		if(Main.data.isList("Cookies.Players." + p.getName() + ".Upgrades")){
			if(Main.data.getIntegerList("Cookies.Players." + p.getName() + ".Upgrades").contains(getId(upgrade))){
				return true;
			}
		}else{
			if(Main.data.getInt("Cookies.Players." + p.getName() + ".Upgrades") == getId(upgrade)){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Buys only when the player lacks the upgrade and has at least its price; an upgrade the
	 * player already owns does nothing and sends no message.
	 */
	public static void buyUpgrade(Upgrade upgrade, Player p) {
		double cc = Cookies.getCurrentCookies(p);
		if(!hasUpgrade(p, upgrade) && cc >= upgrade.getPrice()){
			// The new id goes first and any stored ids follow, so with stored [3, 7], buying
			// Factory.DBP (id 12) saves [12, 3, 7].
			List<Integer> pList = new ArrayList<>();
			pList.add(getId(upgrade));

			if(Main.data.isList("Cookies.Players." + p.getName() + ".Upgrades")){
				pList.addAll(Main.data.getIntegerList("Cookies.Players." + p.getName() + ".Upgrades"));
			}else{
				Cookies.upgrades.put(p.getName(), pList);
			}

			// The list is cached in Cookies.upgrades and written to Main.data under the same key
			// that hasUpgrade reads, so the new upgrade counts as owned on the next check.
			Cookies.upgrades.put(p.getName(), pList);
			Main.data.set("Cookies.Players." + p.getName() + ".Upgrades", Cookies.upgrades.get(p.getName()));
			
			// Deducts the price from the cached balance in Cookies.cookies, then mirrors the
			// result to TotalCookies in Main.data.
			Cookies.cookies.put(p.getName(), Cookies.cookies.get(p.getName()) - upgrade.getPrice());
			Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", Cookies.cookies.get(p.getName()));
		}else if(!hasUpgrade(p, upgrade)){
			// The shortfall is the price minus current cookies: price 100 with 40.5 cookies gives
			// 59.5. DecimalFormat.getInstance uses the default locale, so grouping and decimal
			// marks follow that locale.
			double i =(upgrade.getPrice() - Cookies.getCurrentCookies(p));
			DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
			String s = df.format(i);
			Messager.sendMessage(p, ChatColor.RED + "You need " + s + " more cookies to buy this!");
		}
	}
	
	/**
	 * Same check as the Player overload, keyed by a plain name so it works without a Player
	 * object.
	 */
	public static boolean hasUpgrade(String p, Upgrade upgrade){
		if(Main.data.isList("Cookies.Players." + p + ".Upgrades")){
			if(Main.data.getIntegerList("Cookies.Players." + p + ".Upgrades").contains(getId(upgrade))){
				return true;
			}
		}else{
			if(Main.data.getInt("Cookies.Players." + p + ".Upgrades") == getId(upgrade)){
				return true;
			}
		}
		return false;
	}
	

}

/*
 * Keeps each player's cookie balance, lifetime total and building counts in static maps keyed by
 * player name, and mirrors every change into Main.data under Cookies.Players.<name>. hasProfile
 * and then joinPut must run for a player before the other methods, because most readers unbox map
 * values and throw on a missing entry. Production per second is computed per building type from
 * the building count, the Price rate and Upgrade checks, and getTotalCPS then sums it. A purchase
 * goes from buyOnClick through getFinalPrice, which prices the next building from the current
 * count, into buySomething, which raises the count and deducts cookies. Only hasProfile saves
 * Main.data to Main.dFile; the other methods here only set values in it.
 */
package me.Chemical.CC.PlayerUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Main;
import me.Chemical.CC.Prices.Price;
import me.Chemical.CC.Upgrades.CursorUp.Cursor;
import me.Chemical.CC.Upgrades.FactoryUp.Factory;
import me.Chemical.CC.Upgrades.FarmUp.Farm;
import me.Chemical.CC.Upgrades.GrandmaUp.Grandma;
import me.Chemical.CC.Upgrades.LabUp.Lab;
import me.Chemical.CC.Upgrades.MineUp.Mine;
import me.Chemical.CC.Upgrades.PortalUp.Portal;
import me.Chemical.CC.Upgrades.ShipmentUp.Shipment;
import me.Chemical.CC.Upgrades.TimeMachineUp.TimeMachine;
import me.Chemical.CC.Upgrades.Upgrade;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Cookies {
    public Cookies(Main instance){

    }
    /**
     * Lifetime earnings: addCookies raises this together with cookies, but buySomething deducts
     * only from cookies, so purchases never lower it.
     */
    public static HashMap<String, Double> allTimeCookies = new HashMap<String, Double>();
    public static HashMap<String, Double> cookies = new HashMap<String, Double>();
    public static HashMap<String, Integer> cursors = new HashMap<String, Integer>();
    public static HashMap<String, Integer> grandmas = new HashMap<String, Integer>();
    public static HashMap<String, Integer> farms = new HashMap<String, Integer>();
    public static HashMap<String, Integer> factories = new HashMap<String, Integer>();
    public static HashMap<String, Integer> mines = new HashMap<String, Integer>();
    public static HashMap<String, Integer> shipments = new HashMap<String, Integer>();
    public static HashMap<String, Integer> labs = new HashMap<String, Integer>();
    public static HashMap<String, Integer> portals = new HashMap<String, Integer>();
    public static HashMap<String, Integer> timemachines = new HashMap<String, Integer>();
    /**
     * Upgrade ids for each player, filled only by joinPut from the stored Upgrades value; resetAll
     * and hasProfile leave this map unchanged.
     */
    public static HashMap<String, List<Integer>> upgrades = new HashMap<String, List<Integer>>();
    /**
     * Counts every building except cursors; the finger upgrades here and in CPC scale with this
     * number. Each of the eight lookups unboxes, so the player needs an entry in every one of
     * those maps.
     */
    public static int getNonCursors(Player p){
        int total = getBuildingNumber(p, grandmas) + getBuildingNumber(p, farms) + getBuildingNumber(p, factories) + getBuildingNumber(p, mines) + getBuildingNumber(p, shipments) + getBuildingNumber(p, labs) + getBuildingNumber(p, portals) + getBuildingNumber(p, timemachines);
        return total;
    }
    public static double getCPS(Player p, BuildingType bt){
        double cps = 0;
        if(bt == BuildingType.CURSOR) {
            cps = getBuildingNumber(p, cursors) * Price.cursorCPS();
            // Finger bonuses add a fixed amount per non-cursor building no matter how many cursors
            // are owned: 20 non-cursors with thousandFingers and millionFingers add 20×0.1 +
            // 20×0.5 = 12.
            if(Upgrade.hasUpgrade(p, Cursor.thousandFingers)) cps = (getNonCursors(p) * 0.1) + cps;
            if(Upgrade.hasUpgrade(p, Cursor.millionFingers)) cps = (getNonCursors(p) * 0.5) + cps;
            if(Upgrade.hasUpgrade(p, Cursor.billionFingers)) cps = (getNonCursors(p) * 2) + cps;
        }
        if(bt == BuildingType.GRANDMA) {
            cps = getBuildingNumber(p, grandmas) * Price.grandmaCPS();
            // The flat bonus is added once to the whole type total before the doublings, so each
            // later doubling also doubles it: a base of 4.0 with FFG and SPRP gives (4.0 + 0.3) ×
            // 2 = 8.6. Every branch below follows the same add-then-double order.
            if(Upgrade.hasUpgrade(p, Grandma.FFG)) cps += 0.3;
            if(Upgrade.hasUpgrade(p, Grandma.SPRP)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Grandma.lubricatedDentures)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Grandma.pruneJuice)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Grandma.doubleThickGlasses)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Grandma.agingAgents)) cps *= 2;
        }
        if(bt == BuildingType.FARM) {
            cps = getBuildingNumber(p, farms) * Price.farmCPS();
            if(Upgrade.hasUpgrade(p, Farm.cheapHoes)) cps += 1;
            if(Upgrade.hasUpgrade(p, Farm.fertilizer)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Farm.cookieTrees)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Farm.GMC)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Farm.gingerbreadScarecrows)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Farm.pulsarSprinklers)) cps *= 2;
        }
        if(bt == BuildingType.FACTORY) {
            cps = getBuildingNumber(p, factories) * Price.factoryCPS();
            if(Upgrade.hasUpgrade(p, Factory.SCB)) cps += 4;
            if(Upgrade.hasUpgrade(p, Factory.CL)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Factory.SS)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Factory.RR)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Factory.R)) cps *= 2;
            if (Upgrade.hasUpgrade(p, Factory.DBP)) cps *= 2;
        }
        if(bt == BuildingType.MINE) {
            cps = getBuildingNumber(p, mines) * Price.mineCPS();
            if(Upgrade.hasUpgrade(p, Mine.SG)) cps += 10;
            if(Upgrade.hasUpgrade(p, Mine.M)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Mine.U)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Mine.Ul)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Mine.HBM)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Mine.C)) cps *= 2;
        }
        if(bt == BuildingType.LAB) {
            cps = getBuildingNumber(p, labs) * Price.labCPS();
            if(Upgrade.hasUpgrade(p, Lab.A)) cps += 100;
            if(Upgrade.hasUpgrade(p, Lab.EOD)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Lab.TC)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Lab.Am)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Lab.AC)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Lab.OC)) cps *= 2;
        }
        if(bt == BuildingType.SHIPMENT) {
            cps = getBuildingNumber(p, shipments) * Price.shipmentCPS();
            if(Upgrade.hasUpgrade(p, Shipment.VN)) cps += 30;
            if(Upgrade.hasUpgrade(p, Shipment.W)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Shipment.FF)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Shipment.WD)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Shipment.CM)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Shipment.GS)) cps *= 2;
        }
        if(bt == BuildingType.PORTAL) {
            cps = getBuildingNumber(p, portals) * Price.portalCPS();
            if(Upgrade.hasUpgrade(p, Portal.AT)) cps += 1666;
            if(Upgrade.hasUpgrade(p, Portal.IOW)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Portal.SB)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Portal.SD)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Portal.BT)) cps *= 2;
            if(Upgrade.hasUpgrade(p, Portal.DSP)) cps *= 2;
        }
        if(bt == BuildingType.TIMEMACHINE) {
            cps = getBuildingNumber(p, timemachines) * Price.timeMachineCPS();
            if(Upgrade.hasUpgrade(p, TimeMachine.FC)) cps += 9876;
            if(Upgrade.hasUpgrade(p, TimeMachine.TPR)) cps *= 2;
            if(Upgrade.hasUpgrade(p, TimeMachine.QC)) cps *= 2;
            if(Upgrade.hasUpgrade(p, TimeMachine.CE)) cps *= 2;
            if(Upgrade.hasUpgrade(p, TimeMachine.YC)) cps *= 2;
            if(Upgrade.hasUpgrade(p, TimeMachine.FFE)) cps *= 2;
        }
        // At most one branch matches the given type; a null type matches none and yields 0.
        return cps;
    }
    public static double getTotalCPS(Player p){
        double totalCPS = (getCPS(p, BuildingType.CURSOR) + getCPS(p, BuildingType.GRANDMA) + getCPS(p, BuildingType.FARM) + getCPS(p, BuildingType.FACTORY) + getCPS(p, BuildingType.MINE) + getCPS(p, BuildingType.LAB) + getCPS(p, BuildingType.SHIPMENT) + getCPS(p, BuildingType.PORTAL) + getCPS(p, BuildingType.TIMEMACHINE));
        // Truncates to two decimals rather than rounding: 12.349 becomes 12.34.
        totalCPS = Math.floor(totalCPS * 100) / 100;
        return totalCPS;
    }
    public static double getCurrentCookies(Player p){
        // Reads the in-memory balance, so the player must already have an entry; unboxing a
        // missing one throws NullPointerException.
        Double cCookies = cookies.get(p.getName());
        cCookies = Math.floor(cCookies * 10) / 10;
        return cCookies;
    }
    public static double getCurrentCookies(String p){
        // Reads the stored value by name instead of the map, so it needs no in-memory entry and
        // returns what was last set for that path.
        double cCookies = Main.data.getDouble("Cookies.Players." + p + ".TotalCookies");
        cCookies = Math.floor(cCookies * 10) / 10;
        return cCookies;
    }
    public static double getAllTimeCookies(Player p){
        Double cCookies = allTimeCookies.get(p.getName());
        cCookies = Math.floor(cCookies * 10) / 10;
        return cCookies;
    }
    /**
     * Handles one click on a shop item: name must be the store key for the building (Cursors,
     * Grandmas, ...) and map and bt must refer to the same building type. The GUI is refreshed
     * whether or not the purchase goes through.
     */
    public static void buyOnClick(String name, Player p, HashMap<String, Integer> map, BuildingType bt){
        // The comparison uses the balance floored to one decimal, so 14.99 cookies counts as 14.9
        // and does not cover a price of 15.
        if(getFinalPrice(p, bt) <= Cookies.getCurrentCookies(p)){
            Cookies.buySomething(p, map, name, 1, Cookies.getFinalPrice(p, bt));
            GUI.setItems(p);
        }else{
            // Shortfall is the price minus the floored balance: a price of 115 with 100.4 cookies
            // leaves 14.6 to report.
            double i = Cookies.getFinalPrice(p, bt) - Cookies.getCurrentCookies(p);
            // Default-locale number formatting, so in an English locale a large shortfall such as
            // 1234567 shows with grouping as 1,234,567.
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
            String s = df.format(i);
            Messager.sendMessage(p, ChatColor.RED + "You need " + s + " more cookies to buy this!");
            GUI.setItems(p);
        }
    }
    public static int getBuildingNumber(Player p, HashMap<String, Integer> map){
        // Unboxing into int throws NullPointerException when the player has no entry in the given
        // map.
        int number = map.get(p.getName());
        return number;
    }
    public static int getTotalBuildings(Player p){
        int totalNumber = getBuildingNumber(p, cursors) + getBuildingNumber(p, grandmas) + getBuildingNumber(p, farms) + getBuildingNumber(p, factories) + getBuildingNumber(p, mines) + getBuildingNumber(p, shipments) + getBuildingNumber(p, labs) + getBuildingNumber(p, portals) + getBuildingNumber(p, timemachines);
        return totalNumber;
    }
    /**
     * Adds d to both the current and the lifetime balance and writes both to Main.data without
     * saving to disk; both map entries must already exist.
     */
    public static void addCookies(Player p, double d){

        cookies.put(p.getName(), cookies.get(p.getName()) + d);
        allTimeCookies.put(p.getName(), allTimeCookies.get(p.getName()) + d);
        Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", cookies.get(p.getName()));
        Main.data.set("Cookies.Players." + p.getName() + ".AllTimeCookies", allTimeCookies.get(p.getName()));
    }
    /**
     * Adds howMany buildings under the store key type and deducts price without checking funds, so
     * callers such as buyOnClick must compare first. Example: 3 cursors, howMany 1, price 15 and
     * 100 cookies leave 4 cursors and 85 cookies, and 4 is returned.
     */
    public static int buySomething(Player p, HashMap<String, Integer> map, String type, int howMany, long price){
        int i = 0;
        // The in-memory count takes priority; the stored value is used only when the map has no
        // entry for the player.
        if(map.containsKey(p.getName())){
            i = map.get(p.getName());
        }else{
            i = Main.data.getInt("Cookies.Players." + p.getName() + "." + type);
        }
        Main.data.set("Cookies.Players." + p.getName() + "." + type, i + howMany);
        map.put(p.getName(), i + howMany);
        // Only the current balance drops; the lifetime total stays as it was.
        cookies.put(p.getName(), cookies.get(p.getName()) - price);
        Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", cookies.get(p.getName()));
        return i + howMany;
    }
    /**
     * Picks the pricing function for the type and feeds it the current count, so the price is for
     * the next building bought. A null type matches no branch and yields 0.
     */
    public static long getFinalPrice(Player p, BuildingType bt){
        long i = 0;
        if(bt == BuildingType.CURSOR){
            // Fully qualified because the plain name Math in this file refers to java.lang.Math,
            // used for flooring.
            i = me.Chemical.CC.Math.buyCursor(Cookies.getBuildingNumber(p, cursors));
        }
        if(bt == BuildingType.GRANDMA){
            i = me.Chemical.CC.Math.buyGrandma(Cookies.getBuildingNumber(p, grandmas));
        }
        if(bt == BuildingType.FARM){
            i = me.Chemical.CC.Math.buyFarm(Cookies.getBuildingNumber(p, farms));
        }
        if(bt == BuildingType.FACTORY){
            i = me.Chemical.CC.Math.buyFactory(Cookies.getBuildingNumber(p, factories));
        }
        if(bt == BuildingType.MINE){
            i = me.Chemical.CC.Math.buyMine(Cookies.getBuildingNumber(p, mines));
        }
        if(bt == BuildingType.SHIPMENT){
            i = me.Chemical.CC.Math.buyShipment(Cookies.getBuildingNumber(p, shipments));
        }
        if(bt == BuildingType.LAB){
            i = me.Chemical.CC.Math.buyLab(Cookies.getBuildingNumber(p, labs));
        }
        if(bt == BuildingType.PORTAL){
            i = me.Chemical.CC.Math.buyPortal(Cookies.getBuildingNumber(p, portals));
        }
        if(bt == BuildingType.TIMEMACHINE){
            i = me.Chemical.CC.Math.buyTimeMachine(Cookies.getBuildingNumber(p, timemachines));
        }
        return i;
    }
    /**
     * Zeroes every building count and both balances in the store and the maps. Upgrades is stored
     * as the single int 0, not a list, and the upgrades map is left as it is.
     */
    public static void resetAll(Player p){
        String pName = p.getName();
        Main.data.set("Cookies.Players." + p.getName() + ".Cursors", 0);
        cursors.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Grandmas", 0);
        grandmas.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Farms", 0);
        farms.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Factories", 0);
        factories.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Mines", 0);
        mines.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Labs", 0);
        labs.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Shipments", 0);
        shipments.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".Portals", 0);
        portals.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".TimeMachines", 0);
        timemachines.put(pName, 0);
        Main.data.set("Cookies.Players." + p.getName() + ".TotalCookies", 0);
        cookies.put(p.getName(), 0.0);
        Main.data.set("Cookies.Players." + p.getName() + ".AllTimeCookies", 0);
        allTimeCookies.put(p.getName(), 0.0);
        Main.data.set("Cookies.Players." + p.getName() + ".Upgrades", 0);
    }
    /**
     * Loads a returning player's saved values into every map. For a new player hasProfile creates
     * the profile and returns false, so nothing is loaded here, and the maps keep the zeros that
     * resetAll put in.
     */
    public static void joinPut(Player p){
        if(Cookies.hasProfile(p)) {
            cookies.put(p.getName(), Main.data.getDouble("Cookies.Players." + p.getName() + ".TotalCookies"));
            cursors.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Cursors"));
            grandmas.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Grandmas"));
            farms.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Farms"));
            factories.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Factories"));
            mines.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Mines"));
            shipments.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Shipments"));
            labs.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Labs"));
            portals.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".Portals"));
            timemachines.put(p.getName(), Main.data.getInt("Cookies.Players." + p.getName() + ".TimeMachines"));
            cookies.put(p.getName(), Main.data.getDouble("Cookies.Players." + p.getName() + ".TotalCookies"));
            // A missing lifetime value falls back to the current balance just loaded.
            allTimeCookies.put(p.getName(), Main.data.getDouble("Cookies.Players." + p.getName() + ".AllTimeCookies", cookies.get(p.getName())));
            //Load upgrades
            if(Main.data.isList("Cookies.Players." + p.getName() + ".Upgrades")) {
                upgrades.put(p.getName(), Main.data.getIntegerList("Cookies.Players." + p.getName() + ".Upgrades"));
            }else{
                List<Integer> aList = new ArrayList<Integer>();
                aList.add(Main.data.getInt("Cookies.Players." + p.getName() + ".Upgrades"));
                upgrades.put(p.getName(), aList);
            }
        }
    }
    /**
     * Counts as a new player only when the store has no value at the player's path and the map has
     * no balance entry. In that case it creates zeroed entries, saves the store and returns false;
     * otherwise it returns true without changes.
     */
    public static Boolean hasProfile(Player p){
        if (Main.data.getString("Cookies.Players." + p.getName()) == null && !cookies.containsKey(p.getName())) {
            cookies.put(p.getName(), 0.0);
            allTimeCookies.put(p.getName(), 0.0);
            // Sets an empty string at the player's own path, after which resetAll writes the
            // zeroed values under it.
            Main.data.set("Cookies.Players." + p.getName(), "");
            resetAll(p);
            // Save failures are only printed; the method still returns false and the in-memory
            // profile stays in place.
            try {
                Main.data.save(Main.dFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }
}

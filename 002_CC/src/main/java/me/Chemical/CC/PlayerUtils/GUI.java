/*
 * Builds the chest menus of a cookie-clicker game on a Bukkit server and the item icons that fill
 * them: the main clicker screen, the upgrades screen, a reset confirmation and the leaderboard
 * screens. Icon builders read each player's counts, prices and rates from Cookies, Price, CPC,
 * RankMain and LeaderBoard at the moment they run, so every item is a snapshot that must be
 * rebuilt to show new values. openClicker lays out the main screen and opens it, and setItems
 * later rewrites its changing slots in place, finding that screen through getInventory. Most icons
 * are built through the shared makeItem, makeNormalItem and makeLore helpers.
 */
package me.Chemical.CC.PlayerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.Chemical.CC.Prices.Price;
import me.Chemical.CC.Ranks.RankMain;
import me.Chemical.CC.Runnables.LeaderBoard;
import me.Chemical.CC.Upgrades.Upgrade;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All members are static and the class keeps no fields, so each call reads game data fresh.
 */
public class GUI {

	/**
	 * Slots count from 0 across rows of 9, so this 54-slot chest has six rows; slot 19, for
	 * example, is row 2, column 1 (2*9+1).
	 */
	public static void openClicker(Player p) {

		ItemStack back = makeNormalItem(Material.STONE_BUTTON, 1,
				ChatColor.GRAY + "Exit", ChatColor.DARK_RED
						+ "Click me to go exit");
		// Colour codes sit between "Cookie" and "Crafter" in the title, so the joined word never
		// appears in it; getInventory therefore tests for the two words separately.
		Inventory clicker = Bukkit.createInventory(p, 54, ""
				+ ChatColor.RED + ChatColor.BOLD + "Cookie" + ChatColor.BLUE
				+ ChatColor.BOLD + "Crafter");
		ItemStack comingSoon = makeNormalItem(Material.REDSTONE_BLOCK, 1,
				ChatColor.MAGIC + "|" + ChatColor.RESET + "" + ChatColor.RED
						+ "Coming Soon!" + ChatColor.RESET + ChatColor.MAGIC
						+ "|", "Coming soon!");
		
		// Damage value 9 selects the pane colour, and the single-space name hides the default item
		// name on hover.
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 9);
		
		ItemMeta gm = glass.getItemMeta();
		gm.setDisplayName(" ");
		glass.setItemMeta(gm);
		
		// The cookie and building slots set here must match the ones setItems rewrites, since that
		// method refreshes them without reopening the menu.
		clicker.setItem(19, theCookie(p));
		clicker.setItem(22, cursor(p));
		clicker.setItem(23, grandma(p));
		clicker.setItem(24, farm(p));
		clicker.setItem(25, factory(p));
		clicker.setItem(26, mine(p));
		clicker.setItem(31, shipment(p));
		clicker.setItem(32, lab(p));
		clicker.setItem(33, portal(p));
		clicker.setItem(34, timeMachine(p));
		// Slot 35 is the tenth place in the two building rows (22-26 and 31-35), so a placeholder
		// fills it.
		clicker.setItem(35, comingSoon);
		clicker.setItem(4, statItem(p));
		clicker.setItem(5, makeNormalItem(Material.ANVIL, 1,
				ChatColor.AQUA + "Upgrades", ChatColor.RED
						+ "You can upgrade your buildings here!"));
		clicker.setItem(6, makeNormalItem(Material.DIAMOND, 1,
				ChatColor.DARK_AQUA + "Leaderboards", ChatColor.YELLOW
						+ "Click me to watch the leaderboards"));
		clicker.setItem(7, comingSoon);
		clicker.setItem(8, makeNormalItem(Material.BLAZE_POWDER, 1,
				ChatColor.DARK_RED + "Reset", ChatColor.GRAY
						+ "Click to reset all your stats"));

		// Panes at 12-17 form a bar across row 1 from column 3, and 3, 21, 30, 39 and 48 form a
		// bar down column 3, separating the cookie on the left from the building grid on the
		// right.
		clicker.setItem(3, glass);
		clicker.setItem(12, glass);
		clicker.setItem(13, glass);
		clicker.setItem(14, glass);
		clicker.setItem(15, glass);
		clicker.setItem(16, glass);
		clicker.setItem(17, glass);
		clicker.setItem(21, glass);
		clicker.setItem(30, glass);
		clicker.setItem(39, glass);
		clicker.setItem(48, glass);
		
		// Slot 53 is the last slot, the bottom-right corner.
		clicker.setItem(53, back);

		p.openInventory(clicker);

	}

	public static Inventory upgradeInventory(Player p) {
		ItemStack back = makeNormalItem(Material.STONE_BUTTON, 1,
				ChatColor.GRAY + "Back", ChatColor.DARK_RED
						+ "Click me to go back");
		Inventory inv = Bukkit.createInventory(p, 54, ChatColor.AQUA + ""
				+ ChatColor.BOLD + "Upgrades");

		// Upgrade ids come in blocks per building, but the blocks are not in building order (farms
		// 13-18 precede factories 7-12 here); the loops run in the order the items should appear,
		// and each passes the building map whose count unlocks that block.
		for (int i = 1; i <= 6; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.cursors));

		}

		for (int i = 19; i <= 24; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.grandmas));

		}

		for (int i = 13; i <= 18; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.farms));

		}

		for (int i = 7; i <= 12; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.factories));

		}

		for (int i = 31; i <= 36; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.mines));

		}

		for (int i = 43; i <= 48; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.shipments));

		}

		for (int i = 25; i <= 30; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.labs));

		}

		for (int i = 37; i <= 42; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.portals));

		}

		// Only five ids, 49-53, belong to time machines, so this block is one shorter than the
		// six-id blocks above.
		for (int i = 49; i <= 53; i++) {

			inv.addItem(makeUpgrade(Upgrade.getByID(i), p,
					Cookies.timemachines));

		}

		// This runs after the loops, which add items into free slots; setItem then places the back
		// button directly in slot 53.
		inv.setItem(53, back);

		return inv;
	}

	/**
	 * The 45-slot, five-row chest has no holder; YES fills slots 18-20 on the left of row 2 and NO
	 * fills 24-26 on the right, leaving 21-23 empty between them.
	 */
	public static Inventory resetGUI() {
		ItemStack yes = makeNormalItem(Material.WOOL, 1, ChatColor.GREEN + ""
				+ ChatColor.BOLD + "YES", ChatColor.GREEN + ""
				+ "Click me to reset");
		// Durability is set after makeNormalItem because that helper takes only material, amount,
		// name and lore; the value selects the wool colour.
		yes.setDurability((short) 5);

		ItemStack no = makeNormalItem(Material.WOOL, 1, ChatColor.RED + ""
				+ ChatColor.BOLD + "NO", ChatColor.RED
				+ "Click me to cancel");
		no.setDurability((short) 14);

		Inventory inv = Bukkit.createInventory(null, 45, ChatColor.GOLD
				+ "Are you sure?");

		inv.setItem(20, yes);
		inv.setItem(19, yes);
		inv.setItem(18, yes);

		inv.setItem(24, no);
		inv.setItem(25, no);
		inv.setItem(26, no);

		return inv;
	}

	/**
	 * Each icon is a stack of 10, so the count shown on the slot matches the top-10 lore.
	 */
	public static Inventory leaderBoard() {
		Inventory leaderBoard = Bukkit.createInventory(null, 27, ChatColor.DARK_AQUA
				+ "Leaderboards");
		ItemStack bestCookies = makeNormalItem(Material.COOKIE, 10,
				ChatColor.DARK_RED + "Cookie Leaderboard", ChatColor.YELLOW
						+ "Top 10 biggest amounts of Cookies");
		ItemStack bestCPS = makeNormalItem(Material.PISTON_BASE, 10,
				ChatColor.AQUA + "CPS Leaderboard - Coming soon", ChatColor.YELLOW
						+ "Top 10 biggest amounts of CPS");
		ItemStack bestCPC = makeNormalItem(Material.ARROW, 10,
				ChatColor.GRAY + "CPC Leaderboard - Coming soon", ChatColor.YELLOW
						+ "Top 10 biggest amounts of CPC");
		leaderBoard.setItem(12, bestCookies);
		leaderBoard.setItem(13, bestCPS);
		leaderBoard.setItem(14, bestCPC);
		return leaderBoard;
	}

	/**
	 * Names and amounts come from LeaderBoard's static fields p1-p10 and i1-i10 as they stand when
	 * this runs, and each stack's amount equals its place, so the item count shows the rank.
	 */
	public static Inventory cookieLB() {
		Inventory cookieLB = Bukkit.createInventory(null, 27, ChatColor.RED
				+ "Cookie Leaderboard");
		ItemStack f = makeNormalItem(Material.DIAMOND_BLOCK, 1,
				ChatColor.AQUA + LeaderBoard.p1, ChatColor.GREEN + ""
						+ LeaderBoard.i1 + " " + "Cookies");
		ItemStack s = makeNormalItem(Material.GOLD_BLOCK, 2, ChatColor.GOLD
				+ LeaderBoard.p2, ChatColor.GREEN + "" + LeaderBoard.i2 + " "
				+ "Cookies");
		ItemStack t = makeNormalItem(Material.IRON_BLOCK, 3, ChatColor.BLUE
				+ LeaderBoard.p3, ChatColor.GREEN + "" + LeaderBoard.i3 + " "
				+ "Cookies");
		ItemStack p4 = makeNormalItem(Material.SIGN, 4,
						ChatColor.RED + LeaderBoard.p4, ChatColor.GREEN + "" + LeaderBoard.i4 + " " + "Cookies");
		ItemStack p5 = makeNormalItem(Material.SIGN, 5,
				ChatColor.RED + LeaderBoard.p5, ChatColor.GREEN + "" + LeaderBoard.i5 + " " + "Cookies");
		ItemStack p6 = makeNormalItem(Material.SIGN, 6,
				ChatColor.RED + LeaderBoard.p6, ChatColor.GREEN + "" + LeaderBoard.i6 + " " + "Cookies");
		ItemStack p7 = makeNormalItem(Material.SIGN, 7,
				ChatColor.RED + LeaderBoard.p7, ChatColor.GREEN + "" + LeaderBoard.i7 + " " + "Cookies");
		ItemStack p8 = makeNormalItem(Material.SIGN, 8, ChatColor.RED
				+ LeaderBoard.p8, ChatColor.GREEN + "" + LeaderBoard.i8 + " "
				+ "Cookies");
		ItemStack p9 = makeNormalItem(Material.SIGN, 9, ChatColor.RED
				+ LeaderBoard.p9, ChatColor.GREEN + "" + LeaderBoard.i9 + " "
				+ "Cookies");
		ItemStack p10 = makeNormalItem(Material.SIGN, 10, ChatColor.RED
				+ LeaderBoard.p10, ChatColor.GREEN + "" + LeaderBoard.i10 + " "
				+ "Cookies");

		// Places form a pyramid: first at top centre (4), second to fourth centred in row 1
		// (12-14), fifth to ninth in row 2 (20-24), and tenth at the end of row 2 (26).
		cookieLB.setItem(4, f);
		cookieLB.setItem(12, s);
		cookieLB.setItem(13, t);
		cookieLB.setItem(14, p4);
		cookieLB.setItem(20, p5);
		cookieLB.setItem(21, p6);
		cookieLB.setItem(22, p7);
		cookieLB.setItem(23, p8);
		cookieLB.setItem(24, p9);
		cookieLB.setItem(26, p10);
		return cookieLB;
	}

	public static ItemStack statItem(Player p) {

		// The empty fourth argument makes makeLore return three lines: all-time cookies, total
		// buildings and the rank looked up by player name.
		ItemStack item = makeItem(Material.BOOKSHELF,
				1,
				ChatColor.DARK_GREEN + "Stats",
				makeLore(
						ChatColor.GREEN
								+ "All time cookies: "
								+ ChatColor.RED
								+ Cookies.getAllTimeCookies(p),
						(ChatColor.GREEN + "Total buildings: " + ChatColor.RED + Cookies
								.getTotalBuildings(p)),
						(ChatColor.GOLD + "Rank: " + ChatColor.DARK_AQUA + RankMain
								.getRank(p.getName())), ""));

		return item;
	}

	public static void openInv(Player p, Inventory inv) {
		p.openInventory(inv);
	}

	/**
	 * Returns the player's open view only when its title contains both words of the clicker title;
	 * any other open view gives null.
	 */
	public static InventoryView getInventory(Player p) {

		InventoryView inv = null;

		if (p.getOpenInventory().getTitle().contains("Cookie") && p.getOpenInventory().getTitle().contains("Crafter")) {
			inv = p.getOpenInventory();
		}

		return inv;
	}

	/**
	 * Takes a threshold from the Math.buy* formula for the building type, given how many of that
	 * building the player owns, and returns GREEN when current cookies reach it, RED otherwise.
	 * With 120 cookies and a threshold of 100 the result is GREEN; with 99 it is RED. A type that
	 * matches no branch leaves the threshold at 0, which any balance of 0 or more meets.
	 */
	public static ChatColor getPriceColor(Player p, BuildingType bt) {
		long i = 0;
		boolean can = false;

		if (bt == BuildingType.CURSOR) {
			i = me.Chemical.CC.Math.buyCursor(Cookies.getBuildingNumber(p, Cookies.cursors));
		}
		if (bt == BuildingType.GRANDMA) {
			i = me.Chemical.CC.Math.buyGrandma(Cookies.getBuildingNumber(p, Cookies.grandmas));
		}
		if (bt == BuildingType.FARM) {
			i = me.Chemical.CC.Math.buyFarm(Cookies.getBuildingNumber(p, Cookies.farms));
		}
		if (bt == BuildingType.FACTORY) {
			i = me.Chemical.CC.Math.buyFactory(Cookies.getBuildingNumber(p, Cookies.factories));
		}
		if (bt == BuildingType.MINE) {
			i = me.Chemical.CC.Math.buyMine(Cookies.getBuildingNumber(p, Cookies.mines));
		}
		if (bt == BuildingType.LAB) {
			i = me.Chemical.CC.Math.buyLab(Cookies.getBuildingNumber(p, Cookies.labs));
		}
		if (bt == BuildingType.SHIPMENT) {
			i = me.Chemical.CC.Math.buyShipment(Cookies.getBuildingNumber(p, Cookies.shipments));
		}
		if (bt == BuildingType.PORTAL) {
			i = me.Chemical.CC.Math.buyPortal(Cookies.getBuildingNumber(p, Cookies.portals));
		}
		if (bt == BuildingType.TIMEMACHINE) {
			i = me.Chemical.CC.Math.buyTimeMachine(Cookies.getBuildingNumber(p, Cookies.timemachines));
		}

		if (Cookies.getCurrentCookies(p) >= i) {
			can = true;
		} else {
			can = false;
		}

		if (can) {
			return ChatColor.GREEN;
		}

		else {
			return ChatColor.RED;
		}
	}

	/**
	 * Requires the clicker to be the player's open view, because each line calls getInventory and
	 * writes into the view it returns; slot 4, the stats item, is refreshed together with the
	 * cookie and the buildings.
	 */
	public static void setItems(Player p) {

		getInventory(p).setItem(4, statItem(p));
		getInventory(p).setItem(19, theCookie(p));
		getInventory(p).setItem(22, cursor(p));
		getInventory(p).setItem(23, grandma(p));
		getInventory(p).setItem(24, farm(p));
		getInventory(p).setItem(25, factory(p));
		getInventory(p).setItem(26, mine(p));
		getInventory(p).setItem(31, shipment(p));
		getInventory(p).setItem(32, lab(p));
		getInventory(p).setItem(33, portal(p));
		getInventory(p).setItem(34, timeMachine(p));

	}

	public static ItemStack cursor(Player p) {

		// The price text comes from Cookies.getFinalPrice while its colour comes from
		// getPriceColor's threshold; the CPS line is a per-building rate from Price that takes no
		// player argument.
		ItemStack item = makeItem(
				Material.ARROW,
				1,
				ChatColor.RESET + "" + ChatColor.BOLD + "Cursor",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.CURSOR)
						+ Cookies.getFinalPrice(p, BuildingType.CURSOR),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.cursorCPS(),
						ChatColor.AQUA + "Number of cursors owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.cursors),
						""));

		return item;

	}

	public static ItemStack grandma(Player p) {

		ItemStack item = makeItem(
				Material.CAKE,
				1,
				ChatColor.YELLOW + "" + ChatColor.BOLD + "Grandma",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.GRANDMA)
						+ Cookies.getFinalPrice(p, BuildingType.GRANDMA),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.grandmaCPS(),
						ChatColor.AQUA + "Number of grandmas owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.grandmas),
						""));

		return item;

	}

	public static ItemStack farm(Player p) {
		ItemStack item = makeItem(
				Material.INK_SACK,
				1,
				ChatColor.DARK_RED + "" + ChatColor.BOLD + "Farm",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.FARM)
						+ Cookies.getFinalPrice(p, BuildingType.FARM),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.farmCPS(),
						ChatColor.AQUA + "Number of farms owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.farms),
						""));

		// INK_SACK is a dye item whose variant comes from the damage value, so 3 selects the dye
		// shown as the farm icon.
		item.setDurability((short) 3);

		return item;
	}

	public static ItemStack factory(Player p) {
		ItemStack item = makeItem(
				Material.PISTON_BASE,
				1,
				ChatColor.RED + "" + ChatColor.BOLD + "Factory",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.FACTORY)
						+ Cookies.getFinalPrice(p, BuildingType.FACTORY),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.factoryCPS(),
						ChatColor.AQUA + "Number of factories owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.factories),
						""));

		return item;
	}

	public static ItemStack mine(Player p) {

		ItemStack item = makeItem(
				Material.MINECART,
				1,
				ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "Mine",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.MINE)
						+ Cookies.getFinalPrice(p, BuildingType.MINE),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.mineCPS(),
						ChatColor.AQUA + "Number of mines owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.mines),
						""));

		return item;

	}

	public static ItemStack shipment(Player p) {

		ItemStack item = makeItem(
				Material.FIREWORK,
				1,
				ChatColor.BLUE + "" + ChatColor.BOLD + "Shipment",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.SHIPMENT)
						+ Cookies.getFinalPrice(p, BuildingType.SHIPMENT),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.shipmentCPS(),
						ChatColor.AQUA + "Number of shipments owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.shipments),
						""));
		return item;
	}

	public static ItemStack lab(Player p) {

		ItemStack item = makeItem(
				Material.BREWING_STAND_ITEM,
				1,
				ChatColor.GOLD + "" + ChatColor.BOLD + "Lab",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.LAB)
						+ Cookies.getFinalPrice(p, BuildingType.LAB),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.labCPS(),
						ChatColor.AQUA + "Number of labs owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.labs),
						""));
		return item;
	}

	public static ItemStack portal(Player p) {

		ItemStack item = makeItem(
				Material.ENDER_PORTAL_FRAME,
				1,
				ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Portal",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.PORTAL)
						+ Cookies.getFinalPrice(p, BuildingType.PORTAL),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.portalCPS(),
						ChatColor.AQUA + "Number of portals owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p, Cookies.portals),
						""));
		return item;
	}

	public static ItemStack timeMachine(Player p) {

		ItemStack item = makeItem(
				Material.BEACON,
				1,
				ChatColor.AQUA + "" + ChatColor.BOLD + "Time Machine",
				makeLore(ChatColor.GOLD + "Price: "
						+ getPriceColor(p, BuildingType.TIMEMACHINE)
						+ Cookies.getFinalPrice(p, BuildingType.TIMEMACHINE),
						ChatColor.BLUE + "CPS: " + ChatColor.GREEN
								+ Price.timeMachineCPS(),
						ChatColor.AQUA + "Number of time machines owned: "
								+ ChatColor.GREEN
								+ Cookies.getBuildingNumber(p,
										Cookies.timemachines), ""));
		return item;
	}

	public static ItemStack theCookie(Player p) {

		// DecimalFormat.getInstance formats for the default locale with grouping and at most three
		// fraction digits, so in a US locale 1234567.891 becomes "1,234,567.891" and 2.0 becomes
		// "2".
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
		double i = Cookies.getCurrentCookies(p);
		String s = df.format(i);

		ItemStack mainCookie = makeItem(
				Material.COOKIE,
				1,
				ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "The Cookie",
				makeLore(ChatColor.BOLD + "" + ChatColor.DARK_RED
						+ "Total Cookies: " + ChatColor.GREEN + s,
						ChatColor.YELLOW + "Total CPS: " + ChatColor.GREEN
								+ Cookies.getTotalCPS(p) + " ", ChatColor.GOLD
								+ "CPC: " + ChatColor.GREEN + CPC.getCPC(p), ""));

		return mainCookie;
	}

	// Upgrades already owned or not yet unlocked show as an empty slot
	private static ItemStack makeUpgrade(Upgrade up, Player p,
			HashMap<String, Integer> map) {

		// An upgrade shows only when the player lacks it and owns at least the required count of
		// its building; if 10 are needed, owning 12 shows it and owning 5 gives air.
		if ((!Upgrade.hasUpgrade(p, up))
				&& (up.getQuantityNeeded() <= Cookies.getBuildingNumber(p, map))) {

			DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
			double i = up.getPrice();
			// The price is formatted the same way as the cookie balance, so 1500.0 shows as
			// "1,500" in a US locale.
			String s = df.format(i);

			ItemStack item = makeItem(Material.MAP, 1, ChatColor.DARK_AQUA
					+ up.getName(),
					makeLore(ChatColor.GREEN + "Price: " + ChatColor.GOLD + s,
							ChatColor.GREEN + "Quantity needed: "
									+ ChatColor.YELLOW + up.getQuantityNeeded()
									+ " " + ChatColor.BOLD + up.getQType(),
							ChatColor.BLUE + "" + ChatColor.ITALIC
									+ up.getEffect(), ""));

			// The upgrade's id is stored as the item's durability, so the id travels with the
			// item.
			item.setDurability((short) Upgrade.getId(up));

			return item;

		}

		return new ItemStack(Material.AIR);

	}

	/**
	 * Replaces the whole lore with the selected lines in a fixed order: cookies, then CPS, then
	 * CPC; with every flag false the lore becomes empty. The display name is read and written back
	 * unchanged.
	 */
	public static void setItemName(ItemStack item, boolean totalCookies,
			boolean totalCPS, boolean cpc, Player p) {

		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
		double i = Cookies.getCurrentCookies(p);
		String s = df.format(i);
		List<String> lore = new ArrayList<String>();

		String name = item.getItemMeta().getDisplayName();
		ItemMeta im = item.getItemMeta();

		im.setDisplayName(name);

		if (totalCookies) {
			lore.add(ChatColor.BOLD + "" + ChatColor.DARK_RED
					+ "Total Cookies: " + ChatColor.GREEN + s);
		}
		if (totalCPS) {
			lore.add(ChatColor.YELLOW + "Total CPS: " + ChatColor.GREEN
					+ Cookies.getTotalCPS(p));
		}
		if (cpc) {
			lore.add(ChatColor.GOLD + "CPC: " + ChatColor.GREEN + CPC.getCPC(p));
		}

		im.setLore(lore);
		item.setItemMeta(im);
	}

	/**
	 * line1 is always added; each later argument is skipped when it is "", so callers pass "" to
	 * get fewer than four lines.
	 */
	public static List<String> makeLore(String line1, String line2,
			String line3, String line4) {
		List<String> list = new ArrayList<String>();

		list.add(line1);

		if (line2 != "") {
			list.add(line2);
		}
		if (line3 != "") {
			list.add(line3);
		}
		if (line4 != "") {
			list.add(line4);
		}

		return list;
	}

	/**
	 * getItemMeta hands back a copy, so name and lore changes reach the stack only through the
	 * setItemMeta call at the end.
	 */
	public static ItemStack makeItem(Material m, int number, String name,
			List<String> lore) {
		ItemStack item = new ItemStack(m, number);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		itemMeta.setLore(lore);

		item.setItemMeta(itemMeta);
		return item;
	}

	public static ItemStack makeNormalItem(Material m, int number, String name,
			String lore) {
		ItemStack item = new ItemStack(m, number);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		// The single lore string is wrapped in a one-element list, so the item shows exactly one
		// lore line.
		itemMeta.setLore(Arrays.asList(lore));

		item.setItemMeta(itemMeta);

		return item;
	}

}

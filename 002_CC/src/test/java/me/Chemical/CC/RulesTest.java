/*
 * Calls the plug-in's rule methods directly with hand-built data and players, and drives a
 * CookieServer through the less common branches of the commands and clicks. The rule tests share
 * state through the static Main.data and the building maps of Cookies, which player() and the rank
 * test replace or overwrite before each use. The CPS and CPC rank test also needs players online,
 * so it starts a bare Server and joins them first.
 */
package me.Chemical.CC;

import static me.Chemical.CC.CookieServer.assertHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import me.Chemical.CC.PlayerUtils.BuildingType;
import me.Chemical.CC.PlayerUtils.CPC;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.Ranks.RankMain;
import me.Chemical.CC.Upgrades.Upgrade;
import me.Chemical.CC.Upgrades.CursorUp.Cursor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The rules the jobs rest on: prices, cookies per second and per click, stored upgrades, ranks,
// and the branches of the commands, the right click and the cookies per second
public class RulesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// A player with these upgrades (one id or a list), cursors, grandmas and farms, and no other building
	private static Player player(String name, Object upgrades, int cursors, int grandmas, int farms)
	{
		// Each call replaces Main.data with an empty configuration, wiping any player set up
		// before.
		Main.data = new YamlConfiguration();
		Main.data.set("Cookies.Players." + name + ".Upgrades", upgrades);
		// The other six building counts are set to 0 so the CPS sums count only cursors, grandmas
		// and farms.
		for (HashMap<String, Integer> map : Arrays.asList(Cookies.factories, Cookies.mines, Cookies.shipments, Cookies.labs, Cookies.portals, Cookies.timemachines))
		{
			map.put(name, 0);
		}
		Cookies.cursors.put(name, cursors);
		Cookies.grandmas.put(name, grandmas);
		Cookies.farms.put(name, farms);
		return new Player(null, name);
	}

	@Test
	public void pricesStartAtTheBaseAndGrowBy15Percent()
	{
		assertEquals(15, Math.buyCursor(0));
		assertEquals(17, Math.buyCursor(1));
		assertEquals(404, Math.buyGrandma(10));
		assertEquals(500, Math.buyFarm(0));
		assertEquals(3000, Math.buyFactory(0));
		assertEquals(10000, Math.buyMine(0));
		assertEquals(40000, Math.buyShipment(0));
		assertEquals(200000, Math.buyLab(0));
		assertEquals(1666666, Math.buyPortal(0));
		assertEquals(123456789, Math.buyTimeMachine(0));
		// 123456789 × 1.15^21 is about 2.32 billion, above Integer.MAX_VALUE of 2147483647, so
		// this price must come back as a long.
		assertEquals(2323644176L, Math.buyTimeMachine(21));
	}

	@Test
	public void cpsOfBuildingsWithAndWithoutUpgrades()
	{
		Player p = player("Cps", 0, 10, 2, 5);
		// 10 cursors at 0.1, 2 grandmas at 0.5 and 5 farms at 4 give 1.0, 1.0 and 20.0.
		assertEquals(1.0, Cookies.getCPS(p, BuildingType.CURSOR), 1e-9);
		assertEquals(1.0, Cookies.getCPS(p, BuildingType.GRANDMA), 1e-9);
		assertEquals(20.0, Cookies.getCPS(p, BuildingType.FARM), 1e-9);
		// Thousand fingers, Forwards from grandma, Steel-plated rolling pins
		Main.data.set("Cookies.Players.Cps.Upgrades", Arrays.asList(4, 19, 20));
		assertEquals(1.7, Cookies.getCPS(p, BuildingType.CURSOR), 1e-9);
		assertEquals(2.6, Cookies.getCPS(p, BuildingType.GRANDMA), 1e-9);
		// The total adds the upgraded 1.7 and 2.6 to the farms' unchanged 20.0, giving 24.3.
		assertEquals(24.3, Cookies.getTotalCPS(p), 0);
	}

	@Test
	public void cpcGrowsWithCursorUpgrades()
	{
		Player p = player("Cpc", 0, 0, 0, 5);
		// With no upgrade CPC is 1.0 even with five farms; the single id 1 doubles it to 2.0.
		assertEquals(1.0, CPC.getCPC(p), 0);
		Main.data.set("Cookies.Players.Cpc.Upgrades", 1);
		assertEquals(2.0, CPC.getCPC(p), 0);
		Main.data.set("Cookies.Players.Cpc.Upgrades", Arrays.asList(1, 2, 3, 4));
		assertEquals(8.5, CPC.getCPC(p), 0);
	}

	@Test
	public void upgradesStoredAsOneNumberOrAList()
	{
		Player p = player("Up", 1, 0, 0, 0);
		// Upgrades may be stored as one number or as a list, and hasUpgrade must read both forms.
		assertTrue(Upgrade.hasUpgrade(p, Cursor.RIF));
		assertFalse(Upgrade.hasUpgrade(p, Cursor.CTPC));
		Main.data.set("Cookies.Players.Up.Upgrades", Arrays.asList(1, 2));
		assertTrue(Upgrade.hasUpgrade(p, Cursor.RIF));
		assertTrue(Upgrade.hasUpgrade(p, Cursor.CTPC));
		assertFalse(Upgrade.hasUpgrade(p, Cursor.ambidextrous));
	}

	@Test
	public void rankOrdersPlayersByCookies()
	{
		Main.data = new YamlConfiguration();
		Main.data.set("Cookies.Players.Ann.TotalCookies", 50.0);
		Main.data.set("Cookies.Players.Bob.TotalCookies", 200.0);
		Main.data.set("Cookies.Players.Cid.TotalCookies", 10.0);
		// Ranks count from 1 by TotalCookies, highest first; a player with no data gets 0.
		assertEquals(1, RankMain.getRank("Bob"));
		assertEquals(2, RankMain.getRank("Ann"));
		assertEquals(3, RankMain.getRank("Cid"));
		assertEquals(0, RankMain.getRank("Dan"));
	}

	@Test
	public void cpsAndCpcRanksOrderTheOnlinePlayersByTheirOwn() throws Exception
	{
		Server server = new Server(folder.getRoot(), System.out);
		server.start();
		server.console("join Ann");
		server.console("join Bob");
		player("Bob", 0, 0, 0, 0);
		player("Ann", 1, 10, 0, 0);
		// The player call for Ann replaced Main.data, so Bob's upgrades are set again, and Cid
		// gets data without ever joining.
		Main.data.set("Cookies.Players.Bob.Upgrades", 0);
		Main.data.set("Cookies.Players.Cid.Upgrades", 0);
		assertEquals(1, RankMain.getCPSRank("Ann"));
		assertEquals(2, RankMain.getCPSRank("Bob"));
		assertEquals(1, RankMain.getCPCRank("Ann"));
		assertEquals(2, RankMain.getCPCRank("Bob"));
		assertEquals(0, RankMain.getCPSRank("Cid"));
	}

	@Test
	public void commandsCheckPermissionsAndUsage() throws Exception
	{
		CookieServer cc = new CookieServer(folder.getRoot());
		cc.run("join Ann", "join Bob", "op Bob");
		for (String command : new String[] { "get", "give Bob", "add Bob 5", "reload", "update" })
		{
			assertHas(cc.run("chat Ann /cc " + command), "[Ann] [CookieCrafter] You don't have the permission to use this command :(");
		}
		assertHas(cc.run("chat Bob /cc give"), "The correct usage is /cc give <Player_Name>");
		assertHas(cc.run("chat Bob /cc give Bob"), "To get a cookie for yourself use /cc get !");
		assertHas(cc.run("chat Bob /cc give Zed"), "Zed Is offline!");
		// give with a name and an amount falls into the add usage message, as do add calls with
		// too few arguments.
		for (String command : new String[] { "add", "add Ann", "give Ann 5" })
		{
			assertHas(cc.run("chat Bob /cc " + command), "Usage - /cc add [Player] [Amount]");
		}
		assertHas(cc.run("chat Bob /cc add Zed 5"), "Zed Is offline!");
		// With ccAdd off, after a reload, even an operator's add is refused.
		CookieServer.write(folder.getRoot(), "config.yml", "Config:\n  Options:\n    ccAdd: false\n");
		cc.run("chat Bob /cc reload");
		assertHas(cc.run("chat Bob /cc add Ann 5"), "Cheating is disabled!");
	}

	@Test
	public void slotOutsideTheInventoryBecomesOne() throws Exception
	{
		CookieServer.write(folder.getRoot(), "config.yml", "Config:\n  Options:\n    Slot: 40\n");
		// Slot 40 lies outside the inventory, so start writes 1 back into config.yml.
		assertEquals(1, new CookieServer(folder.getRoot()).yml("config.yml").get("Config.Options.Slot"));
	}

	@Test
	public void onlyARightClickWithTheCrafterOpensTheClicker() throws Exception
	{
		CookieServer cc = new CookieServer(folder.getRoot());
		cc.run("join Bob", "op Bob", "chat Bob /cc get");
		Player bob = Bukkit.getPlayer("Bob");
		bob.getInventory().setItem(1, new ItemStack(Material.COOKIE));
		// Events fired straight through the plugin manager test a left click and a right click on
		// a block; a plain cookie in slot 1 and an empty slot 2 must not open the clicker either.
		cc.server.getPluginManager().callEvent(new PlayerInteractEvent(bob, Action.LEFT_CLICK_AIR));
		cc.run("hold Bob 1", "rightclick Bob", "hold Bob 2", "rightclick Bob");
		assertEquals("container.crafting", cc.title("Bob"));
		cc.run("hold Bob 0");
		// Only a right click while holding the crafter in slot 0 opens it.
		cc.server.getPluginManager().callEvent(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK));
		assertEquals("CookieCrafter", cc.title("Bob"));
	}

	@Test
	public void cookiesPerSecondOnlyWithTheClickerOpen() throws Exception
	{
		CookieServer.write(folder.getRoot(), "data.yml", "Cookies:\n  Players:\n    Bob:\n      Cursors: 10\n");
		CookieServer cc = new CookieServer(folder.getRoot());
		cc.run("join Bob", "op Bob", "chat Bob /cc get");
		// 80 ticks with ten cursors pass before the clicker opens, and none of them earn cookies.
		cc.tick(80);
		cc.run("rightclick Bob");
		assertHas(cc.text("Bob", 19), "Total Cookies: 0,");
	}
}

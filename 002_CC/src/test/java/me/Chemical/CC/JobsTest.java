/*
 * Starts a fresh CookieServer on the test's temporary folder, drives it with console lines (join,
 * op, chat, click, rightclick) and hand-stepped ticks, and checks what it printed, the names and
 * lore of items in the open view, and the YAML files the plug-in writes. Clicker tests call
 * openClicker first, because the slots they click belong to the 54-slot CookieCrafter view. Some
 * tests stop the server before reading data.yml, and one starts a second server on the same folder
 * to see what a restart restores.
 */
package me.Chemical.CC;

import static me.Chemical.CC.CookieServer.assertHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

// One test for each job of the plug-in, run on the stand-in server as a player would
public class JobsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every call starts a server on the same root folder, so a second call in one test finds the
	 * files the first left behind.
	 */
	private CookieServer start() throws Exception
	{
		return new CookieServer(folder.getRoot());
	}

	@Test
	public void startWritesConfigAndData() throws Exception
	{
		CookieServer cc = start();
		assertHas(cc.run(), "Cookie Crafter 1.0 is now Enabled");
		File config = new File(folder.getRoot(), "plugins/CookieCrafter/config.yml");
		// Read as raw text, since a comment line is not a value the parsed YAML can give back.
		assertTrue(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).startsWith("# Cookie Crafter config file!\n"));
		YamlConfiguration yml = cc.yml("config.yml");
		assertEquals(false, yml.get("Config.Options.GiveCookieOnJoin"));
		assertEquals(1, yml.get("Config.Options.Slot"));
		assertEquals(true, yml.get("Config.Options.ccAdd"));
		assertEquals(false, yml.get("Config.Options.OnlyLeftClick"));
		assertEquals(true, yml.get("Extra.AutoUpdate"));
		assertEquals(true, yml.get("Extra.Stats"));
		assertTrue(new File(folder.getRoot(), "plugins/CookieCrafter/data.yml").exists());
	}

	@Test
	public void helpShowsPlainLinesThenCommandLines() throws Exception
	{
		CookieServer cc = start();
		cc.run("join Bob");
		// The alias /cookiecrafter and an unknown subcommand must print exactly the same help as
		// bare /cc.
		String help = cc.run("chat Bob /cc");
		assertEquals(help, cc.run("chat Bob /cookiecrafter"));
		assertEquals(help, cc.run("chat Bob /cc what"));
		String[] lines = help.split("\n");
		assertHas(lines[0], "COMMANDS");
		assertHas(lines[1], "Try to hover your mouse over the commands");
		String[] commands = { "get", "give", "add", "reload", "update" };
		for (int i = 0; i < commands.length; i++)
		{
			JsonObject part = JsonParser.parseString(lines[2 + i].substring("[Bob] ".length())).getAsJsonObject()
					.getAsJsonArray("extra").get(1).getAsJsonObject();
			assertTrue(part.get("text").getAsString().startsWith("cc " + commands[i]));
			assertEquals("Click me to write the command", part.getAsJsonObject("hoverEvent").get("value").getAsString());
			assertTrue(part.getAsJsonObject("clickEvent").get("value").getAsString().startsWith("/cc " + commands[i]));
		}
	}

	@Test
	public void getGivesTheCrafter() throws Exception
	{
		CookieServer cc = start();
		cc.run("join Bob", "op Bob");
		assertHas(cc.run("chat Bob /cc get"), "[Bob] [CookieCrafter] We gave you a hot fresh cookie crafter");
		// The default Slot of 1 puts the crafter at inventory index 0, as Slot 3 puts it at index
		// 2 in joinMakesAProfileAndGivesTheCrafter.
		ItemStack crafter = Bukkit.getPlayer("Bob").getInventory().getItem(0);
		assertEquals(Material.COOKIE, crafter.getType());
		assertEquals("Cookie Crafter [(Right Click)]", CookieServer.plain(crafter.getItemMeta().getDisplayName() + " " + crafter.getItemMeta().getLore()));
	}

	@Test
	public void giveSendsTheCrafterToAnother() throws Exception
	{
		CookieServer cc = start();
		cc.run("join Bob", "op Bob", "join Ann");
		String said = cc.run("chat Bob /cc give Ann");
		assertHas(said, "[Ann] [CookieCrafter] We gave you a hot fresh cookie crafter");
		assertHas(said, "[Bob] [CookieCrafter] Your cookie was delivered to Ann");
		assertEquals(Material.COOKIE, Bukkit.getPlayer("Ann").getInventory().getItem(0).getType());
		assertNull(Bukkit.getPlayer("Bob").getInventory().getItem(0));
	}

	@Test
	public void addGivesCookies() throws Exception
	{
		CookieServer cc = start();
		cc.run("join Bob", "op Bob", "join Ann");
		String said = cc.run("chat Bob /cc add Ann 50");
		assertHas(said, "[Bob] [CookieCrafter] You gave Ann 50 Cookies");
		assertHas(said, "[Ann] [CookieCrafter] Bob gave you 50 Cookies");
		// Stopping first makes data.yml on disk hold Ann's 50 cookies before it is read.
		cc.server.stop();
		assertEquals(50.0, cc.yml("data.yml").getDouble("Cookies.Players.Ann.TotalCookies"), 0);
	}

	@Test
	public void reloadAppliesTheConfigAtOnce() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		// Written after start, so only the reload can bring OnlyLeftClick into force; the file
		// holds just that key.
		CookieServer.write(folder.getRoot(), "config.yml", "Config:\n  Options:\n    OnlyLeftClick: true\n");
		assertHas(cc.run("chat Bob /cc reload"), "The cookie config reloaded!");
		// With OnlyLeftClick on, a right click on the cookie in slot 19 adds nothing, while the
		// left click below raises the total from 0 to 1.
		cc.run("click Bob 19 right");
		cc.tick(3);
		assertHas(cc.text("Bob", 19), "Total Cookies: 0,");
		cc.run("click Bob 19 left");
		cc.tick(3);
		assertHas(cc.text("Bob", 19), "Total Cookies: 1,");
		assertEquals(true, cc.yml("config.yml").get("Config.Options.OnlyLeftClick"));
	}

	@Test
	public void updateFetchesOnlyANewerVersion() throws Exception
	{
		// The list names v1.0 then v1.1; the stub updater reads only the last entry, and as 1.1 is
		// newer than 1.0 it copies this jar into plugins/update during start-up.
		File list = folder.newFile("files.json");
		File jar = folder.newFile("CookieCrafter-1.1.jar");
		Files.write(jar.toPath(), "new jar".getBytes(StandardCharsets.UTF_8));
		String newer = "[{\"name\":\"CookieCrafter v1.0\",\"downloadUrl\":\"\"},{\"name\":\"CookieCrafter v1.1\",\"downloadUrl\":\"" + jar.toURI() + "\"}]";
		Files.write(list.toPath(), newer.getBytes(StandardCharsets.UTF_8));
		System.setProperty("updater.url", list.toURI().toString());
		try
		{
			CookieServer cc = start();
			File update = new File(folder.getRoot(), "plugins/update/CookieCrafter.jar");
			assertEquals("new jar", new String(Files.readAllBytes(update.toPath()), StandardCharsets.UTF_8));
			update.delete();
			cc.run("join Bob", "op Bob");
			assertHas(cc.run("chat Bob /cc update"), "The plugin is now updated to the latest version");
			assertTrue(update.exists());
			// With v1.0 last the versions are equal, isNewer gives false and the command reports
			// no update.
			Files.write(list.toPath(), "[{\"name\":\"CookieCrafter v1.0\",\"downloadUrl\":\"\"}]".getBytes(StandardCharsets.UTF_8));
			assertHas(cc.run("chat Bob /cc update"), "No update was found!");
			// Without the list the read fails, the stub returns FAIL_DBO and the command reports a
			// failure.
			list.delete();
			assertHas(cc.run("chat Bob /cc update"), "The update failed!");
		}
		finally
		{
			// Cleared so later servers in this JVM find no update server.
			System.clearProperty("updater.url");
		}
	}

	@Test
	public void joinMakesAProfileAndGivesTheCrafter() throws Exception
	{
		CookieServer.write(folder.getRoot(), "config.yml", "Config:\n  Options:\n    GiveCookieOnJoin: true\n    Slot: 3\n");
		CookieServer cc = start();
		cc.run("join Bob");
		YamlConfiguration data = cc.yml("data.yml");
		for (String count : new String[] { "Cursors", "Grandmas", "Farms", "Factories", "Mines", "Labs", "Shipments", "Portals", "TimeMachines", "TotalCookies", "Upgrades" })
		{
			assertEquals(count, 0, data.get("Cookies.Players.Bob." + count));
		}
		// Slot counts from one, so Slot 3 puts the crafter at index 2.
		ItemStack crafter = Bukkit.getPlayer("Bob").getInventory().getItem(2);
		assertEquals("Cookie Crafter", CookieServer.plain(crafter.getItemMeta().getDisplayName()));
	}

	@Test
	public void rightClickOpensTheClicker() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		assertEquals("CookieCrafter", cc.title("Bob"));
		// Six rows of nine, which is why raw slot 54 below is the first storage slot of Bob's own
		// inventory.
		assertEquals(54, Bukkit.getPlayer("Bob").getOpenInventory().getTopInventory().getSize());
		assertTrue(cc.text("Bob", 19).startsWith("The Cookie"));
		String[] buildings = { "Cursor", "Grandma", "Farm", "Factory", "Mine" };
		for (int i = 0; i < buildings.length; i++)
		{
			assertTrue(cc.text("Bob", 22 + i).startsWith(buildings[i] + " "));
		}
		String[] more = { "Shipment", "Lab", "Portal", "Time Machine" };
		for (int i = 0; i < more.length; i++)
		{
			assertTrue(cc.text("Bob", 31 + i).startsWith(more[i] + " "));
		}
		assertTrue(cc.text("Bob", 4).startsWith("Stats"));
		assertTrue(cc.text("Bob", 5).startsWith("Upgrades"));
		assertTrue(cc.text("Bob", 6).startsWith("Leaderboards"));
		assertTrue(cc.text("Bob", 8).startsWith("Reset"));
		assertTrue(cc.text("Bob", 53).startsWith("Exit"));
		assertEquals(Material.STAINED_GLASS_PANE, cc.item("Bob", 3).getType());
	}

	@Test
	public void clickingTheCookieAddsCpcAndDropsACookie() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		// A click with no type named; after three ticks the lore of slot 19 shows one cookie, the
		// CPC of 1 with no upgrades.
		cc.run("click Bob 19");
		cc.tick(3);
		assertHas(cc.text("Bob", 19), "Total Cookies: 1,");
		// Three more ticks later exactly one plain cookie, without meta and so not the crafter,
		// lies in slots 0 to 2.
		cc.tick(3);
		int fallen = 0;
		for (int slot = 0; slot < 3; slot++)
		{
			if (cc.item("Bob", slot).getType() == Material.COOKIE && !cc.item("Bob", slot).hasItemMeta())
			{
				fallen++;
			}
		}
		assertEquals(1, fallen);
		cc.tick(30);
		for (int slot = 0; slot < 54; slot++)
		{
			assertFalse(cc.item("Bob", slot).getType() == Material.COOKIE && !cc.item("Bob", slot).hasItemMeta());
		}
		// a cookie of his own with lore but no name does nothing
		ItemStack own = new ItemStack(Material.COOKIE);
		ItemMeta meta = own.getItemMeta();
		meta.setLore(Arrays.asList("Baked at home"));
		own.setItemMeta(meta);
		Bukkit.getPlayer("Bob").getInventory().setItem(9, own);
		// Raw slot 54 is slot 9 of Bob's inventory, holding the lore-only cookie; no "Could not
		// pass" line means the click listener did not throw on an item without a display name.
		String said = cc.run("click Bob 54");
		assertFalse(said, said.contains("Could not pass"));
	}

	@Test
	public void buyingABuildingRaisesItsPrice() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		// 20 cookies buy a cursor at 15, leaving 5; the next price is 15 × 1.15 = 17.25, floored
		// to 17, so 12 more are needed.
		cc.run("chat Bob /cc add Bob 20", "click Bob 22");
		assertHas(cc.text("Bob", 22), "Price: 17, CPS: 0.1, Number of cursors owned: 1");
		assertHas(cc.text("Bob", 19), "Total Cookies: 5,");
		assertHas(cc.run("click Bob 22"), "You need 12 more cookies to buy this!");
	}

	@Test
	public void cookiesPerSecondComeEvery40Ticks() throws Exception
	{
		// Ten stored cursors at 0.1 each give 1.0 CPS; 80 ticks after opening yield 1 cookie and
		// the next 40 ticks one more.
		CookieServer.write(folder.getRoot(), "data.yml", "Cookies:\n  Players:\n    Bob:\n      Cursors: 10\n");
		CookieServer cc = start();
		cc.openClicker("Bob");
		cc.tick(80);
		assertHas(cc.text("Bob", 19), "Total Cookies: 1, Total CPS: 1.0");
		cc.tick(40);
		assertHas(cc.text("Bob", 19), "Total Cookies: 2,");
	}

	@Test
	public void upgradesAreBoughtInTheAnvil() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		// 115 cookies pay 15 for a cursor and 100 for Reinforced index finger, leaving 0, so the
		// next upgrade lacks its whole 400.
		cc.run("chat Bob /cc add Bob 115", "click Bob 22", "click Bob 5");
		assertEquals("Upgrades", cc.title("Bob"));
		assertEquals(Material.MAP, cc.item("Bob", 0).getType());
		assertTrue(cc.text("Bob", 0).startsWith("Reinforced index finger"));
		assertTrue(cc.text("Bob", 1).startsWith("Carpal tunnel prevention cream"));
		cc.run("click Bob 0");
		assertTrue(cc.text("Bob", 0).startsWith("Carpal tunnel prevention cream"));
		assertHas(cc.run("click Bob 0"), "You need 400 more cookies to buy this!");
		// Slot 53 of the upgrade view leads back to the clicker, where the bought upgrade has
		// raised CPC from 1.0 to 2.0.
		cc.run("click Bob 53");
		assertHas(cc.text("Bob", 19), "Total Cookies: 0, Total CPS: 0.1 , CPC: 2.0");
	}

	@Test
	public void resetAsksThenClearsTheStats() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		cc.run("chat Bob /cc add Bob 20", "click Bob 22", "click Bob 8");
		assertEquals("Are you sure?", cc.title("Bob"));
		// Slot 24 of the confirmation is the no answer and returns to the clicker; slot 18 is yes,
		// which resets and closes the view.
		cc.run("click Bob 24");
		assertEquals("CookieCrafter", cc.title("Bob"));
		cc.run("click Bob 8");
		assertHas(cc.run("click Bob 18"), "[Bob] [CookieCrafter] Stat reset!");
		assertEquals("container.crafting", cc.title("Bob"));
		cc.server.stop();
		assertEquals(0, cc.yml("data.yml").get("Cookies.Players.Bob.Cursors"));
		assertEquals(0, cc.yml("data.yml").get("Cookies.Players.Bob.TotalCookies"));
	}

	@Test
	public void leaderboardShowsTheTopPlayers() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		cc.run("join Ann", "chat Bob /cc add Ann 50", "chat Bob /cc add Bob 30");
		cc.tick(20);
		cc.run("click Bob 6");
		assertEquals("Leaderboards", cc.title("Bob"));
		cc.run("click Bob 12");
		assertEquals("Cookie Leaderboard", cc.title("Bob"));
		// Ann's 50 beats Bob's 30, so she is first, in slot 4, and he second, in slot 12.
		assertEquals("Ann [50.0 Cookies]", cc.text("Bob", 4));
		assertEquals("Bob [30.0 Cookies]", cc.text("Bob", 12));
		assertEquals(50.0, cc.yml("data.yml").getDouble("Cookies.Players.Ann.TotalCookies"), 0);
	}

	@Test
	public void statsItemShowsCookiesBuildingsAndRank() throws Exception
	{
		CookieServer cc = start();
		cc.run("join Ann", "op Ann", "chat Ann /cc add Ann 100");
		cc.openClicker("Bob");
		cc.run("chat Bob /cc add Bob 20", "click Bob 22");
		// All time cookies stay at 20.0 after 15 are spent on the cursor, and Ann's 100 puts Bob
		// at rank 2.
		assertEquals("Stats [All time cookies: 20.0, Total buildings: 1, Rank: 2]", cc.text("Bob", 4));
	}

	@Test
	public void exitClosesButNotOnDrop() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		cc.run("click Bob 53 drop");
		assertEquals("CookieCrafter", cc.title("Bob"));
		cc.run("click Bob 53");
		assertEquals("container.crafting", cc.title("Bob"));
	}

	@Test
	public void stopSavesAndARestartBringsItBack() throws Exception
	{
		CookieServer cc = start();
		cc.openClicker("Bob");
		// 200 minus 15 for the cursor and 100 for the upgrade leaves 85; 80 ticks at 0.1 CPS add
		// 0.1, giving 85.1 and an all-time 200.1 that the restart must restore.
		cc.run("chat Bob /cc add Bob 200", "click Bob 22", "click Bob 5", "click Bob 0", "click Bob 53");
		cc.tick(80);
		cc.server.stop();
		cc = start();
		cc.openClicker("Bob");
		assertHas(cc.text("Bob", 19), "Total Cookies: 85.1, Total CPS: 0.1 , CPC: 2.0");
		assertHas(cc.text("Bob", 4), "All time cookies: 200.1");
		assertHas(cc.text("Bob", 22), "Number of cursors owned: 1");
	}

	@Test
	public void metricsReportTheAutoUpdaterSetting() throws Exception
	{
		CookieServer.write(folder.getRoot(), "config.yml", "Extra:\n  AutoUpdate: false\n");
		// With AutoUpdate false the Auto updater graph reports 0, and no player has joined yet.
		assertHas(start().run(), "Metrics report: CookieCrafter 1.0, players online: 0, graph \"Config uses\": Auto updater = 0");
	}
}

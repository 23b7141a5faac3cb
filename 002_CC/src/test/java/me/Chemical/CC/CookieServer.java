package me.Chemical.CC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.Assert;

// The plug-in as a server runs it: target/classes packed into plugins/CookieCrafter.jar of a working
// folder and loaded by the stand-in server, whose ticks the tests step by hand
class CookieServer
{
	final File folder;
	final Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	CookieServer(File folder) throws Exception
	{
		this.folder = folder;
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		// Read relative to the working directory, so the tests need the plug-in compiled first and
		// must run from the project folder.
		Path classes = Paths.get("target", "classes");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "CookieCrafter.jar")));
				Stream<Path> files = Files.walk(classes))
		{
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
			{
				// Jar entry names use '/' on every system, so the local separator is replaced.
				jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, jar);
			}
		}
		// Autoflush keeps everything printed in the buffer that run reads.
		server = new Server(folder, new PrintStream(output, true, "UTF-8"));
		server.start();
	}

	// Writes a file of the plug-in's data folder, as an admin would
	static void write(File folder, String name, String text) throws IOException
	{
		File file = new File(folder, "plugins/CookieCrafter/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	// Runs console lines; returns what the server printed since the last call, without colours
	String run(String... lines)
	{
		for (String line : lines)
		{
			server.console(line);
		}
		String text = plain(new String(output.toByteArray(), StandardCharsets.UTF_8));
		// Emptying the buffer makes each call return only the text printed since the previous one.
		output.reset();
		return text;
	}

	String tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			server.tick();
		}
		// Runs no lines, so it only collects what the ticks printed.
		return run();
	}

	// A player joins, is made an operator, gets the cookie crafter and right-clicks it
	void openClicker(String player)
	{
		// The op comes before /cc get, which needs the permission.
		run("join " + player, "op " + player, "chat " + player + " /cc get", "rightclick " + player);
	}

	static void assertHas(String text, String part)
	{
		Assert.assertTrue("no \"" + part + "\" in: " + text, text.contains(part));
	}

	static String plain(String text)
	{
		// Drops ANSI colour escapes and each section sign with the code character after it.
		return text.replaceAll("\u001B\\[[0-9;]*m|\u00A7.", "");
	}

	String title(String player)
	{
		return plain(Bukkit.getPlayer(player).getOpenInventory().getTitle());
	}

	ItemStack item(String player, int slot)
	{
		return Bukkit.getPlayer(player).getOpenInventory().getItem(slot);
	}

	// The display name and lore of an item of the open view, as one line without colours
	String text(String player, int slot)
	{
		ItemStack item = item(player, slot);
		// Only for a slot that holds an item, which is not checked for null. The lore prints as a
		// list, for example "Cookie Crafter [(Right Click)]".
		return plain(item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
	}

	YamlConfiguration yml(String name)
	{
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/CookieCrafter/" + name));
	}
}

// Stand-in for the Minecraft server (CraftBukkit) that hosts Bukkit plug-ins. Run in a working folder,
// it loads the jars in plugins/, runs 20 ticks a second and reads console lines that play the players' part:
//   join NAME, op NAME, chat NAME /COMMAND, hold NAME SLOT, rightclick NAME,
//   click NAME SLOT [left|right|drop], look NAME, stop (or the end of input).
// Tests start it in-process and step its ticks by hand.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final File folder;
	private final PrintStream out;
	private final Logger logger;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> ops = new HashSet<String>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	public Server(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		this.logger = createLogger("");
		this.console = new ConsoleCommandSender(out);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), System.out);
		server.start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try
			{
				for (String line; (line = in.readLine()) != null;)
				{
					lines.add(line);
				}
			}
			catch (IOException e)
			{
				server.logger.log(Level.SEVERE, "The console could not be read", e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (long next = System.currentTimeMillis();; next += 50)
		{
			for (String line; (line = lines.poll()) != null;)
			{
				try
				{
					if (!server.console(line))
					{
						server.stop();
						return;
					}
				}
				catch (RuntimeException e)
				{
					System.out.println("Bad line: " + line + " (" + e + ")");
				}
			}
			server.tick();
			Thread.sleep(Math.max(0, next + 50 - System.currentTimeMillis()));
		}
	}

	// Loads each jar of plugins/, then enables each plug-in
	public void start() throws Exception
	{
		Bukkit.setServer(this);
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null)
		{
			// Jars load in file-name order. Bukkit also orders plug-ins by the depend and
			// softdepend lists of plugin.yml, which are not read here.
			Arrays.sort(jars);
			for (File jar : jars)
			{
				load(jar);
			}
		}
		for (JavaPlugin plugin : plugins)
		{
			try
			{
				plugin.onEnable();
			}
			catch (Throwable t)
			{
				logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), t);
			}
		}
	}

	private void load(File jar) throws Exception
	{
		Map<?, ?> yml;
		try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml")))
		{
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		JavaPlugin plugin = (JavaPlugin) new PluginClassLoader(jar).loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name), jar, createLogger("[" + name + "] "));
		Map<?, ?> declared = yml.get("commands") instanceof Map ? (Map<?, ?>) yml.get("commands") : Map.of();
		for (Map.Entry<?, ?> entry : declared.entrySet())
		{
			Command command = new Command(String.valueOf(entry.getKey()), plugin);
			commands.put(command.getName().toLowerCase(Locale.ROOT), command);
			Object aliases = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("aliases") : null;
			for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? List.of() : List.of(aliases))
			{
				commands.put(String.valueOf(alias).toLowerCase(Locale.ROOT), command);
			}
		}
		plugins.add(plugin);
	}

	// The plug-in's own classes come from its jar first, as on a real server, whose class path holds none of them
	private class PluginClassLoader extends URLClassLoader
	{
		PluginClassLoader(File jar) throws IOException
		{
			super(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
		{
			synchronized (getClassLoadingLock(name))
			{
				Class<?> loaded = findLoadedClass(name);
				try
				{
					return loaded != null ? loaded : findClass(name);
				}
				catch (ClassNotFoundException e)
				{
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	private Logger createLogger(String prefix)
	{
		Logger created = Logger.getAnonymousLogger();
		created.setUseParentHandlers(false);
		created.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				out.println("[" + record.getLevel() + "] " + prefix + record.getMessage());
				if (record.getThrown() != null)
				{
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush()
			{
				out.flush();
			}

			@Override
			public void close()
			{
			}
		});
		return created;
	}

	// Runs the tasks due on the next tick; one that throws is logged and stays scheduled
	public void tick()
	{
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks))
		{
			if (task.next != currentTick || !tasks.contains(task))
			{
				continue;
			}
			try
			{
				task.runnable.run();
			}
			catch (Throwable t)
			{
				logger.log(Level.SEVERE, "Task " + task.runnable.getClass().getName() + " generated an exception", t);
			}
			task.next += task.period;
			if (task.period <= 0)
			{
				tasks.remove(task);
			}
		}
	}

	public void schedule(Runnable runnable, long delay, long period)
	{
		tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
	}

	public void cancel(Runnable runnable)
	{
		tasks.removeIf(task -> task.runnable == runnable);
	}

	private static class Task
	{
		final Runnable runnable;
		long next;
		final long period;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	// Takes one console line; false at stop
	public boolean console(String line)
	{
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		if (words[0].equals("stop"))
		{
			return false;
		}
		else if (words[0].isEmpty())
		{
			return true;
		}
		else if (words.length < 2 || !Arrays.asList("join", "op", "chat", "hold", "rightclick", "click", "look").contains(words[0]))
		{
			out.println("Unknown line: " + line + " (join, op, chat, hold, rightclick, click, look NAME ..., or stop)");
		}
		else if (words[0].equals("join"))
		{
			if (player == null)
			{
				player = new Player(this, words[1]);
				players.put(words[1].toLowerCase(Locale.ROOT), player);
				out.println(words[1] + " joined the game");
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
		}
		else if (words[0].equals("op"))
		{
			ops.add(words[1].toLowerCase(Locale.ROOT));
			out.println("Made " + words[1] + " a server operator");
		}
		else if (player == null)
		{
			out.println(words[1] + " is not online");
		}
		else if (words[0].equals("chat"))
		{
			String text = line.trim().split(" +", 3)[2];
			if (text.startsWith("/"))
			{
				dispatchCommand(player, text.substring(1));
			}
			else
			{
				out.println("<" + player.getName() + "> " + text);
			}
		}
		else if (words[0].equals("hold"))
		{
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		}
		else if (words[0].equals("rightclick"))
		{
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		}
		else if (words[0].equals("click"))
		{
			ClickType click = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
			pluginManager.callEvent(new InventoryClickEvent(player, Integer.parseInt(words[2]), click));
		}
		else
		{
			look(player);
		}
		return true;
	}

	private void look(Player player)
	{
		Inventory[] inventories = { player.getOpenInventory().getTopInventory(), player.getInventory() };
		for (Inventory inventory : inventories)
		{
			out.println(player.getName() + " sees " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
			for (int slot = 0; slot < inventory.getSize(); slot++)
			{
				if (inventory.getItem(slot) != null)
				{
					out.println("  " + slot + ": " + inventory.getItem(slot));
				}
			}
		}
	}

	// Runs a plug-in's command, or the vanilla tellraw NAME JSON, which shows the JSON to that player
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
		// Vanilla tellraw parses the JSON and shows styled text with its hover and click events,
		// but here the player is sent the raw JSON string as it is.
		if (words[0].equals("tellraw") && words.length > 2 && getPlayer(words[1]) != null)
		{
			getPlayer(words[1]).sendMessage(commandLine.trim().split(" +", 3)[2]);
			return true;
		}
		if (command == null)
		{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try
		{
			// Bukkit first checks the permission that plugin.yml gives the command, and when
			// onCommand returns false it sends the command's usage text. Neither happens here, so
			// false reaches the caller with nothing sent.
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		catch (Throwable t)
		{
			logger.log(Level.SEVERE, "Exception while executing '" + commandLine + "'", t);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	public void stop()
	{
		// Plug-ins are disabled here in load order, while Bukkit disables them in reverse load
		// order.
		for (JavaPlugin plugin : plugins)
		{
			try
			{
				plugin.onDisable();
			}
			catch (Throwable t)
			{
				logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getName(), t);
			}
		}
		tasks.clear();
		out.println("Stopped");
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers()
	{
		return new ArrayList<Player>(players.values());
	}

	// The same Player for an online name, in any case; else null
	public Player getPlayer(String name)
	{
		// Only whole names match here, while Bukkit's getPlayer(String) also accepts the start of
		// a name and picks the closest online match.
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public boolean isOp(String name)
	{
		return ops.contains(name.toLowerCase(Locale.ROOT));
	}
}

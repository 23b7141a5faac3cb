// Stand-in for Bukkit's static entry point: hands each call on to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit
{
	private static Server server;

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static Inventory createInventory(Player owner, int size, String title)
	{
		// The owner is ignored here, while in Bukkit it becomes the new inventory's holder.
		return new Inventory(size, title);
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		return server.dispatchCommand(sender, commandLine);
	}
}

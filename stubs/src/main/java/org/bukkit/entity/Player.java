// Stand-in for Bukkit's Player: a player of the console, with his inventory and the view he has open.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final InventoryView crafting = new InventoryView(new Inventory(5, "container.crafting"), inventory);
	private InventoryView view = crafting;

	public Player(Server server, String name)
	{
		this.server = server;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public void sendMessage(String message)
	{
		server.getConsoleSender().sendMessage("[" + name + "] " + message);
	}

	// Only an operator has permissions
	public boolean hasPermission(String permission)
	{
		// Bukkit also grants a non-operator the permissions that default to true or are given to
		// him, but here operator status alone decides.
		return server.isOp(name);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public void openInventory(Inventory top)
	{
		view = new InventoryView(top, inventory);
	}

	public InventoryView getOpenInventory()
	{
		return view;
	}

	public void closeInventory()
	{
		view = crafting;
	}
}

// Stand-in for Bukkit's PlayerInteractEvent: a player clicks with the item he holds.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent
{
	private final Player player;
	private final Action action;

	public PlayerInteractEvent(Player player, Action action)
	{
		this.player = player;
		this.action = action;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Action getAction()
	{
		return action;
	}

	// The held item, null for an empty hand
	public ItemStack getItem()
	{
		return player.getInventory().getItemInHand();
	}

	// The stand-in does nothing of its own on a click, so there is nothing to cancel
	public void setCancelled(boolean cancelled)
	{
	}
}

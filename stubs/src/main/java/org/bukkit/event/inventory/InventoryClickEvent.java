// Stand-in for Bukkit's InventoryClickEvent: a player clicks a raw slot of the view he has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this stub extends no Event class.
 */
public class InventoryClickEvent
{
	private final Player player;
	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;

	public InventoryClickEvent(Player player, int rawSlot, ClickType click)
	{
		this.player = player;
		this.view = player.getOpenInventory();
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public Inventory getInventory()
	{
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem()
	{
		return view.getItem(rawSlot);
	}

	public Player getWhoClicked()
	{
		return player;
	}

	public ClickType getClick()
	{
		return click;
	}

	// The stand-in does nothing of its own on a click, so there is nothing to cancel
	public void setCancelled(boolean cancelled)
	{
	}
}

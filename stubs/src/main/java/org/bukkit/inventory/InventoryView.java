// Stand-in for Bukkit's InventoryView: what a player has open, an inventory above his own.
package org.bukkit.inventory;

import org.bukkit.Material;

public class InventoryView
{
	private final Inventory top;
	private final PlayerInventory bottom;

	public InventoryView(Inventory top, PlayerInventory bottom)
	{
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory()
	{
		return top;
	}

	public String getTitle()
	{
		return top.getTitle();
	}

	// The raw slots past the top inventory are the player's: his main rows, then the hotbar
	public ItemStack getItem(int rawSlot)
	{
		ItemStack item = rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(bottomSlot(rawSlot));
		// Empty slots give AIR here; Bukkit's view can give null.
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItem(int rawSlot, ItemStack item)
	{
		if (rawSlot < top.getSize())
		{
			top.setItem(rawSlot, item);
		}
		else
		{
			bottom.setItem(bottomSlot(rawSlot), item);
		}
	}

	private int bottomSlot(int rawSlot)
	{
		return (rawSlot - top.getSize() + 9) % 36;
	}
}

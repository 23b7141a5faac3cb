// Stand-in for Bukkit's Inventory: a titled row of slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory
{
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title)
	{
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	// Null for an empty slot
	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	// Each item goes into the first empty slot; air adds nothing
	public void addItem(ItemStack... add)
	{
		for (ItemStack item : add)
		{
			for (int slot = 0; slot < items.length && item.getType() != Material.AIR; slot++)
			{
				if (items[slot] == null)
				{
					items[slot] = item;
					break;
				}
			}
		}
	}
}

// Stand-in for Bukkit's ItemStack: a type, an amount, a durability and a name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Type and amount are fixed once built, unlike Bukkit; getItemMeta copies a meta even for air,
 * where Bukkit returns null.
 */
public class ItemStack
{
	private final Material type;
	private final int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public short getDurability()
	{
		return durability;
	}

	public void setDurability(short durability)
	{
		this.durability = durability;
	}

	// True once a name or lore is set
	public boolean hasItemMeta()
	{
		return meta.getDisplayName() != null || meta.getLore() != null;
	}

	public ItemMeta getItemMeta()
	{
		return new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = new ItemMeta(meta);
	}

	@Override
	public String toString()
	{
		return type + " x" + amount + " durability " + durability + (hasItemMeta() ? " \"" + meta.getDisplayName() + "\" " + meta.getLore() : "");
	}
}

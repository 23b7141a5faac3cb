// Stand-in for Bukkit's PlayerInventory: 36 slots, of which 0-8 are the hotbar, one of them held.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory
{
	private int heldSlot;

	public PlayerInventory()
	{
		super(36, "container.inventory");
	}

	public void setHeldItemSlot(int slot)
	{
		heldSlot = slot;
	}

	public ItemStack getItemInHand()
	{
		return getItem(heldSlot);
	}
}

/*
 * Animates a cookie falling down one column of an inventory view. dropCookie starts a task that
 * first runs after 3 ticks and then repeats every 3 ticks. A step counter kept inside the task
 * chooses which pair of rows to change on each run. After the bottom row at offset 45 has been
 * cleared, the task cancels itself.
 */
package me.Chemical.CC.Effects;

import me.Chemical.CC.Main;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FallingCookies
{
	public static void dropCookie(int slot, InventoryView inv)
	{
		// Moves a plain cookie one row (9 slots) down per run, leaving named GUI items untouched
		new BukkitRunnable()
		{
			// Step counter: 1 places the cookie, 2 to 6 each move it one row lower, and any value
			// above 6 clears the bottom slot and stops the task.
			int num = 1;
			public void run()
			{
				if (inv == null)
				{
					cancel();
					return;
				}
				
				// num is only incremented inside this block, so while the title lacks Cookie the
				// task keeps running without advancing.
				if (inv.getTitle().contains("Cookie"))
				{
					
				
				if (num == 1)
				{
					inv.setItem(slot, new ItemStack(Material.COOKIE));
				}
				
				if (num == 2)
				{
					if (!inv.getItem(slot).hasItemMeta())
					{
						inv.setItem(slot, new ItemStack(Material.AIR));
					}
					// Example: for slot 2, step 2 moves the cookie from 2 to 11, and by step 6 it
					// has reached slot 47.
					if (!inv.getItem(9 + slot).hasItemMeta())
					{
						inv.setItem(9 + slot, new ItemStack(Material.COOKIE));
					}
				}
				if (num == 3)
				{
					if (!inv.getItem(9 + slot).hasItemMeta())
					{
					inv.setItem(9 + slot, new ItemStack(Material.AIR));
					}
					if (!inv.getItem(18 + slot).hasItemMeta())
					{
					inv.setItem(18 + slot, new ItemStack(Material.COOKIE));
					}
				}
				if (num == 4)
				{
					if (!inv.getItem(18 + slot).hasItemMeta())
					{
					inv.setItem(18 + slot, new ItemStack(Material.AIR));
					}
					if (!inv.getItem(27 + slot).hasItemMeta())
					{
					inv.setItem(27 + slot, new ItemStack(Material.COOKIE));
					}
				}
				if (num == 5)
				{
					if (!inv.getItem(27 + slot).hasItemMeta())
					{
					inv.setItem(27 + slot, new ItemStack(Material.AIR));
					}
					
					if (!inv.getItem(36 + slot).hasItemMeta())
					{
					inv.setItem(36 + slot, new ItemStack(Material.COOKIE));
					}
				}
				if (num == 6)
				{
					if (!inv.getItem(36 + slot).hasItemMeta())
					{
					inv.setItem(36 + slot, new ItemStack(Material.AIR));
					}
					
					if (!inv.getItem(45 + slot).hasItemMeta())
					{
					inv.setItem(45 + slot, new ItemStack(Material.COOKIE));
					}
				}
				if (num > 6)
				{
					if (!inv.getItem(45 + slot).hasItemMeta())
					{
					inv.setItem(45 + slot, new ItemStack(Material.AIR));
					}
					
					cancel();
				}
				
				num++;
				}
			}
		}.runTaskTimer(Main.plugin, 3L, 3L);
	}
}

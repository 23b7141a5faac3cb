/*
 * Animates a cookie falling down one column of an open cookie inventory. Each call starts its own
 * repeating task that moves the cookie one row (9 slots) lower every 3 ticks, from the top row
 * down to the sixth, and then clears it.
 */
package me.Chemical.CC.Effects;

import me.Chemical.CC.Main;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FallingCookies {
	
	
	public static void dropCookie(int slot, InventoryView inv){
		new BukkitRunnable() {
			// Step counter kept inside each task: step 1 places the cookie at slot, steps 2 to 6
			// move it down a row, and step 7 clears the bottom row and stops the task.
			int num = 1;
			@Override
			public void run() {
				if (inv == null){
					cancel();
					return;
				}
				// While the title lacks "Cookie" the step is not advanced, so the animation pauses
				// rather than skipping rows.
				if (inv.getTitle().contains("Cookie")){
					if (num == 1){
						inv.setItem(slot, new ItemStack(Material.COOKIE));
					}
					if (num == 2){
						inv.setItem(slot, new ItemStack(Material.AIR));
						inv.setItem(9+slot, new ItemStack(Material.COOKIE));
					}
					if (num == 3){
						inv.setItem(9+slot, new ItemStack(Material.AIR));
						// Slots in the third row that hold an item with meta are left alone, so a
						// named GUI item there is neither overwritten here nor cleared at step 4.
						if (!inv.getItem(18+slot).hasItemMeta()){
							inv.setItem(18+slot, new ItemStack(Material.COOKIE));
						}
					}
					if (num == 4){
						if (!inv.getItem(18+slot).hasItemMeta()){
							inv.setItem(18+slot, new ItemStack(Material.AIR));
						}
						inv.setItem(27+slot, new ItemStack(Material.COOKIE));						
					}
					if (num == 5){
						inv.setItem(27+slot, new ItemStack(Material.AIR));
						inv.setItem(36+slot, new ItemStack(Material.COOKIE));
					}
					if (num == 6){
						inv.setItem(36+slot, new ItemStack(Material.AIR));
						inv.setItem(45+slot, new ItemStack(Material.COOKIE));
					}
					if (num > 6){
						inv.setItem(45+slot, new ItemStack(Material.AIR));
						cancel();
					}
					num++;
				}
			}
			
		}.runTaskTimer(Main.plugin, 3L, 3L);
	}

}

/*
 * Listener that cancels a right click, in air or on a block, with a cookie named exactly red
 * "Cookie Crafter", and opens GUI.openClicker for the player who clicked.
 */
package me.Chemical.CC.Events;

import me.Chemical.CC.PlayerUtils.GUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract implements Listener
{
	
	// A right click with the cookie crafter in hand opens the clicker
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		ItemStack item = e.getItem();
		
		// The expected name is on the left, so a missing display name compares as false.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && item != null
				&& item.getType() == Material.COOKIE && item.hasItemMeta()
				&& (ChatColor.RED + "Cookie Crafter").equals(item.getItemMeta().getDisplayName()))
		{
			e.setCancelled(true);
			GUI.openClicker(e.getPlayer());
		}
	}
}

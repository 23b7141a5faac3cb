/*
 * On every join, registers the player with Cookies. When Config enables it, also places a Cookie
 * Crafter cookie in the configured hotbar slot.
 */
package me.Chemical.CC.Events;

import me.Chemical.CC.Config;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener
{
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Cookies.joinPut(e.getPlayer());
		
		if (Config.GiveCookieOnStart)
		{
			// CookieSlot counts from one, so a value of 1 lands in inventory index 0.
			e.getPlayer().getInventory().setItem(Config.CookieSlot - 1, GUI.makeNormalItem(Material.COOKIE, 1,
					ChatColor.RED + "Cookie Crafter", ChatColor.GRAY + "(Right Click)"));
		}
	}
}

/*
 * Each run credits every online player who has a profile and a non-null GUI inventory with their
 * total cookies per second, then refreshes that GUI's items.
 */
package me.Chemical.CC.Runnables;

import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EverySecond extends BukkitRunnable{

	@Override
	public void run() {
		for(Player p : Bukkit.getOnlinePlayers()){
			if(Cookies.hasProfile(p) && GUI.getInventory(p) != null){
				Cookies.addCookies(p, Cookies.getTotalCPS(p));
				GUI.setItems(p);
			}
		}
	}

}

package me.Chemical.CC.Runnables;

import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EverySecond extends BukkitRunnable {
	@Override
	public void run() {
		// Add each player's cookies per second and refresh the item in slot 19
		for(Player p : Bukkit.getOnlinePlayers()) {
			// Players lacking a profile or a GUI inventory are skipped, so they gain no cookies
			// that run.
			if(Cookies.hasProfile(p) && GUI.getInventory(p) != null) {
				Cookies.addCookies(p, Cookies.getTotalCPS(p));
				GUI.setItemName(GUI.getInventory(p).getItem(19), true, true, true, p);
			}
		}
	}
}

// Stand-in for Bukkit's BukkitRunnable: a task the server's scheduler runs on its tick.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	public void runTaskLater(Plugin plugin, long delay)
	{
		Bukkit.getServer().schedule(this, delay, 0);
	}

	// First run after the delay, then every period
	public void runTaskTimer(Plugin plugin, long delay, long period)
	{
		Bukkit.getServer().schedule(this, delay, period);
	}

	public void cancel()
	{
		Bukkit.getServer().cancel(this);
	}
}

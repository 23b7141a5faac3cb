/*
 * Handles clicks in the plugin's menus and tells them apart only by the open inventory's title:
 * the cookie crafter screen, Upgrades, the Are you sure? reset prompt and Leaderboard. Each of
 * these cancels the click so items cannot be moved. The clicked item's material, or its durability
 * in the reset prompt, then chooses the action. Clicking the named cookie schedules a task that
 * credits cookies-per-click, redraws the GUI and starts a falling-cookie animation. Building items
 * are passed to Cookies.buyOnClick together with their counter and type.
 */
package me.Chemical.CC.Events;

import java.util.Random;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Config;
import me.Chemical.CC.Effects.FallingCookies;
import me.Chemical.CC.Main;
import me.Chemical.CC.PlayerUtils.BuildingType;
import me.Chemical.CC.PlayerUtils.CPC;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;
import me.Chemical.CC.Upgrades.Upgrade;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryClick implements Listener
{
	@EventHandler
	public void onInvClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		
		// Both words must appear in the title, and clicks with no current item are skipped.
		if (e.getInventory().getTitle().contains("Cookie") && (e.getInventory().getTitle().contains("Crafter")) && e.getCurrentItem() != null)
		{
			e.setCancelled(true);
			
			if (e.getCurrentItem().hasItemMeta())
			{
				String name = item.getItemMeta().getDisplayName();
				
				if (item.getType() == Material.COOKIE && name != null && name.contains("The Cookie"))
				{
					// With onlyLeftClick set, any other click type on the cookie does nothing.
					// Otherwise every click type credits cookies.
					if (Config.onlyLeftClick)
					{
						if (e.getClick() == ClickType.LEFT)
						{
							// The task runs 3 ticks later and reads the title again. It also
							// checks that the player still has a GUI before adding cookies and
							// redrawing.
							new BukkitRunnable()
							{
								public void run()
								{
									Player p = (Player) e.getWhoClicked();
									Random r = new Random();
									// Gives 0 to 2, so the animation uses one of the first three
									// columns.
									int newI = r.nextInt(3);
									
									
									if (e.getInventory().getTitle().contains("Cookie") && (e.getInventory().getTitle().contains("Crafter")))
									{
										if (GUI.getInventory(p) != null)
										{
										Cookies.addCookies(p, CPC.getCPC(p));
										GUI.setItems(p);
										}
										
									}
									
									// This runs even when the player has no GUI, because
									// dropCookie cancels itself when given a null view.
									FallingCookies.dropCookie(newI, GUI.getInventory(p));
								}

							}.runTaskLater(Main.plugin, 3L);
						}
					}
					else
					{
						new BukkitRunnable()
						{
							public void run()
							{
								Player p = (Player) e.getWhoClicked();
								Random r = new Random();
								int newI = r.nextInt(3);
								
								
								if (e.getInventory().getTitle().contains("Cookie") && (e.getInventory().getTitle().contains("Crafter")))
								{
									if (GUI.getInventory(p) != null)
									{
									Cookies.addCookies(p, CPC.getCPC(p));
									GUI.setItems(p);
									}
									
								}
								
								FallingCookies.dropCookie(newI, GUI.getInventory(p));
							}

						}.runTaskLater(Main.plugin, 3L);
					}
					
				}
				else if (item.getType() == Material.ARROW)
				{
					// Each building material maps to its display name, its counter field in
					// Cookies and its BuildingType.
					Cookies.buyOnClick("Cursors", p, Cookies.cursors, BuildingType.CURSOR);
					
				}
				else if (item.getType() == Material.CAKE)
				{
					Cookies.buyOnClick("Grandmas", p, Cookies.grandmas, BuildingType.GRANDMA);
					
				}
				else if (item.getType() == Material.INK_SACK)
				{
					Cookies.buyOnClick("Farms", p, Cookies.farms, BuildingType.FARM);
					
				}
				else if (item.getType() == Material.PISTON_BASE)
				{
					Cookies.buyOnClick("Factories", p, Cookies.factories, BuildingType.FACTORY);
					
				}
				else if (item.getType() == Material.MINECART)
				{
					Cookies.buyOnClick("Mines", p, Cookies.mines, BuildingType.MINE);
			
				}
				else if (item.getType() == Material.FIREWORK)
				{
					Cookies.buyOnClick("Shipments", p, Cookies.shipments, BuildingType.SHIPMENT);
					
				}
				else if (item.getType() == Material.BREWING_STAND_ITEM)
				{
					Cookies.buyOnClick("Labs", p, Cookies.labs, BuildingType.LAB);
				}
				else if (item.getType() == Material.ENDER_PORTAL_FRAME)
				{
					Cookies.buyOnClick("Portals", p, Cookies.portals, BuildingType.PORTAL);
				}
				else if (item.getType() == Material.BEACON)
				{
					Cookies.buyOnClick("TimeMachines", p, Cookies.timemachines, BuildingType.TIMEMACHINE);
				}
				else if (item.getType() == Material.ANVIL)
				{
					GUI.openInv(p, GUI.upgradeInventory(p));
				}
				else if (item.getType() == Material.STONE_BUTTON)
				{
					// Pressing the drop key on the close button does not close the inventory.
					if (e.getClick() != ClickType.DROP)
					{
					p.closeInventory();
					}
				}
				
				else if (item.getType() == Material.BLAZE_POWDER)
				{
					GUI.openInv(p, GUI.resetGUI());
				}
				else if (item.getType() == Material.DIAMOND)
				{
					GUI.openInv(p, GUI.leaderBoard());
				}
				
			
			}
			
		}
		else if (e.getInventory().getTitle().contains("Upgrades") && e.getCurrentItem() != null)
		{
			e.setCancelled(true);
			
			if (item.hasItemMeta())
			{
				if (item.getType() == Material.MAP)
				{
					// An upgrade map's durability holds its upgrade ID. The Upgrades view is then
					// reopened so it shows the purchase.
					Upgrade.buyUpgrade(Upgrade.getByID(item.getDurability()), p);
					
					GUI.openInv(p, GUI.upgradeInventory(p));
					
				}
				else if (item.getType() == Material.STONE_BUTTON)
				{
					GUI.openClicker(p);
				}
				
				
				
			}
			
			
		}
		else if (e.getInventory().getTitle().contains("Are you sure?") && e.getCurrentItem() != null)
		{
			e.setCancelled(true);
			
			// The item with durability 5 confirms the reset and the one with 14 goes back to the
			// clicker. The menu is closed before the stats are reset.
			if (item.getDurability() == 5)
			{

				if (e.getClick() != ClickType.DROP)
				{
				p.closeInventory();
				Cookies.resetAll(p);
				Messager.sendMessage(p, ChatColor.GOLD + "Stat reset!");
				}
			}
			else if (item.getDurability() == 14)
			{
				GUI.openClicker(p);
			}
			
			
		}
		else if (e.getInventory().getTitle().contains("Leaderboard") && e.getCurrentItem() != null)
		{
			e.setCancelled(true);
			
			if (item.getType() == Material.COOKIE)
			{
				GUI.openInv(p, GUI.cookieLB());
			}
			else if (item.getType() == Material.PISTON_BASE)
			{
			}
			
		}
	}
}

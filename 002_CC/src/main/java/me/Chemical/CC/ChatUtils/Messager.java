/*
 * Sends the plugin's chat output to a player. sendMessage puts a coloured bracketed CookieCrafter
 * tag before any text. sendHelpMessage prints a framed list of commands, and each command line is
 * a FancyMessage whose command part shows a tooltip and, when clicked, fills the player's chat
 * input with that command.
 */
package me.Chemical.CC.ChatUtils;

import me.Chemical.CC.Effects.FancyMessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messager
{

	public static void sendMessage(Player p, String s)
	{
		// The RESET after the tag keeps the tag's colours from running into s, so callers add
		// their own colour codes to s.
		String message = ChatColor.DARK_GREEN + "[" + ChatColor.AQUA + "CookieCrafter" + ChatColor.DARK_GREEN + "] " + ChatColor.RESET + s;
		
		p.sendMessage(message);
	}
	
	public static void sendHelpMessage(Player p)
	{
		p.sendMessage(ChatColor.BLUE + "====================" + ChatColor.AQUA + "COMMANDS" + ChatColor.BLUE + "====================");
		p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "-~-" + ChatColor.YELLOW + "" + ChatColor.BOLD + "Try to hover your mouse over the commands" + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "-~-");
		
		// As the chain is written, each color call follows the then segment it styles: the slash
		// is dark red and the command is dark aqua. suggest only places the text in the chat box
		// and does not run it.
		new FancyMessage("/").color(ChatColor.DARK_RED).then("cc get").tooltip(ChatColor.GOLD + "Click me to write the command").color(ChatColor.DARK_AQUA)
		.suggest("/cc get").then(ChatColor.RED + " - " + ChatColor.GREEN + "Gives you a cookie crafter").send(p);
		
		new FancyMessage("/").color(ChatColor.DARK_RED).then("cc give <Player_Name>").tooltip(ChatColor.GOLD + "Click me to write the command").color(ChatColor.DARK_AQUA)
		.suggest("/cc give ").then(ChatColor.RED + " - " + ChatColor.GREEN + "Gives a player a cookie crafter").send(p);
		
		new FancyMessage("/").color(ChatColor.DARK_RED).then("cc add <Player_Name> <Amount>").tooltip(ChatColor.GOLD + "Click me to write the command").color(ChatColor.DARK_AQUA)
		.suggest("/cc add").then(ChatColor.RED + " - " + ChatColor.GREEN + "Gives a player cookies").send(p);
		
		// Here the command's colour is put into the segment text as a colour code rather than set
		// with a color call.
		new FancyMessage("/").color(ChatColor.DARK_RED).then(ChatColor.DARK_AQUA + "cc reload").tooltip(ChatColor.GOLD + "Click me to write the command")
		.suggest("/cc reload").then(ChatColor.RED + " - " + ChatColor.GREEN + "Reloads the cookie crafter config").send(p);
		
		new FancyMessage("/").color(ChatColor.DARK_RED).then(ChatColor.DARK_AQUA + "cc update").tooltip(ChatColor.GOLD + "Click me to write the command")
		.suggest("/cc update").then(ChatColor.RED + " - " + ChatColor.GREEN + "Updates the plugin to the latest version").send(p);
		
		p.sendMessage(ChatColor.BLUE + "================================================");
	}
}

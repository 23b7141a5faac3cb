// Stand-in for Bukkit's ChatColor: the colours and formats the plug-in names, each with its § code.
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), BLUE('9'), DARK_AQUA('3'), DARK_GRAY('8'), DARK_GREEN('2'), DARK_PURPLE('5'), DARK_RED('4'),
	GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), YELLOW('e'),
	MAGIC('k'), BOLD('l'), ITALIC('o'), RESET('r');

	private final String code;

	ChatColor(char code)
	{
		this.code = "\u00A7" + code;
	}

	@Override
	public String toString()
	{
		return code;
	}
}

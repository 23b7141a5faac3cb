// Stand-in for Bukkit's ClickType: the ways a slot is clicked.
package org.bukkit.event.inventory;

public enum ClickType
{
	LEFT, RIGHT, DROP
}

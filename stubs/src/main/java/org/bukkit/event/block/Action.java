// Stand-in for Bukkit's Action: how a player interacts with what he holds.
package org.bukkit.event.block;

public enum Action
{
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}

// Stand-in for CraftBukkit's shaded copy of jline's Log: hands on to jline 2.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log
{
	public static void info(Object... messages)
	{
		jline.internal.Log.info(messages);
	}
}

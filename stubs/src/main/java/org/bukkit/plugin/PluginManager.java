// Stand-in for Bukkit's PluginManager: hands each event to the @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
			{
				handlers.add(new Object[] { listener, method, plugin });
			}
		}
	}

	// A handler that throws is logged, and the others still get the event
	public void callEvent(Object event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(handler[0], event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					((Plugin) handler[2]).getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}
}

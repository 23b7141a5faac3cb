// Stand-in for Bukkit's Plugin: what the server and the libraries know of a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin
{
	File getDataFolder();

	PluginDescriptionFile getDescription();

	Logger getLogger();
}

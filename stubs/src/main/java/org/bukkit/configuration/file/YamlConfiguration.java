// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration
{
	// A missing or unreadable file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
		{
			try
			{
				config.load(file);
			}
			catch (Exception e)
			{
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}
}

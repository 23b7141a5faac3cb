// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private Logger logger;
	private FileConfiguration config;

	// Called by the server that loads the plug-in, before onEnable
	public final void init(PluginDescriptionFile description, File dataFolder, File file, Logger logger)
	{
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.logger = logger;
	}

	// config.yml of the data folder, read once
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			// JavaPlugin also sets the config.yml inside the jar as defaults, but only the data
			// folder's file is read here, so a missing key has no default.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			logger.log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	@Override
	public File getDataFolder()
	{
		return dataFolder;
	}

	// The plug-in's jar
	protected File getFile()
	{
		return file;
	}

	@Override
	public Logger getLogger()
	{
		return logger;
	}

	@Override
	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}

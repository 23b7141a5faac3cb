/*
 * Holds the plugin's option values as static fields read from Main's config, reloads them on
 * demand, and offers a helper that writes the cookie data file to disk.
 */
package me.Chemical.CC;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	/**
	 * These initialisers run when the class is first used and read Main.plugin.config, so
	 * Main.plugin must already be set by then.
	 */
	public static boolean GiveCookieOnStart = Main.plugin.config.getBoolean("Config.Options.GiveCookieOnStart");
	public static int     CookieSlot        = Main.plugin.config.getInt("Config.Options.Slot");
	public static boolean AutoUpdate        = Main.plugin.config.getBoolean("Extra.AutoUpdate");
	public static boolean Stats             = Main.plugin.config.getBoolean("Extra.Stats");
	
	public static boolean reloadConfig(final FileConfiguration con, final File cFile){
		try {
			Main.plugin.getConfig().load(cFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
			return false;
		}
		Main.plugin.saveConfig();
		// Static fields do not follow the reloaded file by themselves, so each one is read again
		// here after the load and save.
		GiveCookieOnStart = Main.plugin.config.getBoolean("Config.Options.GiveCookieOnStart");
		CookieSlot        = Main.plugin.config.getInt("Config.Options.Slot");
		AutoUpdate        = Main.plugin.config.getBoolean("Extra.AutoUpdate");
		Stats             = Main.plugin.config.getBoolean("Extra.Stats");
		
		return true;
	}
	
	public static void saveCookies(){

		try {
			Main.data.save(Main.dFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}

/*
 * Bukkit plugin entry point for Cookie Crafter. On enable it makes sure config.yml and data.yml
 * exist, loads the data file into the static data field, publishes itself as plugin, registers
 * three listeners and loads cookie state for players already online. It then fills in config
 * defaults and starts optional update and stats services and a repeating task. On disable it
 * writes data.yml through Config, and commands under the cc or cookiecrafter label are handled
 * here, dispatched by argument count.
 */
package me.Chemical.CC;

import java.io.File;
import java.io.IOException;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Events.InventoryClick;
import me.Chemical.CC.Events.PlayerInteract;
import me.Chemical.CC.Events.PlayerJoin;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;
import me.Chemical.CC.Runnables.EverySecond;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class Main extends JavaPlugin{
	/**
	 * Package-private so Config can read it through Main.plugin; onEnable assigns it the
	 * getConfig() result.
	 */
	FileConfiguration config;
	public static FileConfiguration data;
	public static File cFile;
	public static File dFile;
	public static Main plugin;
	private static Main instance;
	/**
	 * ANSI escape sequences that colour the console log lines below; RESET ends each line so the
	 * colour does not carry on.
	 */
	public static final String RESET = "\u001B[0m";
	public static final String BLACK = "\u001B[30m";
	public static final String RED = "\u001B[31m";
	public static final String GREEN = "\u001B[32m";
	public static final String YELLOW = "\u001B[33m";
	public static final String BLUE = "\u001B[34m";
	public static final String PURPLE = "\u001B[35m";
	public static final String CYAN = "\u001B[36m";
	public static final String WHITE = "\u001B[37m";
	public static Main getInstance(){ return instance; }
	//--------------=[ SYSTEM ]=--------------\\
	@SuppressWarnings("empty-statement")
	@Override
	public void onEnable(){
		//Version
		this.getLogger().info(CYAN + "Cookie Crafter " + BLUE + getDescription().getVersion() + GREEN + " is now Enabled" + RESET);
		this.getLogger().info(YELLOW + "[" + RED + "!" + YELLOW +  "]" + RED + " More features and upgrades will be added on the next update!" + RESET);	    

		
//Config
		 if(!this.getDataFolder().exists()) this.saveConfig();
		 	cFile = new File(getDataFolder(), "config.yml");
		 	config = this.getConfig();
	         if(!cFile.exists()) {;
	             try {
					cFile.createNewFile();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
	         }
	         
	    dFile = new File(getDataFolder(), "data.yml");
	         if(!dFile.exists()) {;
	             try {
					dFile.createNewFile();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
	         }
	    // data.yml is only read here; in-memory changes reach disk through Config.saveCookies,
	    // which onDisable calls.
	    data = YamlConfiguration.loadConfiguration(dFile);
          
        // Must be set before anything touches Config, whose static fields read Main.plugin.config
        // when that class loads.
        plugin = this;
//Instance
    //Events
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new PlayerInteract(), this);
        pm.registerEvents(new PlayerJoin(), this);
        pm.registerEvents(new InventoryClick(), this);
	//Loads    
        new Cookies(this);
        // Players already online when the plugin enables, as after a server reload, are passed to
        // Cookies.joinPut one by one.
        for(Player p:Bukkit.getOnlinePlayers())
        	Cookies.joinPut(p);
        
		  config.options().header("Cookie Crafter config file!");
	      
		  config.addDefault("Config.Options.GiveCookieOnStart", false);
		  config.addDefault("Config.Options.Slot", 1);
		  config.addDefault("Extra.AutoUpdate", true);
		  config.addDefault("Extra.Stats", true);
		  // Keeps the slot between 1 and 36. A configured slot of 40 or 0 is replaced by 1, both
		  // in the file and in Config.CookieSlot.
		  if(Config.CookieSlot > 36 || Config.CookieSlot < 1){
		      config.set("Config.Options.Slot", 1);
		      Config.CookieSlot = 1;
		  }
		  // copyDefaults fills in any missing key from the defaults above, and saveConfig then
		  // writes the result.
		  config.options().copyDefaults(true);
		  config.options().copyHeader(true);
		  saveConfig();
		  
	      if(Config.AutoUpdate)
	    	  new Updater(this, 55226, this.getFile(), Updater.UpdateType.DEFAULT, true);

	      if(Config.Stats)
	      try {
	    	  
	    		Log.info("[CookieCrafter] Stat connection enabled succesfuly");
		    	// An IOException from creating or starting Metrics sends control to the failure
		    	// log line.
		    	Metrics metrics = new Metrics(this);
		        metrics.start();
	      }catch (IOException e){
	      Log.info("[CookieCrafter] Stat connection failed!");
	      }
	      EverySecond et = new EverySecond();
	      // First run after 80 ticks, then every 40 ticks; at the normal 20 ticks per second that
	      // is 4 seconds, then every 2.
	      et.runTaskTimer(this, 80, 40);
	}
	@Override
	public void onDisable(){
		// Writes data.yml so the cookie data held in Main.data survives a shutdown; errors are
		// only printed.
		Config.saveCookies();
	}
	@Override
	    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	     // && binds tighter than ||, so the branch runs for either label when the sender is a
	     // Player; consoles and other labels fall through to return false.
	     if(label.equalsIgnoreCase("cc") && sender instanceof Player || label.equalsIgnoreCase("cookiecrafter") && sender instanceof Player){
	    	Player p = (Player) sender;
	    	// Dispatch is by argument count: none shows help, one to three pick a subcommand, and
	    	// any other count does nothing but still returns true.
	    	if(args.length == 0)
	    	Messager.sendHelpMessage(p);
	    	else if(args.length == 1){
	    		if(args[0].equalsIgnoreCase("get")){
	    		   // Every subcommand accepts its own permission node or cc.admin.
	    		   if(!p.hasPermission("cc.get") && !p.hasPermission("cc.admin")) Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
	    		   else {
	    			   ItemStack cookie =  GUI.makeNomralItem(Material.COOKIE, 1, ChatColor.RED + "Cookie Crafter", ChatColor.GRAY + "(Right Click)");
		    		   p.getInventory().addItem(cookie);
		    		   Messager.sendMessage(p, ChatColor.GOLD + "We gave you a hot fresh cookie crafter");
	    		   }
	    		}else if (args[0].equalsIgnoreCase("give")){
	    		   Messager.sendMessage(p, ChatColor.RED + "The correct usage is /cc give <Player_Name>");
	    		}else if(args[0].equalsIgnoreCase("reload")){
	    		   if(!p.hasPermission("cc.reload") && !p.hasPermission("cc.admin")) Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
	    		   else {
	    			   if(Config.reloadConfig(config, cFile)) Messager.sendMessage(p, ChatColor.GREEN + "The cookie config reloaded!");
	    			   else Messager.sendMessage(p, ChatColor.RED + "The cookie config has an error, it was not reloaded!");
	    		   }
	    	    }else if(args[0].equalsIgnoreCase("add")){
	    	    	Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
	    	    }else Messager.sendHelpMessage(p);
	    	}else if(args.length == 2){
	    		// Without braces, the first else pairs with the permission check and the later
	    		// else if with this give test, so other first words still reach the add and help
	    		// branches.
	    		if(args[0].equalsIgnoreCase("give"))
		    		if (!p.hasPermission("cc.give") && !p.hasPermission("cc.admin")) Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
			    	else   {
			    		Player tp = Bukkit.getPlayer(args[1]);
			    		if(tp != null){
			    			// Compares references, so naming yourself is refused and the sender is
			    			// pointed to /cc get.
			    			if(tp != p){
					    		ItemStack cookie =  GUI.makeNomralItem(Material.COOKIE, 1, ChatColor.RED + "Cookie Crafter", ChatColor.GRAY + "(Right Click)");
				    	        	tp.getInventory().addItem(cookie);
				    	        	Messager.sendMessage(tp, ChatColor.GOLD + "We gave you a hot fresh cookie crafter");
				    	        	Messager.sendMessage(p, ChatColor.GREEN + "Your cookie was delivered to " + ChatColor.GOLD + args[1]);
			    	        }else Messager.sendMessage(p, ChatColor.RED + "To get a cookie for yourself use /cc get !");
			    		}else Messager.sendMessage(p,ChatColor.GREEN + args[1] + ChatColor.DARK_RED + " Is offline!");
			    	}else if(args[0].equalsIgnoreCase("add")){
			    		Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
			    	}else Messager.sendHelpMessage(p);
	    	}else if (args.length == 3){
	    		if(args[0].equalsIgnoreCase("add")){
		    		if(!p.hasPermission("cc.add") && !p.hasPermission("cc.admin")) Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");		    		
		    		else{
		    			Player tp = Bukkit.getPlayer(args[1]);
		    			if(tp != null){

		    				int i;
		    				// A non-numeric amount such as abc prints usage and ends the command.
		    				// An amount of 5 passes 5 to Cookies.addCookies, while 0 skips the
		    				// call but still sends both messages.
		    				try { i = Integer.valueOf(args[2]); }
		    				catch (NumberFormatException e) { Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]"); return true; }
		    				if(i != 0) Cookies.addCookies(tp, i);
		    				
		    				Messager.sendMessage(p, ChatColor.GREEN + "You gave " + ChatColor.GOLD + tp.getName() + " " + ChatColor.GOLD + args[2] + ChatColor.GREEN + " Cookies");
		    				Messager.sendMessage(tp, ChatColor.GOLD + p.getName() + ChatColor.GREEN + " gave you " + ChatColor.GOLD + args[2] + ChatColor.GREEN + " Cookies");
		    			}else Messager.sendMessage(p,ChatColor.GREEN + args[1] + ChatColor.DARK_RED + " Is offline!");
		    		}
		    	}else Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
	    	}
	    	// Returning true stops Bukkit from printing the command's usage text; returning false
	    	// makes it print that text.
	    	return true;
	     }
		return false;
	 }
	
}

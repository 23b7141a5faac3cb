/*
 * Plugin entry point. On enable it creates and loads config.yml and data.yml, registers listeners,
 * starts two repeating tasks and, if enabled, the updater and metrics; on disable it writes the
 * cookie data back. The /cc and /cookiecrafter commands branch first on the number of arguments
 * and then on the first argument, checking permissions before giving cookie items, adding cookies,
 * updating or reloading the config. The static plugin, data, cFile and dFile fields are shared
 * with Config, so setupAll must run before anything reads them.
 */
package me.Chemical.CC;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import me.Chemical.CC.ChatUtils.Messager;
import me.Chemical.CC.Events.InventoryClick;
import me.Chemical.CC.Events.PlayerInteract;
import me.Chemical.CC.Events.PlayerJoin;
import me.Chemical.CC.Optionals.Metrics;
import me.Chemical.CC.Optionals.Updater;
import me.Chemical.CC.PlayerUtils.Cookies;
import me.Chemical.CC.PlayerUtils.GUI;
import me.Chemical.CC.Runnables.EverySecond;
import me.Chemical.CC.Runnables.LeaderBoard;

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

public class Main extends JavaPlugin {
	
	/**
	 * Package-private so that Config can read it through Main.plugin; it holds the same object
	 * getConfig() returns.
	 */
	FileConfiguration config;
	public static FileConfiguration data;
	public static File cFile;
	public static File dFile;
	public Socket connection;
	public static Main plugin;
	private static Main instance;
	
	//Colors
	public static final String RESET = "\u001B[0m";
	/**
	 * ANSI escape codes that colour console log lines; each message ends with RESET so the colour
	 * does not carry over to later output.
	 */
	public static final String BLACK = "\u001B[30m";
	public static final String RED = "\u001B[31m";
	public static final String GREEN = "\u001B[32m";
	public static final String YELLOW = "\u001B[33m";
	public static final String BLUE = "\u001B[34m";
	public static final String PURPLE = "\u001B[35m";
	public static final String CYAN = "\u001B[36m";
	public static final String WHITE = "\u001B[37m";
	
	public static Main getInstance() {
        return instance;
    }
	
	/**
	 * The order matters: plugin is set first because Config's static fields read
	 * Main.plugin.config when Config is first used, and the defaults are added before that first
	 * use at the slot check.
	 */
	private void setupAll() {
		
		//Plugin instance for config reload
		plugin = this;
		
		//Events setup
	    PluginManager pm = Bukkit.getServer().getPluginManager();
	    // Each listener is created once here and stays registered with the server's plugin manager
	    // for the life of the plugin.
	    pm.registerEvents(new PlayerInteract(), this);
	    pm.registerEvents(new PlayerJoin(), this);
	    pm.registerEvents(new InventoryClick(), this);
	    
	    //Cookie Handler
	    new Cookies(this);
	    
	    // Saving the config when the data folder is missing also creates the folder, so the
	    // createNewFile calls below have a directory to write into.
	    if (!getDataFolder().exists())
	      saveConfig();
	    
	    cFile = new File(getDataFolder(), "config.yml");
	      config = getConfig();
	      // After the save above the file usually exists already; this covers a folder that exists
	      // without config.yml.
	      if (!cFile.exists()) 
	        try {
	          cFile.createNewFile();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      
	    dFile = new File(getDataFolder(), "data.yml");
		if (!dFile.exists()) 
			try {
		        dFile.createNewFile();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		// An empty, newly created data.yml loads as an empty configuration rather than failing.
		data = YamlConfiguration.loadConfiguration(dFile);
	        
	        //Config defaults setup
	        config.options().header("Cookie Crafter config file!");
	        // addDefault only registers fallback values; they reach the file through
	        // copyDefaults(true) and the saveConfig call at the end.
	        config.addDefault("Config.Options.GiveCookieOnJoin", false);
	        config.addDefault("Config.Options.Slot", 1);
	        config.addDefault("Config.Options.ccAdd", true);
	        config.addDefault("Config.Options.OnlyLeftClick", false);
	        config.addDefault("Extra.AutoUpdate", true);
	        config.addDefault("Extra.Stats", true);
	        
	        // This is the first use of Config here, so its static fields load at this point. A
	        // slot outside 1 to 36, for example 40 or 0, is reset to 1 both in the config and in
	        // the loaded field.
	        if(Config.CookieSlot  > 36 || Config.CookieSlot < 1){
	      	config.set("Config.Options.Slot", 1);
	      	Config.CookieSlot = 1;
	        }
	        
	        config.options().copyDefaults(true);
	        config.options().copyHeader(true);
	      saveConfig();
	}
	
	    public void onEnable()
	    {
	      // Must come first because every later step uses the config values and static fields that
	      // setupAll prepares.
	      setupAll();
	      
	      //Enable Console Text
	      getLogger().info(CYAN + "Cookie Crafter " + BLUE + getDescription().getVersion() + GREEN + " is now Enabled" + RESET);
	      getLogger().info(YELLOW + "[" + RED + "!" + YELLOW + "]" + RED + " More features and upgrades will be added on the next update!" + RESET);
	      
	      //PlayerUtilities
	      for(Player p : Bukkit.getOnlinePlayers()){
	    	  // Runs Cookies.joinPut for each player who is already online when the plugin
	    	  // enables.
	    	  Cookies.joinPut(p);
	      }
	      
	  
	      //Auto Updater
	      if(Config.AutoUpdate)
	    	  new Updater(this, 92510, this.getFile(), Updater.UpdateType.DEFAULT, true); 
	      
	      if(Config.Stats){
		      // Metrics are started only when the Stats option is true.
		      Log.info("[CookieCrafter] Stat connection enabled succesfuly");
		      setupMetrics();
	      }
	      
	      EverySecond et = new EverySecond();
	      // First run after 80 ticks (4 seconds at 20 ticks per second), then every 40 ticks,
	      // which is every 2 seconds.
	      et.runTaskTimer(this, 80, 20 * 2);
	      
	      LeaderBoard lb = new LeaderBoard();
	      // First run after 20 ticks, then every 20 * 60 * 5 = 6000 ticks, which is every 5
	      // minutes.
	      lb.runTaskTimer(this, 20, 20 * 60 * 5);
	      
	    }
	    
	    
	    //Saves cookie data on disable
	    public void onDisable()
	    {
	  	 // Writes the in-memory data back to data.yml; an I/O error is only printed, so unsaved
	  	 // changes can be lost.
	  	 Config.saveCookies();
	    }
	    
	    
	    //Large Command Block
	    @Override
	    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	    	// Only players are handled. The && binds tighter than ||, so both aliases need a
	    	// Player sender; for console senders or other labels the method returns false.
	    	if  ((label.equalsIgnoreCase("cc") && sender instanceof Player) || (label.equalsIgnoreCase("cookiecrafter")) && sender instanceof Player){
	    		Player p = (Player)sender;
	    			//Sends user help if no arguments are given
		    		if(args.length == 0){
		    				Messager.sendHelpMessage(p);
		    				
		    		//Gets a cookie for the user if they have the permission	
		    		}else if(args.length == 1){
		    			if(args[0].equalsIgnoreCase("get")){
		    				if(p.hasPermission("cc.get") || p.hasPermission("cc.admin")){
			    			// Builds one cookie item named "Cookie Crafter"; if the inventory is
			    			// full, addItem leaves out what does not fit.
			    			ItemStack cookie = GUI.makeNormalItem(Material.COOKIE, 1, ChatColor.RED + "Cookie Crafter", ChatColor.GRAY + "(Right Click)");
								p.getInventory().addItem(cookie);
								Messager.sendMessage(p, ChatColor.GOLD + "We gave you a hot fresh cookie crafter");
	
		    				}else
		    					Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
	
		    			//Manual update check
		    			}else if(args[0].equalsIgnoreCase("update")){
		    				if(p.hasPermission("cc.admin")){
		    					// The result is read right after construction: NO_UPDATE and
		    					// SUCCESS get their own messages, and every other result is
		    					// reported as a failure.
		    					Updater update = new Updater(this, 92510, this.getFile(), Updater.UpdateType.DEFAULT, true);
		    					if(update.getResult() == Updater.UpdateResult.NO_UPDATE)
		    						Messager.sendMessage(p, ChatColor.RED + "No update was found!");
		    					else if(update.getResult() == Updater.UpdateResult.SUCCESS)
		    						Messager.sendMessage(p, ChatColor.GOLD + "The plugin is now updated to the latest version, Reload to apply changes.");
		    					else
		    						Messager.sendMessage(p, ChatColor.RED + "The update failed!");
		    				}else
		    					Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
		    				
		    			//Gives a cookie to a specified player	
		    			}else if(args[0].equalsIgnoreCase("give")){
		    				// With one argument, give and add only print their usage, since they
		    				// need a target player.
		    				Messager.sendMessage(p, ChatColor.RED + "The correct usage is /cc give <Player_Name>");
		    			
		    			//Reloads the config from its file	
		    			}else if(args[0].equalsIgnoreCase("reload")){
		    				if(p.hasPermission("cc.reload") || p.hasPermission("cc.admin")){
		    					// Returns false when the file cannot be read or parsed; in that
		    					// case the loaded option fields keep their old values.
		    					if(Config.reloadConfig(config, cFile))
		    						Messager.sendMessage(p, ChatColor.GREEN + "The cookie config reloaded!");
		    					else
		    						Messager.sendMessage(p, ChatColor.RED + "The cookie config has an error, it was not reloaded!");
		    				}else
		    					Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
		    			
		    			//Gives a user cookie points
		    			}else if(args[0].equalsIgnoreCase("add")){
		    				Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
		    			}else
		    				Messager.sendHelpMessage(p);
		    		
		    		//Gives a cookie to specified player	
		    		}else if(args.length == 2){
		    			if(args[0].equalsIgnoreCase("give")){
		    				if(p.hasPermission("cc.give") || p.hasPermission("cc.admin")){
		    					// Bukkit.getPlayer returns null when no online player matches the
		    					// name, which is reported as offline.
		    					Player tp = Bukkit.getPlayer(args[1]);
		    					if(tp != null){
		    						// The check compares references, so giving to yourself is sent
		    						// to /cc get instead.
		    						if(tp != p){
							    			ItemStack cookie = GUI.makeNormalItem(Material.COOKIE, 1, ChatColor.RED + "Cookie Crafter", ChatColor.GRAY + "(Right Click)");
											tp.getInventory().addItem(cookie);
											Messager.sendMessage(tp, ChatColor.GOLD + "We gave you a hot fresh cookie crafter");
											Messager.sendMessage(p, ChatColor.GREEN + "Your cookie was delivered to " + ChatColor.GOLD + args[1]);
		    						}else
		    							Messager.sendMessage(p, ChatColor.RED + "To get a cookie for yourself use /cc get !");
		    					}else
		    						Messager.sendMessage(p, ChatColor.GREEN + args[1] + ChatColor.DARK_RED + " Is offline!");
		    				}else
		    					Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
		    			}else if(args[0].equalsIgnoreCase("add")){
		    				Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
		    			}else
		    				Messager.sendHelpMessage(p);
		    		
		    		//Add cookies to specified player	
		    		}else if(args.length == 3){
						if(args[0].equalsIgnoreCase("add")){
							// The ccAdd option must be on; otherwise every add request is refused,
							// whatever the sender's permissions.
							if(Config.ccAdd == true){
			    				if(p.hasPermission("cc.add") || p.hasPermission("cc.admin")){
			    					Player tp = Bukkit.getPlayer(args[1]);
			    					if(tp != null){
			    						int i;
			    						try {
			    							// A non-numeric amount such as "abc" prints usage and
			    							// ends the command. Negative values pass through, so
			    							// "-5" calls addCookies with -5.
			    							i = Integer.valueOf(args[2]);
			    						} catch (NumberFormatException e) {
			    							Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
			    							return true;
			    						}
			    						// Zero skips addCookies, but both players still receive
			    						// the confirmation messages, showing the text as typed.
			    						if(i != 0){
			    						Cookies.addCookies(tp, i);
			    						}
			    						Messager.sendMessage(p, ChatColor.GREEN + "You gave " + ChatColor.GOLD + tp.getName() + " " + ChatColor.GOLD + args[2] + ChatColor.GREEN + " Cookies");
			    						Messager.sendMessage(tp, ChatColor.GOLD + p.getName() + ChatColor.GREEN + " gave you " + ChatColor.GOLD + args[2] + ChatColor.GREEN + " Cookies");
			    					}else
			    						Messager.sendMessage(p, ChatColor.GREEN + args[1] + ChatColor.DARK_RED + " Is offline!");
			    				}else
			    					Messager.sendMessage(p, ChatColor.RED + "You don't have the permission to use this command :(");
							}else{
								Messager.sendMessage(p, ChatColor.RED + "Cheating is disabled!");
							}
							
						}else 
							Messager.sendMessage(p, ChatColor.RED + "Usage - /cc add [Player] [Amount]");
		    	}
		    	// Returning true marks every player command as handled; the false below makes
		    	// Bukkit show the command's usage.
		    	return true;
		}return false;
	}
	    
	    //Optional Metric
	    private void setupMetrics()
	    {

	      try
	      {
	    	  
	        // Creating or starting Metrics may throw IOException, which is logged instead of
	        // stopping the plugin from enabling.
	        Metrics metrics = new Metrics(this);

	        Metrics.Graph graph = metrics.createGraph("Config uses");

	        graph.addPlotter(new Metrics.Plotter("Auto updater")
	        {
	          @Override
	          public int getValue()
	          {
	            // Read each time the plotter is polled, so after a reload it reports the current
	            // AutoUpdate value: 1 when on, 0 when off.
	            return Config.AutoUpdate == true ? 1 : 0;
	          }
	        });
	        metrics.addGraph(graph);
	        metrics.start();
	      } catch (IOException e) {
	        Log.info("[CookieCrafter] Stat upload failed!");
	      }
	    }
	
}

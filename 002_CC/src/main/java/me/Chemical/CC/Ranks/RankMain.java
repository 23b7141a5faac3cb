/*
 * Ranks stored players in three ways: by current cookies, by cookies per second and by cookies per
 * click. Each ranking is a 1-based position with the highest value first, and a player can also be
 * looked up by position. Each ranking method builds a name-to-value map from the keys under
 * Cookies.Players in Main.data, orders it with sortByValue, reverses it and returns the matching
 * position, or 0 when the name is absent. The reverse lookups rerun a full ranking for every
 * stored name.
 */
package me.Chemical.CC.Ranks;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.Chemical.CC.Main;
import me.Chemical.CC.PlayerUtils.CPC;
import me.Chemical.CC.PlayerUtils.Cookies;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RankMain {

	/**
	 * Integer average of the three ranks, truncated: ranks 1, 2 and 4 give 7 / 3 = 2, and a 0 from
	 * a category where the player is unranked lowers the result.
	 */
	public static int getTotalRank(String p){
		int rank = (getRank(p) + getCPSRank(p) + getCPCRank(p)) / 3;
		return rank;
	}
	
	public static int getCPSRank(String p){
		HashMap<String, Double> cookies = new HashMap<String, Double>();
	    ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	Player tp = Bukkit.getPlayer(name);
	    	// Only players Bukkit finds online get a value here, so an offline player is left out
	    	// and gets rank 0.
	    	if(tp != null)
	    	cookies.put(name, Cookies.getTotalCPS(tp));
	    }
	    Map<String, Double> rCookies = sortByValue(cookies);
	    List<String> list = new ArrayList<String>(rCookies.keySet());
	    // sortByValue orders ascending, so reversing puts the largest value at index 0, which
	    // becomes rank 1; names are matched case-insensitively.
	    list = Lists.reverse(list);
	    for(int i = 0; i < list.size(); i++){
	    	if(list.get(i).equalsIgnoreCase(p)){
	    		return i + 1;
	    	}
	    }
	    return 0;
	}
	
	public static int getCPCRank(String p){
		HashMap<String, Double> cookies = new HashMap<String, Double>();
	    ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	Player tp = Bukkit.getPlayer(name);
	    	if(tp != null)
	    	cookies.put(name, CPC.getCPC(tp));
	    }
	    Map<String, Double> rCookies = sortByValue(cookies);
	    List<String> list = new ArrayList<String>(rCookies.keySet());
	    list = Lists.reverse(list);
	    for(int i = 0; i < list.size(); i++){
	    	if(list.get(i).equalsIgnoreCase(p)){
	    		return i + 1;
	    	}
	    }
	    return 0;	
	}

	public static int getRank(String p){
		HashMap<String, Double> cookies = new HashMap<String, Double>();
	    ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    // Unlike the CPS and CPC rankings, every stored name is included here, online or not.
	    for(String name : data.getKeys(false)){
	    	cookies.put(name, Cookies.getCurrentCookies(name));
	    }
	    Map<String, Double> rCookies = sortByValue(cookies);
	    List<String> list = new ArrayList<String>(rCookies.keySet());
	    list = Lists.reverse(list);
	    for(int i = 0; i < list.size(); i++){
	    	if(list.get(i).equalsIgnoreCase(p)){
	    		return i + 1;
	    	}
	    }
	    return 0;
	}
	
	/**
	 * Returns the first stored name whose rank equals the argument, or an empty string when none
	 * does.
	 */
	public static String getPlayerByRank(int rank){
		ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	int i = getRank(name);
	    	if(i == rank){
	    		return name;
	    	}
	    }
	    return "";
	}

	/**
	 * The total rank is a truncated average, so several names can share one value or none can hold
	 * it; the first match in key order wins.
	 */
	public static String getPlayerByTotalRank(int rank){
		ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	int i = getTotalRank(name);
	    	if(i == rank){
	    		return name;
	    	}
	    }
	    return "";
	}
	
	public static String getPlayerByCPSRank(int rank){
		ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	int i = getCPSRank(name);
	    	if(i == rank){
	    		return name;
	    	}
	    }
	    return "";
	}
	
	public static String getPlayerByCPCRank(int rank){
		ConfigurationSection data = Main.data.getConfigurationSection("Cookies.Players");
	    for(String name : data.getKeys(false)){
	    	int i = getCPCRank(name);
	    	if(i == rank){
	    		return name;
	    	}
	    }
	    return "";
	}
	
	  /**
	   * Sorts the entries ascending by value into a LinkedHashMap so that iteration follows that
	   * order. The sort is stable, so equal values keep the input map's iteration order.
	   */
	  public static <K, V extends Comparable<? super V>> Map<K, V> 
	    sortByValue( Map<K, V> map )
	  {
	    List<Map.Entry<K, V>> list =
	        new LinkedList<Map.Entry<K, V>>( map.entrySet() );
	    Collections.sort( list, new Comparator<Map.Entry<K, V>>()
	    {
	      @Override
	      public int compare( Map.Entry<K, V> o1, Map.Entry<K, V> o2 )
	      {
	        return (o1.getValue()).compareTo( o2.getValue() );
	      }
	    } );
	    Map<K, V> result = new LinkedHashMap<K, V>();
	    for (Map.Entry<K, V> entry : list)
	    {
	      result.put( entry.getKey(), entry.getValue() );
	    }
	    return result;
	  }
	
	
}

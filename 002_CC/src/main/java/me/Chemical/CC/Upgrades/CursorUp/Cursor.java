/*
 * Defines six Upgrade constants for the "Cursors" category. Each is built once, when the class is
 * first initialized, from a display name, two numbers that never fall from one entry to the next,
 * a running number from 1 to 6, the category string and a description. The fields are public,
 * static and not final, so callers read the shared objects directly and any code could reassign
 * them. The last three descriptions are assembled with Bukkit ChatColor codes.
 */
package me.Chemical.CC.Upgrades.CursorUp;

import me.Chemical.CC.Upgrades.Upgrade;

import org.bukkit.ChatColor;

public class Cursor {

    public static Upgrade RIF                               = new Upgrade("Reinforced index finger"         , 1  , 100          , 1 , "Cursors"         , "The mouse gains +1 cookie per click. Cursors gain +0.1 base CpS.");
    public static Upgrade CTPC                              = new Upgrade("Carpal tunnel prevention cream"  , 1  , 400          , 2 , "Cursors"         , "The mouse and cursors are twice as efficient.");
    public static Upgrade ambidextrous                      = new Upgrade("Ambidextrous"                    , 10 , 10000        , 3 , "Cursors"         , "The mouse and cursors are twice as efficient.");
    /**
     * Concatenation calls ChatColor.toString, which yields Bukkit's color code, so the amount
     * shows in light purple and the rest of the line in blue. No color comes before "CpS and CpC
     * gain", so that part keeps whatever color the text is shown in.
     */
    public static Upgrade thousandFingers                   = new Upgrade("Thousand fingers"                , 20 , 500000       , 4 , "Cursors"         ,
                                                                          "CpS and CpC gain "
                                                                              + ChatColor.LIGHT_PURPLE
                                                                              + "+0.1 "
                                                                              + ChatColor.BLUE
                                                                              + "for every non cursor object.");
    public static Upgrade millionFingers                    = new Upgrade("Million fingers"                 , 40 , 50000000     , 5 , "Cursors"         ,
                                                                          "CpS and CpC gain "
                                                                              + ChatColor.LIGHT_PURPLE
                                                                              + "+0.5 "
                                                                              + ChatColor.BLUE
                                                                              + "for every non cursor object.");
    public static Upgrade billionFingers                    = new Upgrade("Billion fingers"                 , 80 , 500000000    , 6 , "Cursors"         ,
                                                                          "CpS and CpC gain "
                                                                              + ChatColor.LIGHT_PURPLE
                                                                              + "+2 "
                                                                              + ChatColor.BLUE
                                                                              + "for every non cursor object.");

}

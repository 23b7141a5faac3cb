/*
 * Holds six shared Upgrade constants for the "Grandmas" category with running numbers 19 to 24.
 * The first entry's description names an added amount and the other five name a doubling,
 * following the same pattern as the factory, farm and mine tables.
 */
package me.Chemical.CC.Upgrades.GrandmaUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Grandma {

    public static Upgrade FFG                   = new Upgrade("Forwards from grandma"  ,   1   , 1000            , 19    , "Grandmas" , "Grandmas gain +0.3 base CpS.");
    public static Upgrade SPRP                  = new Upgrade("Steel-plated rolling pins",1   , 10000           , 20    , "Grandmas" , "Grandmas are twice as efficient.");
    public static Upgrade lubricatedDentures    = new Upgrade("Lubricated dentures"     ,10  , 100000          , 21    , "Grandmas" , "Grandmas are twice as efficient.");
    public static Upgrade pruneJuice            = new Upgrade("Prune juice"             ,50  , 5000000         , 22    , "Grandmas" , "Grandmas are twice as efficient.");
    public static Upgrade doubleThickGlasses    = new Upgrade("Double thick glasses"    ,100 , 100000000       , 23    , "Grandmas" , "Grandmas are twice as efficient.");
    /**
     * 800000000000 is past int's limit of 2147483647, so it is written as a double literal. The
     * smaller values above are plain int literals.
     */
    public static Upgrade agingAgents           = new Upgrade("Aging agents"            ,200 , 800000000000d   , 24    , "Grandmas" , "Grandmas are twice as efficient.");

}

/*
 * Holds six shared Upgrade constants for the "Portals" category with running numbers 37 to 42.
 * Every third argument is written as a double literal, including 16666660 and 166666600, which
 * would also fit in an int.
 */
package me.Chemical.CC.Upgrades.PortalUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Portal {

    /**
     * The comma in "+1,666" is only part of the description text, which goes to the Upgrade
     * constructor as a literal.
     */
    public static Upgrade AT                = new Upgrade("Ancient tablet"      ,1  , 16666660d                     , 37    , "Portals" , "Portals gain +1,666 base CpS.");
    public static Upgrade IOW               = new Upgrade("Insane oatling workers",1  , 166666600d                  , 38    , "Portals" , "Portals are twice as efficient.");
    public static Upgrade SB                = new Upgrade("Soul bond"           ,10 , 1666666000d                   , 39    , "Portals" , "Portals are twice as efficient.");
    public static Upgrade SD                = new Upgrade("Sanity dance"        ,50 , 83333300000d                  , 40    , "Portals" , "Portals are twice as efficient.");
    public static Upgrade BT                = new Upgrade("Brane transplant"    ,100, 1666666000000d                , 41    , "Portals" , "Portals are twice as efficient.");
    public static Upgrade DSP               = new Upgrade("Deity-sized portals" ,200, 13333328000000000d            , 42    , "Portals" , "Portals are twice as efficient.");

}

/*
 * Holds six shared Upgrade constants for the "Farms" category with running numbers 13 to 18. Each
 * is created once when the class initializes and exposed through a public static field.
 */
package me.Chemical.CC.Upgrades.FarmUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Farm {

    public static Upgrade cheapHoes             = new Upgrade("Cheap hoes"                  ,   1   ,   5000        , 13    , "Farms"    , "Farms gain +1 base CpS.");
    public static Upgrade fertilizer            = new Upgrade("Fertilizer"                  ,   1   ,   50000       , 14    , "Farms"    , "Farms are twice as efficient.");
    public static Upgrade cookieTrees           = new Upgrade("Cookie trees"                ,   10  ,   500000      , 15    , "Farms"    , "Farms are twice as efficient.");
    public static Upgrade GMC                   = new Upgrade("Genetically modified cookies",50  ,   25000000    , 16    , "Farms"    , "Farms are twice as efficient.");
    public static Upgrade gingerbreadScarecrows = new Upgrade("Gingerbread scarecrows"      ,   100 ,   500000000   , 17    , "Farms"    , "Farms are twice as efficient.");
    /**
     * Only this entry's third argument needs the d suffix: 4000000000000 is beyond int range,
     * while 500000000 above still fits in an int.
     */
    public static Upgrade pulsarSprinklers      = new Upgrade("Pulsar sprinklers"           ,   200 ,   4000000000000d, 18    , "Farms"    , "Farms are twice as efficient.");

}

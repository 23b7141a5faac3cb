/*
 * Holds six shared Upgrade constants for the "Shipments" category with running numbers 43 to 48.
 * Each is built once during class initialization, in the order written.
 */
package me.Chemical.CC.Upgrades.ShipmentUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Shipment {

    public static Upgrade VN                = new Upgrade("Vanilla nebulae"     ,   1   , 400000            , 43    , "Shipments"   , "Shipments gain +30 base CpS.");
    public static Upgrade W                 = new Upgrade("Wormholes"           ,   1   , 4000000           , 44    , "Shipments"   , "Shipments are twice as efficient.");
    public static Upgrade FF                = new Upgrade("Frequent flyer"      ,   10  , 40000000          , 45    , "Shipments"   , "Shipments are twice as efficient.");
    public static Upgrade WD                = new Upgrade("Warp drive"          ,   50  , 2000000000        , 46    , "Shipments"   , "Shipments are twice as efficient.");
    /**
     * 2000000000 above still fits in an int, but 40000000000 does not, so the d suffix starts at
     * this entry.
     */
    public static Upgrade CM                = new Upgrade("Chocolate monoliths" ,   100 , 40000000000d      , 47    , "Shipments"   , "Shipments are twice as efficient.");
    public static Upgrade GS                = new Upgrade("Generation Ship"     ,   200 , 320000000000000d  , 48    , "Shipments"   , "Shipments are twice as efficient.");

}

/*
 * Holds six shared Upgrade constants for the "Mines" category with running numbers 31 to 36,
 * created once at class initialization and reached through public static fields.
 */
package me.Chemical.CC.Upgrades.MineUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Mine {

    public static Upgrade SG            = new Upgrade("Sugar gas"   ,1  , 100000        , 31    , "Mines" , "Mines gain +10 base CpS.");
    public static Upgrade M             = new Upgrade("Megadrill"   ,1  , 1000000       , 32    , "Mines" , "Mines are twice as efficient.");
    public static Upgrade U             = new Upgrade("Ultradrill"  ,10 , 10000000      , 33    , "Mines" , "Mines are twice as efficient.");
    public static Upgrade Ul            = new Upgrade("Ultimatedrill",50 , 500000000     , 34    , "Mines" , "Mines are twice as efficient.");
    /**
     * From this entry on, the third argument passes int's limit of 2147483647, so these values
     * carry the d suffix.
     */
    public static Upgrade HBM           = new Upgrade("H-bomb mining",100, 10000000000d , 35    , "Mines" , "Mines are twice as efficient.");
    public static Upgrade C             = new Upgrade("Coreforge"   ,200, 80000000000000d,36    , "Mines" , "Mines are twice as efficient.");

}

/*
 * Holds six shared Upgrade constants for the "Labs" category with running numbers 25 to 30. Unlike
 * the other tables, every description here names the same +100 added amount rather than a
 * doubling, and the text says "Alchemy labs" while the category string is just "Labs".
 */
package me.Chemical.CC.Upgrades.LabUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Lab {

    public static Upgrade A                 = new Upgrade("Antimony"            ,1  , 2000000       , 25    , "Labs" , "Alchemy labs gain +100 base CpS.");
    public static Upgrade EOD               = new Upgrade("Essence of dough"    ,1  , 20000000      , 26    , "Labs" , "Alchemy labs gain +100 base CpS.");
    public static Upgrade TC                = new Upgrade("True chocolate"      ,10 , 200000000     , 27    , "Labs" , "Alchemy labs gain +100 base CpS.");
    public static Upgrade Am                = new Upgrade("Ambrosia"            ,50 , 10000000000d  , 28    , "Labs" , "Alchemy labs gain +100 base CpS.");
    public static Upgrade AC                = new Upgrade("Aqua crustulae"      ,100, 200000000000d , 29    , "Labs" , "Alchemy labs gain +100 base CpS.");
    /**
     * 1600000000000000 is written as a double literal since it is far beyond int range.
     */
    public static Upgrade OC                = new Upgrade("Origin crucible"     ,200, 1600000000000000d,30  , "Labs" , "Alchemy labs gain +100 base CpS.");

}

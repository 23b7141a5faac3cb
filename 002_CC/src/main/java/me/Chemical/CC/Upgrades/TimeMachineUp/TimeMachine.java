/*
 * Holds six shared Upgrade constants for the "Time machines" category with running numbers 49 to
 * 54, the highest in these tables. The category string here contains a space, unlike the other
 * categories.
 */
package me.Chemical.CC.Upgrades.TimeMachineUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class TimeMachine {

    /**
     * 1234567890 fits just under int's maximum of 2147483647, so it needs no suffix. The next
     * entry's 9876543210 does need one.
     */
    public static Upgrade FC                    = new Upgrade("Flux capacitors"         ,1   , 1234567890          , 49    , "Time machines"   , "Time machines gain +9,876 base CpS.");
    public static Upgrade TPR                   = new Upgrade("Time paradox resolver"   ,1   , 9876543210d          , 50    , "Time machines"   , "Time machines are twice as efficient.");
    public static Upgrade QC                    = new Upgrade("Quantum conundrum"       ,10  , 98765456789d            , 51    , "Time machines"   , "Time machines are twice as efficient.");
    public static Upgrade CE                    = new Upgrade("Causality enforcer"      ,50  , 1234567890000d          , 52    , "Time machines"   , "Time machines are twice as efficient.");
    public static Upgrade YC                    = new Upgrade("Yestermorrow comparators",100 , 123456789000000d         , 53    , "Time machines"   , "Time machines are twice as efficient.");
    public static Upgrade FFE                   = new Upgrade("Far future enactment"    ,200 , 987654321000000000d          , 54    , "Time machines"   , "Time machines are twice as efficient.");

}

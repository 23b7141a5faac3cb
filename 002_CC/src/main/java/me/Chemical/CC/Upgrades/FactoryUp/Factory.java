/*
 * Holds six shared Upgrade constants for the "Factories" category, numbered 7 to 12 in the fourth
 * argument, so they follow the cursor entries without overlap. Each is built once at class
 * initialization and read through the public static fields.
 */
package me.Chemical.CC.Upgrades.FactoryUp;

import me.Chemical.CC.Upgrades.Upgrade;

public class Factory {
    public static Upgrade SCB                       = new Upgrade("Sturdier conveyor belts" ,   1   , 30000         , 7,    "Factories"     , "Factories gain +4 base CpS.");
    public static Upgrade CL                        = new Upgrade("Child labor"             ,   1   , 300000        , 8,    "Factories"     , "Factories are twice as efficient.");
    public static Upgrade SS                        = new Upgrade("Sweatshop"               ,   10  , 3000000       , 9,    "Factories"     , "Factories are twice as efficient.");
    public static Upgrade RR                        = new Upgrade("Radium reactors"         ,   50  , 150000000     , 10,   "Factories"     , "Factories are twice as efficient.");
    /**
     * The d suffix makes this a double literal. 3000000000 exceeds int's maximum of 2147483647, so
     * without the suffix the line would not compile.
     */
    public static Upgrade R                         = new Upgrade("Recombobulators"         ,   100 , 3000000000d   , 11,   "Factories"     , "Factories are twice as efficient.");
    public static Upgrade DBP                       = new Upgrade("Deep-bake process"       ,   200 , 24000000000000d , 12,   "Factories"     , "Factories are twice as efficient.");

}

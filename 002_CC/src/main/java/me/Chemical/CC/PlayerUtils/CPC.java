/*
 * Computes the cookies one click earns from the player's cursor upgrades, rounded down to one
 * decimal.
 */
package me.Chemical.CC.PlayerUtils;

import me.Chemical.CC.Upgrades.CursorUp.Cursor;
import me.Chemical.CC.Upgrades.Upgrade;

import org.bukkit.entity.Player;

public class CPC{

    public static double getCPC(Player p){
        double cpc = 1;
        if(Upgrade.hasUpgrade(p, Cursor.RIF)) cpc++;
        // Order matters: the +1 comes first, then the doublings, and the finger bonuses are added
        // afterwards without being doubled. With RIF, CTPC and ambidextrous the value is (1+1)×2×2
        // = 8, and thousandFingers adds 0.1 for each non-cursor building.
        if(Upgrade.hasUpgrade(p, Cursor.CTPC)) cpc *= 2;
        if(Upgrade.hasUpgrade(p, Cursor.ambidextrous)) cpc *= 2;
        if(Upgrade.hasUpgrade(p,Cursor.thousandFingers)) cpc = (Cookies.getNonCursors(p) * 0.1) + cpc;
        if(Upgrade.hasUpgrade(p,Cursor.millionFingers)) cpc = (Cookies.getNonCursors(p) * 0.5) + cpc;
        if(Upgrade.hasUpgrade(p,Cursor.billionFingers)) cpc = (Cookies.getNonCursors(p) * 2) + cpc;

        cpc = Math.floor(cpc * 10) / 10;
        return cpc;
    }
}

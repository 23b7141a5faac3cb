/*
 * Nine building kinds that select building counts, prices and production rates.
 */
package me.Chemical.CC.PlayerUtils;

public enum BuildingType {
    CURSOR,
    GRANDMA,
    FARM,
    FACTORY,
    MINE,
    SHIPMENT,
    LAB,
    PORTAL,
    TIMEMACHINE
}

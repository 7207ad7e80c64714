package com.zaldadex.pedometer.service;

/**
 * The longest pause of the hardware counter seen since the last counted steps (ms); -1 when none
 * is pending.
 */
public class SensorGap {
    public long maxGap = -1L;
}

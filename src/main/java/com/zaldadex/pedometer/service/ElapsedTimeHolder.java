/*
 * Holds one public timestamp whose starting value is -1.
 */
package com.zaldadex.pedometer.service;

public class ElapsedTimeHolder {
    public long lastTimestamp = -1;
}

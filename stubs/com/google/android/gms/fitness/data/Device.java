// Stand-in for Google Fit (play-services-fitness, not served here): the device that took the data.
package com.google.android.gms.fitness.data;

public final class Device {
    private Device() {
    }
}

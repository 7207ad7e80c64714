package com.google.android.gms.internal.ads;

/**
 * A switch of the workout data code: enabled turns its debug output on. SdkInitializer turns it off.
 */
public final class WorkoutDebugSwitch {
    public static boolean enabled;

    private WorkoutDebugSwitch() {
    }
}

package debug;

import android.content.Context;

/**
 * Debug switches of the ad and sync code. All are off in a release build.
 */
public final class DebugConfig {
    /** Extra ad logging. */
    public static boolean debug = false;

    /** Sync progress logging. */
    public static boolean logEnabled = false;

    private DebugConfig() {
    }

    /** Whether this device is one the developers test ads on; only a debug build marks one. */
    public static boolean isDebugDevice(Context context) {
        return debug;
    }
}

package debug;

/**
 * Whether the app's debug features are on; App.onCreate turns them off.
 */
public final class DebugFlags {
    public static boolean enabled;

    /** Exercise ids that the exercise browser reports when they are missing from the data. */
    public static int[] exerciseIds = new int[0];

    private DebugFlags() {
    }
}

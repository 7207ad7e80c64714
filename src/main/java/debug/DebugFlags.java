package debug;

/**
 * Whether the app's debug features are on; App.onCreate turns them off.
 */
public final class DebugFlags {
    public static boolean enabled;

    private DebugFlags() {
    }
}

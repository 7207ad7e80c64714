/*
 * Stand-in for the start-up call of an outside library that the shrinker merged into one class
 * with Kotlin's Intrinsics (BaseApplication.attachBaseContext hands it the application's init key
 * and value). The library is not in the tree and not served: the pair is kept, nothing else runs.
 */
package runtime;

public final class RuntimeChecks {
    public static String initKey;
    public static String initValue;

    private RuntimeChecks() {
    }

    public static void setup(String key, String value) {
        initKey = key;
        initValue = value;
    }
}

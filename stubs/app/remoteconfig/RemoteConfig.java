/*
 * Stand-in for the remote config wrapper over Firebase Remote Config (not served here): nothing is
 * ever fetched, so every read gives the caller's default value.
 */
package app.remoteconfig;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}

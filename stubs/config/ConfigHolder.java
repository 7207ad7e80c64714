/*
 * Stand-in for the shared settings holder of the analytics library (served nowhere here): one
 * instance that keeps the switch the app sets at start-up.
 */
package config;

public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public boolean enabled;

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}

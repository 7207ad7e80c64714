/*
 * Stand-in for the configuration the analytics library builds at start-up (served nowhere here):
 * it keeps the listener it is given (null from the app).
 */
package config;

public final class ConfigFactory {
    public final Object listener;

    private ConfigFactory(Object listener) {
        this.listener = listener;
    }

    public static ConfigFactory create(Object listener) {
        return new ConfigFactory(listener);
    }
}

package app.locale;

import java.util.Locale;

/**
 * The locale the app formats dates and texts with.
 */
public final class LocaleConfig {
    public static Locale locale = Locale.getDefault();

    private LocaleConfig() {
    }
}

package app.locale;

import java.util.Locale;

/**
 * The locale the app formats dates and texts with: locale.LocaleConfig.currentLocale under the
 * name these callers read, set with it by locale.LocaleConfig.setLocale.
 */
public final class LocaleConfig {
    public static Locale locale = Locale.getDefault();

    private LocaleConfig() {
    }
}

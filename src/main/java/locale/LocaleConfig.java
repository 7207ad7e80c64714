package locale;

import java.util.Locale;

/**
 * The app's language state: currentLocale is the language the app shows, hasCustomLocale tells
 * whether the user picked one instead of the system's, and DEFAULT_LOCALE is the device locale
 * for case conversion of codes and labels.
 */
public final class LocaleConfig {

    public static final Locale DEFAULT_LOCALE = Locale.getDefault();

    public static Locale currentLocale = Locale.getDefault();

    public static boolean hasCustomLocale = false;

    private LocaleConfig() {
    }
}

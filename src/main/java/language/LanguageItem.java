package language;

import java.util.Locale;

/**
 * One language the app can show: its name, written in that language, and its locale.
 */
public final class LanguageItem {
    public final String name;
    public final Locale locale;

    public LanguageItem(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }
}

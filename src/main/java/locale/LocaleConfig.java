package locale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import language.LanguageItem;

/**
 * The app's language state: currentLocale is the language the app shows, hasCustomLocale tells
 * whether the user picked one instead of the system's, and DEFAULT_LOCALE is the device locale
 * for case conversion of codes and labels.
 */
public final class LocaleConfig {

    public static final Locale DEFAULT_LOCALE = Locale.getDefault();

    public static Locale currentLocale = Locale.getDefault();

    public static boolean hasCustomLocale = false;

    /**
     * The languages the language screen offers, in the order of the stored language index: each
     * named in its own language.
     */
    public static final List<LanguageItem> languages = new ArrayList<>();

    static {
        Locale[] locales = {Locale.ENGLISH, Locale.FRENCH, new Locale("ru"), new Locale("es"), Locale.JAPANESE,
                Locale.GERMAN, Locale.SIMPLIFIED_CHINESE, Locale.ITALIAN, new Locale("pt")};
        for (Locale locale : locales) {
            String name = locale.getDisplayLanguage(locale);
            languages.add(new LanguageItem(name.substring(0, 1).toUpperCase(locale) + name.substring(1), locale));
        }
    }

    /**
     * Languages that pick the plan's day-row layout: the two centered ones write the day with the
     * day_index text (a word around the number), the dotted one as an ordinal "1.", the top ones
     * with the number above; every other language uses the bottom layout.
     */
    public static final LanguageItem centeredLanguage = languages.get(6);
    public static final LanguageItem otherCenteredLanguage = languages.get(4);
    public static final LanguageItem topLanguage = languages.get(2);
    public static final LanguageItem otherTopLanguage = languages.get(1);
    public static final LanguageItem dottedLanguage = languages.get(5);

    private LocaleConfig() {
    }

    /**
     * Sets the language the app shows: one picked on the language screen (custom) or the
     * system's. app.locale.LocaleConfig.locale, the name that other callers read, follows it.
     */
    public static void setLocale(Locale value, boolean custom) {
        currentLocale = value;
        hasCustomLocale = custom;
        app.locale.LocaleConfig.locale = value;
    }
}

package app.imagetarget;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleConfig;
import app.selviren.SelviRen;

/**
 * Locale and time helpers.
 */
public final class TimeUtils {

    /** The instance the country checks (k_2.u) take. */
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * The app's locale, for formatting and case conversion.
     */
    public static java.util.Locale getLocale() {
        return LocaleConfig.locale;
    }

    /**
     * The system's own locale (the device language), whatever the app's language is.
     */
    public static java.util.Locale getSysLocale() {
        return android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * A context whose resources use the app's locale, for attachBaseContext.
     */
    public static Context wrapContext(Context context) {
        // A language picked on the language screen replaces the system's.
        int index = getLanguageIndex(context);
        if (index >= 0 && index < locale.LocaleConfig.languages.size()) {
            LocaleConfig.locale = locale.LocaleConfig.languages.get(index).locale;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LocaleConfig.locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The position in locale.LocaleConfig.languages of the language picked on the language screen,
     * or -1 when the app follows the system's language.
     */
    public static int getLanguageIndex(Context context) {
        return (Integer) SelviRen.languageIndex.getValue(SelviRen.INSTANCE, SelviRen.properties[3]);
    }

    public static void setLanguageIndex(Context context, int index) {
        SelviRen.languageIndex.setValue(SelviRen.INSTANCE, SelviRen.properties[3], index);
    }

    /**
     * Whether the context's layout runs right to left (Arabic, Hebrew, Persian ...).
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}

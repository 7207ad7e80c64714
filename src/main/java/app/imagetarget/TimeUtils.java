package app.imagetarget;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleConfig;

/**
 * Locale and time helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The app's locale, for formatting and case conversion.
     */
    public static java.util.Locale getLocale() {
        return LocaleConfig.locale;
    }

    /**
     * A context whose resources use the app's locale, for attachBaseContext.
     */
    public static Context wrapContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LocaleConfig.locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Whether the context's layout runs right to left (Arabic, Hebrew, Persian ...).
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}

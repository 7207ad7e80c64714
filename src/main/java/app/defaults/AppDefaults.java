package app.defaults;

import java.util.Locale;

import app.locale.LocaleConfig;

public final class AppDefaults {

    /**
     * Always 0. Its static block also forces LocaleConfig to load first.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading the field makes sure LocaleConfig is initialized.
        Locale tagsList = LocaleConfig.locale;
    }
}

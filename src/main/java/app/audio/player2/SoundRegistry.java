package app.audio.player2;

import java.util.HashMap;
import java.util.Locale;

import app.audio.PairCallback;
import localization.LocaleConfig;
import app.audio.model.RateConfig;
import xa.v7_2;

public final class SoundRegistry {

    public static PairCallback loader;

    public static final SoundRegistry INSTANCE;

    public static HashMap<String, RateConfig> loadedSounds;

    public static HashMap<String, RateConfig> pendingSounds;

    public static boolean enabled;

    public static Locale locale;

    static {
        enabled = true;
        INSTANCE = null;
        loadedSounds = new HashMap<>();
        pendingSounds = new HashMap<>();
        enabled = true;
        locale = LocaleConfig.appLocale;
    }

    /**
     * When v7_2.b accepts the language and "zh", the country is appended, e.g. zh with CN gives
     * "zh_CN". Otherwise only the language code is returned, e.g. "en".
     */
    public static final String currentLanguage() {
        String language;
        if (v7_2.b(locale.getLanguage(), "zh")) {
            language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            v7_2.b(locale.getLanguage(), "pt");
            language = locale.getLanguage();
        }
        return language;
    }
}

package app.audio.player2;

import java.util.HashMap;
import java.util.Locale;

import app.audio.PairCallback;
import app.locale.LocaleConfig;
import app.audio.model.RateConfig;
import kotlin.jvm.internal.Intrinsics;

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
        locale = LocaleConfig.locale;
    }

    /**
     * When the language equals "zh", the country is appended, e.g. zh with CN gives
     * "zh_CN". Otherwise only the language code is returned, e.g. "en".
     */
    public static final String currentLanguage() {
        String language;
        if (Intrinsics.areEqual(locale.getLanguage(), "zh")) {
            language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            Intrinsics.areEqual(locale.getLanguage(), "pt");
            language = locale.getLanguage();
        }
        return language;
    }
}

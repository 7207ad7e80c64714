/*
 * Holds static video tag and enabled settings, and turns a video id into a video key.
 */
package app.video;

import java.util.Locale;

import app.locale.LocaleConfig;

/**
 * video key 生成
 */
public final class VideoKeys {
    public static String videoTag = "";
    public static boolean enabled;
    public static final VideoKeys INSTANCE = null;

    static {
        Locale config = LocaleConfig.locale;
    }

    /**
     * The high flag does not change the result: "42" always gives "42_video".
     */
    public static final String videoKey(String videoId, boolean high) {
        return videoId + "_video";
    }
}

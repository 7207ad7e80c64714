package app.video;

import m6.LocaleConfig;
import m6.LogTags;

/**
 * video key 生成
 */
public final class VideoKeys {
    public static String videoTag = "";
    public static boolean enabled;
    public static final VideoKeys INSTANCE = null;

    static {
        LocaleConfig config = LogTags.config;
    }

    /**
     * Appends "_video" to the id, so "12" gives "12_video".
     */
    public static final String videoKey(String videoId, boolean high) {
        return videoId + "_video";
    }
}

/*
 * Holds the settings for one workout download: ids, target and image directories, locale, a map
 * from action id to file path, an event listener, and flags for zip, silent and enabled modes. The
 * nested builder collects the same kind of data with its own defaults, such as zip mode on.
 */
package app.workout;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;

public class DownloadConfig {
    public String workoutId = "";
    public String workoutDir = "";
    public String locale = "";
    public String imageDir = "";
    public Map<Long, String> pathMap = null;
    public AppConfig.EventListener listener = null;
    public boolean isZip = false;
    public boolean isSilent = false;
    public boolean isEnabled = true;

    public DownloadConfig(String workoutId, String workoutDir, String locale, String imageDir, Map pathMap, AppConfig.EventListener listener, boolean isZip, boolean isSilent, boolean isEnabled) {
        this.workoutId = workoutId;
        this.workoutDir = workoutDir;
        this.locale = locale;
        this.imageDir = imageDir;
        this.pathMap = pathMap;
        this.listener = listener;
        this.isZip = isZip;
        this.isSilent = isSilent;
        this.isEnabled = isEnabled;
    }

    public static class DownloadConfigBuilder {
        public String baseDir = "";
        public String baseName = "";
        public String localeStr = "";
        public Map<Long, String> pathMap = new HashMap<>();
        public boolean isZip = true;
        public boolean isSilent = false;
        public boolean isEnabled = true;
        public AppConfig.EventListener listener = null;

        /**
         * Adds or replaces the path for an action id and prefixes baseDir when it is set, so
         * baseDir must be assigned before paths are added; with baseDir "/w" and path "a.png" the
         * stored value is "/w" + separator + "a.png".
         */
        public DownloadConfigBuilder addPath(long actionId, String path) {
            if (!TextUtils.isEmpty(baseDir)) {
                path = baseDir + File.separator + path;
            }
            pathMap.put(actionId, path);
            return this;
        }
    }
}

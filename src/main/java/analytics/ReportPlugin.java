package analytics;

import android.text.TextUtils;
import android.util.Log;

/**
 * A log adapter of LogPrinter: writes entries of at least its config's level to the Android log
 * (always in debug mode) and hands each written entry to the config's listener.
 */
public final class ReportPlugin {
    public final ReportConfig config;

    public ReportPlugin(ReportConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority) {
        return config.debugMode || priority >= config.level;
    }

    public void log(int priority, String tag, String message) {
        String fullTag = TextUtils.isEmpty(config.tag) ? tag
                : (TextUtils.isEmpty(tag) ? config.tag : config.tag + "-" + tag);
        Log.println(priority, TextUtils.isEmpty(fullTag) ? "App" : fullTag, message);
        if (config.listener != null) {
            config.listener.onAppEvent(priority, fullTag, message);
        }
    }
}

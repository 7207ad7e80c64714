package analytics;

import events.AppEventCallback;

/**
 * Settings of one log adapter (ReportPlugin): whether it logs in debug mode, its output mode, the
 * lowest priority it writes (android.util.Log levels), its tag and the listener that gets each
 * entry.
 */
public final class ReportConfig {
    public final boolean debugMode;
    public final int mode;
    public final int level;
    public final String tag;
    public final AppEventCallback listener;

    public ReportConfig(Builder builder, Object unused) {
        debugMode = builder.debugMode;
        mode = builder.mode;
        level = builder.level;
        tag = builder.tag;
        listener = builder.listener;
    }

    public static final class Builder {
        public boolean debugMode;
        public int mode;
        public int level = 2;
        public String tag = "";
        public AppEventCallback listener;

        public Builder(Object unused) {
        }
    }
}

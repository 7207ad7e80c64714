package app.core;

import app.downloadcallbacks.DownloadEventReporter;

/**
 * Settings of the download library: where its errors and events go, and whether it logs.
 */
public final class AppGlobals {
    public static DownloadEventReporter eventReporter;
    public static boolean debugLogging;

    private AppGlobals() {
    }
}

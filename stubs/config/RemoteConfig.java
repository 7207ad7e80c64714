/*
 * Stand-in for the app's Firebase Remote Config wrapper (Firebase is served nowhere here): nothing
 * is fetched, so every getter answers the default its caller gives.
 */
package config;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

import consent.ConsentManager;

public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getString(Context context, String group, String key, String defaultValue) {
        return defaultValue;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return defaultValue;
    }

    /** No remote block list, so no text is blocked. */
    public static boolean isBlocked(Context context, String text) {
        return false;
    }

    /** Region of the user: 0 for the EU; -1 while no remote value says. */
    public static int getRegion(Context context) {
        return -1;
    }

    /** The ad source orders from remote config, as JSON; empty, since nothing is fetched. */
    public static String getAdConfig(Context context, String key) {
        return "";
    }

    /** 0 while no remote value says otherwise: the app asks for ad consent itself. */
    public static int getConsentFlag(Context context) {
        return 0;
    }

    /** The consent choice, as the consent helper keeps it. */
    public static ConsentStatus getConsentStatus(Context context) {
        return ConsentManager.getConsentStatus(context);
    }

    /** The app's remote settings as JSON; empty, since nothing is fetched. */
    public static String getRemoteJson(Context context) {
        return "";
    }
}

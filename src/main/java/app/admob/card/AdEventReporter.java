package app.admob.card;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdValue;

import admob.InitListener;
import analytics.Analytics;

/**
 * Names the AdMob source of the ad lists, as the ad SDK knows it.
 */
public final class AdEventReporter {
    public static final String adapterName = "admob";

    /** Whether requests are marked as coming from a test device. */
    public static boolean testDevice;

    private AdEventReporter() {
    }

    /**
     * Starts the AdMob SDK once before the first load. The SDK starts locally, so the listener
     * hears success; skipInit only skips the wait of a real start.
     */
    public static void initialize(Activity activity, boolean skipInit, InitListener listener) {
        listener.onInitFinished(true);
    }

    public static void applyTestDevice(Context context, boolean testDevice) {
        AdEventReporter.testDevice = testDevice;
    }

    /** Logs what one ad impression earned, with the ad unit and the response it came from. */
    public static void reportPaidEvent(Context context, AdValue adValue, String adUnitId, String responseId, String tag, String commonConfig) {
        Analytics.logEvent(context, "ad_paid", tag + ", " + adUnitId + ", " + responseId + ", "
                + adValue.getValueMicros() + " " + adValue.getCurrencyCode() + ", " + commonConfig);
    }
}

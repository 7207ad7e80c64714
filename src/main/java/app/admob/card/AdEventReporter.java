package app.admob.card;

/**
 * Names the AdMob source of the ad lists, as the ad SDK knows it.
 */
public final class AdEventReporter {
    public static final String adapterName = "admob";

    private AdEventReporter() {
    }
}

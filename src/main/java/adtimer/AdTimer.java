package adtimer;

/**
 * When this app process started: the interstitial events log the whole seconds since then
 * ("country&back&seconds").
 */
public final class AdTimer {
    public static long startTime = System.currentTimeMillis();

    private AdTimer() {
    }
}

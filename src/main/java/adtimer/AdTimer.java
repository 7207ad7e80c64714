package adtimer;

/**
 * When the splash screen last requested its ad (the process start until then): the ad events log
 * the whole seconds since then ("country&back&seconds").
 */
public final class AdTimer {
    public static long startTime = System.currentTimeMillis();

    private AdTimer() {
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. Holder of the flag value source: w.t.zza() hands it out.
 */
package za;

public final class sc_2 {
    public static final sc_2 w = new sc_2();
    public final Source t = new Source();

    public static final class Source {
        private final tc_2 values = new tc_2();

        public Object zza() {
            return values;
        }
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. The flag store: c.a(flag) answers the flag's value, which is its default here.
 */
package k9;

import com.google.android.gms.internal.ads.xq;

public final class o_2 {
    public static final o_2 d = new o_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(xq flag) {
            return flag.defaultValue;
        }
    }
}

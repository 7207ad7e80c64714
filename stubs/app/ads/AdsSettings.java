/*
 * Stand-in for the flag settings of the Google Mobile Ads SDK internals (not served here), renamed
 * into app.ads; ads load nothing. No flag is set here, so each reads as its default.
 */
package app.ads;

import com.google.android.gms.internal.ads.xq;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(xq flag) {
            return flag.defaultValue;
        }
    }
}

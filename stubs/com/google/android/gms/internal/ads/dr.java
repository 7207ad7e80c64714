/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. The flags that app-open ads read; all off.
 */
package com.google.android.gms.internal.ads;

public final class dr {
    public static final xq K4 = new xq(Boolean.FALSE);
    public static final xq a5 = new xq(0);
    public static final xq J4 = new xq(Boolean.FALSE);
    public static final xq G7 = new xq(Boolean.FALSE);

    private dr() {
    }
}

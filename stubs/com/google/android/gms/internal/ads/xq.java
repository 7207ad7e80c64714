/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A flag: the value it has when nothing is set.
 */
package com.google.android.gms.internal.ads;

public class xq {
    public final Object defaultValue;

    public xq(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A handler kept only with its kind.
 */
package com.google.android.gms.internal.ads;

public final class wc1 {
    public final int kind;

    public wc1(int kind) {
        this.kind = kind;
    }
}

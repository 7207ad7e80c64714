/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A loader's parts: a the request component, b its config.
 */
package com.google.android.gms.internal.ads;

public class io1 {
    public Object a;
    public Object b;
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A signal collector: its queue d gets no results here, so pollers fall back to a().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ts1 {
    public final BlockingQueue<Object> d = new LinkedBlockingQueue<>();

    public ts1(Context context, String first, String second) {
    }

    /** The empty result. */
    public static r9_2 a() {
        return new r9_2();
    }
}

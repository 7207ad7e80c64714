/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. The signal collector: executor a, registry c, ad config e, ad unit h; b starts one signal.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Executor;

public class bh1 {
    public Executor a;
    public fc1 c;
    public Config e;
    public String h;

    /** Ads load nothing here: the signal future holds no value. */
    public j22 b(String name, List<?> values, Bundle extras, boolean first, boolean second) {
        j22 signal = new j22(() -> null);
        signal.run();
        return signal;
    }

    public static class Config {
        public String f;
        public Request d;
    }

    public static class Request {
        public Bundle H;
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. Gathers the values of the signal futures (kind 1).
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class sf1 implements Callable<Object> {
    private final List<?> futures;
    public final int kind;

    public sf1(List<?> futures, int kind) {
        this.futures = futures;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        List<Object> values = new ArrayList<>();
        for (Object future : futures) {
            values.add(((j22) future).get());
        }
        return values;
    }
}

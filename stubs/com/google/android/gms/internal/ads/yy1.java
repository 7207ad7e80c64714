/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A map copied from another (b).
 */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class yy1 extends LinkedHashMap {
    public static yy1 b(Map<?, ?> source) {
        yy1 copy = new yy1();
        copy.putAll(source);
        return copy;
    }
}

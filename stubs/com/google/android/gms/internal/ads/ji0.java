/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A handler of a named config given as string values.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface ji0 {
    void a(Map<String, String> values);
}

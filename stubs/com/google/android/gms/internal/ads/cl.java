/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. The named config handlers: a takes JSON, b takes string values.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class cl {
    public final Map<String, ki0> a = new HashMap<>();
    public final Map<String, ji0> b = new HashMap<>();
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. The signal registry: b by name, c by outer then inner key, e the template of the fallback key.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class fc1 {
    public final Map<String, ic1> b = new HashMap<>();
    public final Map<String, Map<String, List<gc1>>> c = new HashMap<>();
    public String e = "%s";
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. One named config of an ad response: name a, JSON b.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class ym1 {
    public final String a;
    public final JSONObject b;

    public ym1(String name, JSONObject config) {
        this.a = name;
        this.b = config;
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A handler of a named JSON config.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface ki0 {
    void e(JSONObject config);
}

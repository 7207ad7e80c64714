/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. An ad response: b holds its named configs (b.b).
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class an1 {
    public final Body b = new Body();

    public static class Body {
        public final List<ym1> b = new ArrayList<>();
    }
}

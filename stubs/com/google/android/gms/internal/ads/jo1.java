/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A factory of loader parts.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface jo1 {
    io1 a(bo1 format, Context context, un1 config, q3.e_2 listener);
}

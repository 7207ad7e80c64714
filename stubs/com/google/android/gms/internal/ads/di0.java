/*
 * Stand-in for a shrunk Google Mobile Ads SDK helper (not served here) that the shrinker left as a
 * static field of app.util.Logger2; it holds nothing.
 */
package com.google.android.gms.internal.ads;

public final class di0 {
}

/*
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (not served here): its
 * class only keys the AdMob extras of a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

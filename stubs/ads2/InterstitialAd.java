/*
 * Stand-in for the AdMob InterstitialAd adapter of the app's ad code (absent from the first commit). The
 * mediation SDK creates adapters by class name; its stand-in creates none, so only the name is used.
 */
package ads2;

public final class InterstitialAd {
}

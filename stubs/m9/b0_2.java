/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A marker type.
 */
package m9;

public interface b0_2 {
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A listener wrapper with its kind.
 */
package q3;

import com.google.android.gms.internal.ads.uk1;

public final class e_2 {
    public final uk1 listener;
    public final int kind;

    public e_2(uk1 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. Resolves the package whose resources hold the app id.
 */
package eb;

import android.content.Context;

public final class q2_2 {
    private q2_2() {
    }

    public static String a(Context context) {
        return context.getPackageName();
    }
}

/*
 * Stand-in for the modder's injected channel.ads hook (not part of the app): it does nothing.
 */
package channel;

import android.content.Context;

public final class ads {
    private ads() {
    }

    /** Called from MainActivity.onResume; does nothing. */
    public static void daIvik(Context context) {
    }
}

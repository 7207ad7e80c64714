/*
 * Stand-in for the modder's injected getmodpc.update hook (not part of the app): it does nothing.
 */
package getmodpc;

import android.content.Context;

public final class update {
    private update() {
    }

    /** Called from MainActivity.onResume; does nothing. */
    public static void daIvik(Context context) {
    }
}

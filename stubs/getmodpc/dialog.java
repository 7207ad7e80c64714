/*
 * Stand-in for the modder's injected getmodpc.dialog hook (not part of the app): it does nothing.
 */
package getmodpc;

import android.content.Context;

public final class dialog {
    private dialog() {
    }

    /** Called from MainActivity.onResume; does nothing. */
    public static void daIvik(Context context) {
    }
}

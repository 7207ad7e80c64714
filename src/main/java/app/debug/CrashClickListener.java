/*
 * Click listener whose every click throws a RuntimeException with the message test crash.
 */
package app.debug;

import android.view.View;

public final class CrashClickListener implements View.OnClickListener {
    public static final CrashClickListener INSTANCE = new CrashClickListener();

    @Override
    public final void onClick(View view) {
        throw new RuntimeException("test crash");
    }
}

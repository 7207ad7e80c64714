package unnamed;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Lets the screen's content run under the status and navigation bars. */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void apply(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}

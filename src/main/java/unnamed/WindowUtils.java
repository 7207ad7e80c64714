package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Window helpers of the screens that call them under this name.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** In landscape the window hides the status bar; in portrait it shows it again. */
    public static void setLandscapeMode(Activity activity, boolean landscape) {
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Dark (light = false) or light navigation bar buttons. */
    public static void setLightNavigation(Activity activity, boolean light) {
        androidx.core.view.WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightNavigationBars(light);
    }

    /** A colour resource of the given context. */
    public static int getColor(int colorRes, Context context) {
        return context.getColor(colorRes);
    }
}

package unnamed;

import android.view.View;

/**
 * View helpers of the screens that call them under this name.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Moves the view's content below the status bar (app.core.utils.ScreenUtils does it). */
    public static void fitStatusBar(View view) {
        app.core.utils.ScreenUtils.fitStatusBar(view);
    }

    /** Asks for the window insets again, so the view's insets listener sizes it. */
    public static void fixLayout(View view) {
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    /** Keeps the corners the layout's XML gives (the rate-us sheets: the top two), redrawn. */
    public static void applyDefaultCorners(View view) {
        view.invalidate();
    }
}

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

    /** Pads the view by the system bars' insets, for a screen drawn under them. */
    public static void applyWindowInsets(View view) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, v.getPaddingBottom());
            return insets;
        });
    }

    /** Keeps the corners the layout's XML gives (the rate-us sheets: the top two), redrawn. */
    public static void applyDefaultCorners(View view) {
        view.invalidate();
    }
}

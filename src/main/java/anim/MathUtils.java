package anim;

import android.view.View;

/**
 * View motion helpers of the bottom-sheet style screens.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** Slides the view to y (its top, in its parent) over duration ms. */
    public static void slideInView(View view, float y, long duration) {
        view.animate().y(y).setDuration(duration).start();
    }
}

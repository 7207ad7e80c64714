package workout.voice;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Full screen on or off for the session screens: true hides the status bar, false shows it again.
 */
public class ScreenFlags {

    public static void apply(boolean fullscreen, Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decorView = activity.getWindow().getDecorView();
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}

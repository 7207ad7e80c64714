package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The exit-retain screen's two buttons: 0 (keep) goes back to the workout, 1 (exit) closes with
 * RESULT_OK, so the screen that opened it ends the workout.
 */
public final class ExitRetainClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int which;

    public ExitRetainClickListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 1) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}

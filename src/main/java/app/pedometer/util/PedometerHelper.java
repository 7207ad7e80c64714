package app.pedometer.util;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers of the step counter screens.
 */
public final class PedometerHelper {

    private PedometerHelper() {
    }

    /**
     * Starts the activity; a failure, such as no activity to handle the intent, is only printed.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

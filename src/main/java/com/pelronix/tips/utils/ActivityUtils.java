package com.pelronix.tips.utils;

import android.app.Activity;

/**
 * Whether an activity can still show things.
 */
public class ActivityUtils {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

package com.zaldadex.workout.base.util;

import android.util.Log;

/**
 * Debug log of the workout screens' lifecycle steps ("MainActivity onResume" ...).
 */
public final class LifecycleLogger {

    private static final LifecycleLogger INSTANCE = new LifecycleLogger();

    private LifecycleLogger() {
    }

    public static LifecycleLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Lifecycle", message);
    }
}

package com.zaldadex.workout.framework.utils;

import androidx.lifecycle.LiveData;

/**
 * Share-by-mail state: shareCompleted is set once a share finishes, and the live data hands it to
 * the next screen that observes it.
 */
public final class EmailUtils {
    public static boolean shareCompleted;

    private EmailUtils() {
    }

    public static LiveData<Boolean> getShareLiveData() {
        return new EmailUtils$getShareLiveData$1();
    }
}

package com.zaldadex.workout.framework.utils;

import androidx.lifecycle.LiveData;

/**
 * Feedback state: feedbackSent is set once a feedback is sent, and the live data hands it to the
 * next screen that observes it.
 */
public final class FeedbackUtils {
    public static boolean feedbackSent;

    private FeedbackUtils() {
    }

    public static LiveData<Boolean> getFeedBackLiveData() {
        return new FeedbackUtils$getFeedBackLiveData$1();
    }
}

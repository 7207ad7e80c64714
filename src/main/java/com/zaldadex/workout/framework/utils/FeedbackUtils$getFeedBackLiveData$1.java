/*
 * Delivers FeedbackUtils.feedbackSent once: when an observer becomes active while the flag is
 * true, emits true and resets the flag to false.
 */
package com.zaldadex.workout.framework.utils;

import androidx.lifecycle.LiveData;

public final class FeedbackUtils$getFeedBackLiveData$1 extends LiveData<Boolean> {
    @Override
    public void onActive() {
        if (FeedbackUtils.feedbackSent) {
            setValue(FeedbackUtils.feedbackSent);
            FeedbackUtils.feedbackSent = false;
        }
    }
}

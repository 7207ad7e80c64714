/*
 * Delivers EmailUtils.shareCompleted once: the first activation after it turns true emits true and
 * clears the flag.
 */
package com.zaldadex.workout.framework.utils;

import androidx.lifecycle.LiveData;

public final class EmailUtils$getShareLiveData$1 extends LiveData<Boolean> {
    @Override
    public void onActive() {
        if (EmailUtils.shareCompleted) {
            setValue(EmailUtils.shareCompleted);
            EmailUtils.shareCompleted = false;
        }
    }
}

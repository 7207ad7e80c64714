/*
 * Shows an interstitial from the shared InterstitialCache whenever one of six report screens
 * starts, and ignores every other lifecycle event. It only receives events once it is registered
 * on the Application through registerActivityLifecycleCallbacks.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWeightRecordActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.ReportSettingActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import app.ads.InterstitialCache;

public final class ReportActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity p0, @Nullable Bundle arg1) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity p0) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity p0) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity p0) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity p0, @NonNull Bundle p1) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // onActivityStarted runs each time the activity becomes visible, including on return from
        // another screen, so reopening a report screen asks for an interstitial again; instanceof
        // also matches subclasses of these six activities.
        if (activity instanceof StepDetailActivity
                || activity instanceof DrinkDetailActivity
                || activity instanceof MyWeightRecordActivity
                || activity instanceof MyWorkoutDataDetailActivity
                || activity instanceof MyCaloriesDetailActivity
                || activity instanceof ReportSettingActivity) {
            // The shared WorkoutRowMapper instance is passed as the callback, and its onResult is
            // empty.
            InterstitialCache.getInstance().show(activity, WorkoutRowMapper.INSTANCE);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity p0) {
    }
}

/*
 * Turns FitSyncTask's three outcomes into analytics events, a toast and calls on an optional
 * SlideAnimationUpdateListener. onError logs the message. onFinish reports that there was nothing
 * to sync. onStart logs success, may show a toast, and then reports the sync.
 */
package app.fit2;

import android.content.Context;
import android.widget.Toast;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

import zalledex.armworkoutformen.armexercises.R;

public final class FitSyncCallback implements FitProgressListener {
    /**
     * Used for analytics and for the toast. FitSyncTask posts these calls to the main thread,
     * where the toast can be shown.
     */
    public final Context context;
    /**
     * May be null; every method checks it before calling.
     */
    public final SlideAnimationUpdateListener listener;

    public FitSyncCallback(SlideAnimationUpdateListener slideAnimationUpdateListener, Context context) {
        this.listener = slideAnimationUpdateListener;
        this.context = context;
    }

    @Override
    public void onError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Analytics.logEvent(this.context, "Insert workouts to fit", "error, " + msg);
    }

    @Override
    public void onFinish() {
        SlideAnimationUpdateListener slideAnimationUpdateListener = this.listener;
        if (slideAnimationUpdateListener != null) {
            slideAnimationUpdateListener.onNothingToSync();
        }
    }

    @Override
    public void onStart() {
        Analytics.logEvent(this.context, "Insert workouts to fit", "success");
        WorkoutStore workoutStore = GoogleFitDataManager.client;
        // The toast appears when no client is set or when the client reports workouts. The
        // duration 1 is Toast.LENGTH_LONG.
        if (workoutStore == null || workoutStore.hasWorkouts()) {
            Toast.makeText(this.context, this.context.getString(R.string.sync_success), 1).show();
        }
        SlideAnimationUpdateListener slideAnimationUpdateListener = this.listener;
        if (slideAnimationUpdateListener != null) {
            slideAnimationUpdateListener.onSynced();
        }
    }
}

/*
 * Watches device orientation while the exercise screen is open. When the display is in a landscape
 * rotation but the resources report an orientation other than the cached landscape one, it writes
 * the cached value back into the resource configuration and reapplies the app locale.
 */
package app.listener;

import android.content.res.Configuration;
import android.view.OrientationEventListener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import app.locale.LocaleConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseOrientationListener extends OrientationEventListener {

    public final ExerciseActivity activity;

    public ExerciseOrientationListener(ExerciseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // -1 is ORIENTATION_UNKNOWN, reported when the device lies flat.
        if (degrees == -1) {
            return;
        }
        int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
        ExerciseActivity activity = this.activity;
        Integer cachedOrientation = activity.orientationCache;
        // Rotations 1 and 3 are ROTATION_90 and ROTATION_270, the landscape ones; without a cached
        // orientation nothing happens.
        if (cachedOrientation != null && (rotation == 1 || rotation == 3)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (cachedOrientation == null || cachedOrientation.intValue() != orientation) {
                Integer savedOrientation = this.activity.orientationCache;
                // Only a cached value of 2, ORIENTATION_LANDSCAPE, is reapplied. For example,
                // cache 2 with resources reporting 1 (portrait) rewrites the orientation to 2.
                if (savedOrientation != null && savedOrientation.intValue() == 2) {
                    Configuration configuration = this.activity.getResources().getConfiguration();
                    Integer requested = this.activity.orientationCache;
                    Intrinsics.checkNotNull(requested);
                    configuration.orientation = requested;
                    // updateConfiguration rebuilds resources from the whole configuration, so the
                    // locale is set first to keep the app language.
                    this.activity.getResources().getConfiguration().locale = LocaleConfig.locale;
                    this.activity.getResources().updateConfiguration(this.activity.getResources().getConfiguration(), this.activity.getResources().getDisplayMetrics());
                }
            }
        }
    }
}

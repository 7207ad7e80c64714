/*
 * When the water animation ends, waits 500 ms on the main thread and then runs a DelayedRunnable
 * of kind 1 for the DrinkWaterAnimView.
 */
package app.dialog2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

import app.listener.DelayedRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class WaterAnimEndListener extends AnimatorListenerAdapter {
    public static final int TYPE_NONE = 0;
    public final DrinkWaterAnimView view;

    public WaterAnimEndListener(DrinkWaterAnimView drinkWaterAnimView) {
        this.view = drinkWaterAnimView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // A Handler on the main looper makes the follow-up run on the UI thread whichever thread
        // ended the animation.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this.view, 1), 500L);
    }
}

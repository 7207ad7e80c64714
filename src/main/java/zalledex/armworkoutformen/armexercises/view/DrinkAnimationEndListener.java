/*
 * Waits for an animator to finish, then schedules a DrinkCountUpdater for the stored
 * DailyDrinkView and index on the main thread 100 ms later.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import app.dialog2.DrinkCountUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkAnimationEndListener extends AnimatorListenerAdapter {

    public final DailyDrinkView view;
    public final int index;

    public DrinkAnimationEndListener(DailyDrinkView view, int index) {
        super();
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // A main-looper handler makes the update run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        DailyDrinkView drinkView = this.view;
        int drinkIndex = this.index;
        // The 100 ms delay runs the update after this end callback has returned, not inside it.
        handler.postDelayed((Runnable) (new DrinkCountUpdater(drinkView, drinkIndex)), (long) 100);
    }


}

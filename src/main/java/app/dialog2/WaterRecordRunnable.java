/*
 * Updates a DrinkWaterAnimView's water level for an amount against a goal, then queues the level
 * animation on the main thread. The two steps are independent: a failed updateLevel is printed and
 * swallowed, and the animation is posted anyway.
 */
package app.dialog2;

import android.os.Handler;
import android.os.Looper;

import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

import kotlin.jvm.internal.Intrinsics;

public final class WaterRecordRunnable implements Runnable {
    public final DrinkWaterAnimView view;
    public final int amount;
    public final int goal;
    public final SlideAnimationUpdateListener callback;

    @Override
    public final void run() {
        DrinkWaterAnimView drinkWaterAnimView = this.view;
        int amount = this.amount;
        int goal = this.goal;
        SlideAnimationUpdateListener slideAnimationUpdateListener = this.callback;
        int index = DrinkWaterAnimView.index;
        Intrinsics.checkNotNullParameter(drinkWaterAnimView, "this$0");
        try {
            // This is wrapped in a try so that an exception here cannot stop the animation from
            // being queued.
            drinkWaterAnimView.updateLevel(amount, goal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting runs the animation on the main thread after the current message, even if run()
        // was called on another thread. The goal becomes the runnable's step argument.
        new Handler(Looper.getMainLooper()).post(new WaterAnimPostRunnable(drinkWaterAnimView, slideAnimationUpdateListener, amount, goal));
    }

    public WaterRecordRunnable(DrinkWaterAnimView drinkWaterAnimView, int amount, int goal, SlideAnimationUpdateListener slideAnimationUpdateListener) {
        this.view = drinkWaterAnimView;
        this.amount = amount;
        this.goal = goal;
        this.callback = slideAnimationUpdateListener;
    }
}

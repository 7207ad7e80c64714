/*
 * Runs on the main thread as the second step of the drink sequence. It shows the cup count raised
 * by one against the step count, then schedules DrinkWaterCompleteRunnable 300 ms later.
 */
package app.report.ui;

import android.os.Handler;
import android.os.Looper;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

public final class DrinkWaterUpdateRunnable implements Runnable {
    public final DrinkWaterActivity activity;
    public final int steps;

    public DrinkWaterUpdateRunnable(DrinkWaterActivity drinkWaterActivity, int steps) {
        this.activity = drinkWaterActivity;
        this.steps = steps;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrinkWaterActivity activity = this.activity;
        int steps = this.steps;
        try {
            // Passes currentCups + 1 as the count to show; with 3 cups and steps 8 it passes 4 and
            // 8.
            DrinkWaterActivity.updateCountText(activity, activity.currentCups + 1, steps);
            // The 300 ms delay lets the updated count appear before the completion transition
            // starts.
            new Handler(Looper.getMainLooper()).postDelayed(new DrinkWaterCompleteRunnable(activity), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

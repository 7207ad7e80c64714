/*
 * Records the drink on the activity when a step finishes, then posts a DrinkWaterUpdateRunnable.
 * The runnable carries the step count this callback was built with.
 */
package app.report.ui;

import android.os.Handler;
import android.os.Looper;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

import app.dialog2.StepCallback;

public final class DrinkWaterCallback implements StepCallback {
    public final DrinkWaterActivity activity;
    public final int steps;

    public DrinkWaterCallback(DrinkWaterActivity drinkWaterActivity, int steps) {
        this.activity = drinkWaterActivity;
        this.steps = steps;
    }

    @Override // app.dialog2.StepCallback
    public void onComplete() {
        try {
            DrinkWaterActivity.onDrinkFinished(this.activity);
            // Posting to the main looper makes the view updates that follow run on the UI thread,
            // whatever thread calls onComplete.
            new Handler(Looper.getMainLooper()).post(new DrinkWaterUpdateRunnable(this.activity, this.steps));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

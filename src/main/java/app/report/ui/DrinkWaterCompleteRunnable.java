/*
 * Plays the drink-completion transition on the drink water activity. The drinking layout shrinks
 * and fades out while the finish icon grows in; then the well-done and info texts slide up from
 * the bottom of the screen, and the completion buttons and notification area appear. Every
 * animation lasts 300 ms except the instant fade of the drinking text, and all of them start
 * without waiting for one another. Any exception is printed and ignored.
 */
package app.report.ui;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

public final class DrinkWaterCompleteRunnable implements Runnable {
    public final DrinkWaterActivity activity;

    public DrinkWaterCompleteRunnable(DrinkWaterActivity drinkWaterActivity) {
        this.activity = drinkWaterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrinkWaterActivity activity = this.activity;
        int defaultValue = DrinkWaterActivity.DEFAULT_VALUE;
        try {
            ((ConstraintLayout) activity.findViewCached(R.id.ly_drinking)).animate().alpha(0.0f).setDuration(300L).start();
            ((ConstraintLayout) activity.findViewCached(R.id.ly_drinking)).animate().scaleX(0.0f).setDuration(300L).start();
            ((ConstraintLayout) activity.findViewCached(R.id.ly_drinking)).animate().scaleY(0.0f).setDuration(300L).start();
            ((TextView) activity.findViewCached(R.id.tv_drinking)).animate().alpha(0.0f).setDuration(0L).start();
            ((ImageView) activity.findViewCached(R.id.iv_finish)).setScaleX(0.0f);
            ((ImageView) activity.findViewCached(R.id.iv_finish)).setScaleY(0.0f);
            ((ImageView) activity.findViewCached(R.id.iv_finish)).setAlpha(0.0f);
            ((ImageView) activity.findViewCached(R.id.iv_finish)).setVisibility(0);
            ((ImageView) activity.findViewCached(R.id.iv_finish)).animate().alpha(1.0f).setDuration(300L).start();
            ((ImageView) activity.findViewCached(R.id.iv_finish)).animate().scaleX(1.0f).setDuration(300L).start();
            ((ImageView) activity.findViewCached(R.id.iv_finish)).animate().scaleY(1.0f).setDuration(300L).start();
            Resources resources = activity.getResources();
            // setY with the screen height in pixels moves each text's top down by that height, and
            // translationY(0) then returns it to its laid-out position, so it slides up while
            // fading in; on a 2000 px screen, a text laid out at y 800 in its parent starts with
            // translationY 1200.
            float screenHeight = resources.getDisplayMetrics().heightPixels;
            ((AppCompatTextView) activity.findViewCached(R.id.tv_well_done)).setY(screenHeight);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_well_done)).setAlpha(0.0f);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_well_done)).setVisibility(0);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_well_done)).animate().translationY(0.0f).alpha(1.0f).setDuration(300L).start();
            ((AppCompatTextView) activity.findViewCached(R.id.tv_info)).setY(screenHeight);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_info)).setVisibility(0);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_info)).setAlpha(0.0f);
            ((AppCompatTextView) activity.findViewCached(R.id.tv_info)).animate().translationY(0.0f).alpha(1.0f).setDuration(300L).start();
            ((ConstraintLayout) activity.findViewCached(R.id.ly_complete_btns)).setAlpha(0.0f);
            ((FrameLayout) activity.findViewCached(R.id.ly_water_notification)).setVisibility(0);
            ((ConstraintLayout) activity.findViewCached(R.id.ly_complete_btns)).setVisibility(0);
            ((ConstraintLayout) activity.findViewCached(R.id.ly_complete_btns)).animate().alpha(1.0f).setDuration(300L).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

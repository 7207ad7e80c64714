/*
 * Copies a ValueAnimator's current value into the DrinkWaterAnimView's tv_progress label as
 * percent text on each animation frame.
 */
package app.dialog2;

import android.animation.ValueAnimator;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

import kotlin.jvm.internal.Intrinsics;

public final class WaterProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrinkWaterAnimView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DrinkWaterAnimView drinkWaterAnimView = this.view;
        int index = DrinkWaterAnimView.index;
        Intrinsics.checkNotNullParameter(drinkWaterAnimView, "this$0");

        // If the cached view lookup returns null, that frame's update is skipped.
        TextView textView = (TextView) drinkWaterAnimView.findCachedView(R.id.tv_progress);
        if (textView != null) {
            // The animated value is concatenated as is: an Integer 45 shows as "45%", while a
            // Float would show as "45.0%".
            textView.setText(valueAnimator.getAnimatedValue() + "%");
        }
    }

    public WaterProgressUpdateListener(DrinkWaterAnimView drinkWaterAnimView) {
        this.view = drinkWaterAnimView;
    }
}

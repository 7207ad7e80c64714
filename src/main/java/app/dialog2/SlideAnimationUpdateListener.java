package app.dialog2;

import android.animation.ValueAnimator;

import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

/**
 * Raises the water of the glass to each percentage of its level animation.
 */
public final class SlideAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrinkWaterAnimView view;

    public SlideAnimationUpdateListener(DrinkWaterAnimView drinkWaterAnimView) {
        this.view = drinkWaterAnimView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setLevel(((Integer) valueAnimator.getAnimatedValue()) / 100f);
    }
}

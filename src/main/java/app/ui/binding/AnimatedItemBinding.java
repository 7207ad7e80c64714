/*
 * Holds the root, Lottie animation and call-to-action text of a layout; the constructor accepts
 * three more views that it does not keep, so caption is the last TextView argument.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedItemBinding {
    public final ConstraintLayout root;

    public final LottieAnimationView animation;

    public final TextView caption;

    public AnimatedItemBinding(ConstraintLayout root, ImageView backgroundView, ImageView secondaryView, LottieAnimationView animationView, TextView overlayText, TextView callToAction) {
        this.root = root;
        this.animation = animationView;
        this.caption = callToAction;
    }
}

package transition;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a workout step in or out sideways. Direction 0 moves forward (the new step comes in from
 * the right, the old one leaves to the left); direction 1 moves back.
 */
public class FragmentAnimation extends TranslateAnimation {

    public FragmentAnimation(int direction, boolean enter, long duration) {
        super(Animation.RELATIVE_TO_PARENT, fromX(direction, enter),
                Animation.RELATIVE_TO_PARENT, toX(direction, enter),
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        setDuration(duration);
    }

    private static float fromX(int direction, boolean enter) {
        if (!enter) {
            return 0f;
        }
        return direction == 1 ? -1f : 1f;
    }

    private static float toX(int direction, boolean enter) {
        if (enter) {
            return 0f;
        }
        return direction == 1 ? 1f : -1f;
    }
}

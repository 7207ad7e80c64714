/*
 * Deferred UI action whose effect depends on the type chosen at construction. Type 0 hides a
 * confetti view. Type 1 forwards an unlock click to the drink screen's daily drink view. Any other
 * type fades in an unlock dialog's mask and slides its content up. The target is stored as Object
 * and cast per case, so run throws ClassCastException unless it matches the class its type
 * expects.
 */
package app.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

import nl.dionsegijn.konfetti.KonfettiView;

import app.dialog.UnlockWorkoutDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.tts.AppUtils;

public final class DelayedViewActionRunnable implements Runnable {

    public final int type;

    public final Object target;

    public DelayedViewActionRunnable(Object o1, int i) {
        type = i;
        target = o1;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                View konfettiView = (KonfettiView) this.target;
                int defaultCode = ExerciseResultActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(konfettiView, "$konfettiView");
                // GONE also frees the view's layout space, unlike INVISIBLE.
                konfettiView.setVisibility(View.GONE);
                return;
            case 1:
                DrinkDetailActivity activity = (DrinkDetailActivity) this.target;
                int defaultValue = DrinkDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skipped when the drink screen is no longer active, so a late run has no effect;
                // a missing drinkView is also ignored.
                if (activity.isActive) {
                    DailyDrinkView view = activity.drinkView;
                    if (view != null) {
                        view.onUnlockClicked();
                    }
                    return;
                }
                return;
            default:
                UnlockWorkoutDialogFragment fragment = (UnlockWorkoutDialogFragment) this.target;
                int noIndex = UnlockWorkoutDialogFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both the mask and the root must be found; if either lookup returns null the
                // whole animation is skipped.
                View cachedView = fragment.findCachedView(R.id.view_mask);
                if (cachedView == null) {
                    return;
                }
                // setY to the screen height puts the content's top at the bottom edge by adjusting
                // its translationY. Animating translationY back to 0 then returns it to its
                // laid-out position over 300 ms, the same duration as the mask fade.
                if (((ConstraintLayout) fragment.findCachedView(R.id.ly_root)) != null) {
                    // Fade in the mask and slide the dialog content up from below the screen
                    fragment.findCachedView(R.id.view_mask).animate().alpha(1.0F).setDuration((long) 300).start();
                    ((ConstraintLayout) fragment.findCachedView(R.id.ly_root)).setY((float) AppUtils.getScreenHeight(fragment.b1()));
                    ((ConstraintLayout) fragment.findCachedView(R.id.ly_root)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) fragment.findCachedView(R.id.ly_root)).animate().translationY(0.0F).setDuration(300L).start();
                    return;
                }
                return;
        }
    }
}

/*
 * Runs one of three entrance steps chosen by kind, usually posted after the views are laid out.
 * Kind 0 fades in a mask and slides the reminder content panel up from below the screen. Kind 1
 * does the same for a workout info fragment, driving its shade with a value animator. Any other
 * kind hands off to a helper on the account row view. Both slide-ins take 300 ms.
 */
package app.listener;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SetFirstReminderActivity;
import app.dialog.ShadeFadeListener;
import app.dialog.WorkoutInfoFragment;
import app.me.AccountRowView;
import app.tts.AppUtils;

public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SetFirstReminderActivity activity = (SetFirstReminderActivity) this.target;
                activity.getCachedView(R.id.view_mask).animate().alpha(1.0f).setDuration(300L).start();

                ((ConstraintLayout) activity.getCachedView(R.id.ly_content)).setY(activity.getResources().getDisplayMetrics().heightPixels);

                ((ConstraintLayout) activity.getCachedView(R.id.ly_content)).setVisibility(0);

                ((ConstraintLayout) activity.getCachedView(R.id.ly_content)).animate().translationY(0.0f).setDuration(300L).start();

                return;
            }
            case 1: {
                WorkoutInfoFragment fragment = (WorkoutInfoFragment) this.target;
                // A fragment that has been detached is skipped, because getActivity would return
                // null there and the screen height could not be read.
                if (fragment.isAdded()) {
                    // The animator sends each value from 0 to 127 to ShadeFadeListener, which
                    // applies it to the fragment's shade over the same 300 ms as the slide.
                    ValueAnimator animator = ValueAnimator.ofInt(0, 127);
                    animator.setDuration(300L);
                    animator.addUpdateListener(new ShadeFadeListener(fragment));
                    animator.start();
                    fragment.getDetailView().setY(AppUtils.getScreenHeight(fragment.getActivity()));

                    fragment.getDetailView().setVisibility(0);
                    fragment.getDetailView().animate().translationY(0.0f).setDuration(300L).start();
                }
                return;
            }
            default:
                AccountRowView.setSyncStatusIconAndText$lambda_7((AccountRowView) this.target);
                return;
        }
    }
}

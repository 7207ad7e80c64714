/*
 * Opens the challenge exit confirmation, then puts the swipe view back by setting swipeState to 1,
 * moving its container to startX and requesting a new layout pass.
 */
package app.challenge;

import com.cylalor.workoutprocesslib.view.SwipeView;

public class ResumeRunnable implements Runnable {
    public final ChallengeFragment fragment;

    public ResumeRunnable(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showExitConfirm();
        // reset swipe position
        SwipeView sv = fragment.swipeView;
        sv.swipeState = 1;
        sv.container.setX(sv.startX);
        sv.requestLayout();
    }
}

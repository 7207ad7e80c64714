/*
 * Dismissing the sound dialog ends the pause that ChallengeFragment's onClick set with
 * setPauseState(true); a() does nothing.
 */
package app.challenge;

import com.cylalor.workoutprocesslib.view.DialogSound;

public class SoundDialogListener implements DialogSound.c_2 {
    public final ChallengeFragment fragment;

    public SoundDialogListener(ChallengeFragment challengeFragment) {
        fragment = challengeFragment;
    }

    @Override
    public void onDismiss() {
        fragment.setPauseState(false);
    }

    @Override
    public void a() {
    }
}

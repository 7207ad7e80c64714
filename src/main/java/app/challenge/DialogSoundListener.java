/*
 * Relays a sound dialog's callbacks to its fragment: dismissing the dialog clears the fragment's
 * pause state, and the action callback does nothing.
 */
package app.challenge;

import com.cylalor.workoutprocesslib.view.DialogSound;

public class DialogSoundListener implements DialogSound.Listener {

    public final DoActionFragment fragment;

    public DialogSoundListener(DoActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onDismiss() {
        // Call setPauseState(false) on DoActionFragment
        fragment.setPauseState(false);
    }
}

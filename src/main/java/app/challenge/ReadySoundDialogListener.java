/*
 * Lifts the ready countdown's pause when the sound dialog opened from ReadyFragment is dismissed;
 * its a() callback does nothing.
 */
package app.challenge;

import com.cylalor.workoutprocesslib.view.DialogSound;

public class ReadySoundDialogListener implements DialogSound.c_2 {

    public final ReadyFragment screen;

    public ReadySoundDialogListener(ReadyFragment screenIn) {
        screen = screenIn;
    }

    @Override
    public void onDismiss() {
        screen.setPauseState(false);
    }

    @Override
    public void a() {

    }
}

/*
 * Forwards the countdown view's end callback to the rest screen, so a countdown that runs out
 * skips the remaining rest.
 */
package app.challenge;

import com.cylalor.workoutprocesslib.view.CountDownView;

public class CountDownEndListener implements CountDownView.c_2 {

    public final RestFragment countdownScreen;

    public CountDownEndListener(RestFragment screen) {
        countdownScreen = screen;
    }

    @Override
    public void a() {
        countdownScreen.skipRest();
    }
}

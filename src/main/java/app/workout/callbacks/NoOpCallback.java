/*
 * Continue callback that does nothing; its two static instances are separate objects, so they
 * differ by identity.
 */
package app.workout.callbacks;

import app.sync.GoogleContinueCallback;

public final class NoOpCallback implements GoogleContinueCallback {
    public static final NoOpCallback INSTANCE_A = new NoOpCallback();
    public static final NoOpCallback INSTANCE_B = new NoOpCallback();

    @Override
    public void onContinue() {
        // 什么都不做
    }
}

package app.sync;

/**
 * Called when the user chooses to go on with Google sign-in instead of the failed account.
 */
public interface GoogleContinueCallback {
    void onContinue();
}

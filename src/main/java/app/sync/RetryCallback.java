package app.sync;

/**
 * Called when the user asks to try a failed sync again.
 */
public interface RetryCallback {
    void onRetry();
}

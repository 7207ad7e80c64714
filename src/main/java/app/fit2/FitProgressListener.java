/*
 * Callback for a longer Fit operation: its start, its finish, or an error message.
 */
package app.fit2;

public interface FitProgressListener {
    void onError(String error);

    void onFinish();

    void onStart();
}

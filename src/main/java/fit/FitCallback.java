package fit;

/**
 * Result of a Google Fit permission request: onStart when it begins, then onSuccess or
 * onFailure; onDismiss when the request is dropped without an answer.
 */
public interface FitCallback {
    void onStart();

    void onSuccess();

    void onFailure();

    void onDismiss();
}

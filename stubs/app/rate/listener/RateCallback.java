/*
 * Stand-in for the rate-us dialog library the app uses under the package app.rate (served
 * nowhere here): a small working replacement written from the app's callers.
 */
package app.rate.listener;

public interface RateCallback {
    void onOpen();

    void onClose();

    void onError(Throwable error);

    void onLaterClick(int from);

    void onRateClick(int from);

    void onEvent(String event, String key, String value);
}

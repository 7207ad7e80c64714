/*
 * Callback pair that reports either a dismissal or one picked integer value.
 */
package app.dialog3;

public interface RestPickCallback {

    void onDismiss();

    void onPicked(int value);
}

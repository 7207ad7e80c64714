/*
 * Callback pair that reports either a dismissal or a picked weight with its unit code.
 */
package app.dialog3;

public interface WeightPickCallback {

    void onDismiss();

    void onPicked(double weight, int unit);
}

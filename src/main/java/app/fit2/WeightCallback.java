/*
 * Callback told when a weight save starts and given the WeightInfo once it is saved.
 */
package app.fit2;

public interface WeightCallback {
    void onStart();

    void onWeightSaved(WeightInfo weight);
}

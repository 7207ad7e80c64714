/*
 * Single-method callback that receives a loaded WeightInfo.
 */
package app.fit2;

public interface WeightListener {
    void onWeightLoaded(WeightInfo weight);
}

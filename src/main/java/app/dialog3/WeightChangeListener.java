/*
 * Callback contract reporting a weight with its unit code, or a reset.
 */
package app.dialog3;

public interface WeightChangeListener
{
    void onReset();

    void onWeightChanged( double weight, int unit );
}

/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

public final class NumberValue extends Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public boolean asBoolean() {
        return value != 0.0 && !Double.isNaN(value);
    }
}

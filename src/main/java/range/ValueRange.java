package range;

/**
 * The span of a weight picker's whole-number column, in kg: from min to max, both included.
 */
public final class ValueRange {
    public final double min;
    public final double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}

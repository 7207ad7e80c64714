/*
 * Stand-in for a set of feature flag values of the Play services flag library (not served here):
 * value() hands back the value it was made with.
 */
package featureconfig;

public final class FeatureValues {
    private final Object value;

    public FeatureValues(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}

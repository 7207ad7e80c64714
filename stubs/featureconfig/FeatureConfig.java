/*
 * Stand-in for the feature flag source of the Play services flag library (not served here).
 * Nothing fetches flags, so the source supplies values that hold no flag.
 */
package featureconfig;

import java.util.function.Supplier;

public final class FeatureConfig {
    public static final FeatureConfig instance = new FeatureConfig();

    public final Supplier<FeatureValues> source = () -> new FeatureValues(null);
}

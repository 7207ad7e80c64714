package unnamed;

import permission.guide.UnitConverter;

/** Weight unit helpers of the weight detail screen. */
public final class WeightUnits {
    private WeightUnits() {
    }

    /** "kg" or "lb". */
    public static String getUnitText(int weightUnit) {
        return UnitConverter.getWeightUnitLabel(weightUnit);
    }

    /** A weight stored in lb, in weightUnit. */
    public static double convert(float lb, int weightUnit) {
        return UnitConverter.toDisplayWeightValue(lb, weightUnit);
    }
}

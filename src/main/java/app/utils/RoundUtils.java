package app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers of the weight texts: a value rounded half up to the given decimals, as a number
 * (round) or as its text (roundToText), e.g. roundToText(65.96, 1) gives "66.0".
 */
public final class RoundUtils {

    private RoundUtils() {
    }

    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static String roundToText(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}

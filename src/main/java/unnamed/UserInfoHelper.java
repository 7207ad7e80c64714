package unnamed;

import android.content.Context;

import permission.guide.UnitConverter;

/**
 * The legacy calendar page's line under the user's name: the latest logged weight and the height,
 * each in its unit, the one not yet entered left out.
 */
public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    public static String getSummary(Context context) {
        double weightLb = WeightHelper.getLatestWeight(context);
        double heightCm = PrefUtils.getHeight(context);
        StringBuilder summary = new StringBuilder();
        if (weightLb > 0.0D) {
            summary.append(UnitConverter.formatWeight(weightLb * 0.45359237D, PrefUtils.getWeightUnit(context), true));
        }
        if (heightCm > 0.0D) {
            summary.append(summary.length() > 0 ? ", " : "").append(UnitConverter.formatHeight(heightCm, PrefUtils.getHeightUnit(context), true));
        }
        return summary.toString();
    }
}

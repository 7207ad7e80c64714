package unnamed;

import health.HealthPrefs;

/** The weight plan as the weight detail screen reads it: the unit (1 kg, 0 lb) and weights in lb. */
public final class WeightPrefs {
    private WeightPrefs() {
    }

    public static int getWeightUnit() {
        return HealthPrefs.getWeightUnit();
    }

    public static float getTargetWeight() {
        return HealthPrefs.getWeightGoal2();
    }

    public static float getStartWeight() {
        return HealthPrefs.getWeightStart2();
    }

    public static float getCurrentWeight() {
        return HealthPrefs.getLastInputWeightValue2();
    }
}

package lanredor;

import app.lanredor.DrinkUnitHelper;

/**
 * Sums of the water plan: how far the cups drunk are towards the target, and the cup sizes a drink
 * is recorded with (levelsA in ml, levelsB in fl oz).
 */
public final class DrinkSettingsCalc {

    public static final int[] levelsA = DrinkUnitHelper.mlValues;
    public static final int[] levelsB = DrinkUnitHelper.ozValues;

    private DrinkSettingsCalc() {
    }

    /** Percent of the target the cups make, 0 to 100: 3 of 8 cups give 37.5. */
    public static double percent(int cups, int target) {
        if (target <= 0) {
            return 100.0;
        }
        return Math.min(100.0, Math.max(0, cups) * 100.0 / target);
    }
}

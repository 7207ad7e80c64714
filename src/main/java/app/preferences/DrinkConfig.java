/*
 * Holds drink-reminder factors, an alert cap, a target count and an on/off switch. Gson reads them
 * from JSON through the SerializedName keys, and plain setters change them. The seven-argument
 * constructor lets a bit mask swap any argument for its built-in default, and the no-argument
 * constructor asks for all of the defaults.
 */
package app.preferences;

import com.google.gson.annotations.SerializedName;

public final class DrinkConfig {

    @SerializedName("drink_before_factor")
    private double drinkBeforeFactor;

    @SerializedName("drink_protect_factor")
    private double drinkProtectFactor;

    @SerializedName("drink_after_factor")
    private double drinkAfterFactor;

    @SerializedName("drink_alert_max_factor")
    private int drinkAlertMaxFactor;

    /**
     * Gson reads this field from the key exactly as written, drink_targt, so the annotation must
     * match the JSON being parsed.
     */
    @SerializedName("drink_targt")
    private int drinkTarget;

    @SerializedName("drink_keeper_enable")
    private boolean drinkKeeperEnable;

    /**
     * Each set bit of i replaces one argument with its default: 1 gives before factor 0.2, 2
     * protect factor 0.45, 4 after factor 0.8, 8 alert cap 1, 16 target 8 and 32 keeper false. For
     * example, i = 20 with a target of 10 gives target 8 and after factor 0.8, and the other four
     * arguments are kept.
     */
    public DrinkConfig(double drinkBeforeFactor, double drinkProtectFactor, double drinkAfterFactor, int drinkAlertMaxFactor, int drinkTarget, boolean drinkKeeperEnable, int i) {
        drinkBeforeFactor = (i & 1) != 0 ? 0.2d : drinkBeforeFactor;
        drinkProtectFactor = (i & 2) != 0 ? 0.45d : drinkProtectFactor;
        drinkAfterFactor = (i & 4) != 0 ? 0.8d : drinkAfterFactor;
        drinkAlertMaxFactor = (i & 8) != 0 ? 1 : drinkAlertMaxFactor;
        drinkTarget = (i & 16) != 0 ? 8 : drinkTarget;
        drinkKeeperEnable = (i & 32) != 0 ? false : drinkKeeperEnable;
        this.drinkBeforeFactor = drinkBeforeFactor;
        this.drinkProtectFactor = drinkProtectFactor;
        this.drinkAfterFactor = drinkAfterFactor;
        this.drinkAlertMaxFactor = drinkAlertMaxFactor;
        this.drinkTarget = drinkTarget;
        this.drinkKeeperEnable = drinkKeeperEnable;
    }

    public final double getDrinkAfterFactor() {
        return drinkAfterFactor;
    }

    public final int getDrinkAlertMaxFactor() {
        return drinkAlertMaxFactor;
    }

    public final double getDrinkBeforeFactor() {
        return drinkBeforeFactor;
    }

    public final boolean isDrinkKeeperEnable() {
        return drinkKeeperEnable;
    }

    public final double getDrinkProtectFactor() {
        return drinkProtectFactor;
    }

    public final int getDrinkTarget() {
        return drinkTarget;
    }

    /**
     * Mask 63 sets all six bits, so every field takes its default and the zero arguments are
     * ignored. Gson uses this no-argument constructor, so keys missing from the JSON keep these
     * defaults.
     */
    public DrinkConfig() {
        this(0.0, 0.0, 0.0, 0, 0, false, 63);
    }

    public final void setDrinkAfterFactor(double d) {
        this.drinkAfterFactor = d;
    }

    public final void setDrinkAlertMaxFactor(int i) {
        this.drinkAlertMaxFactor = i;
    }

    public final void setDrinkBeforeFactor(double d) {
        this.drinkBeforeFactor = d;
    }

    public final void setDrinkKeeperEnable(boolean z) {
        this.drinkKeeperEnable = z;
    }

    public final void setDrinkProtectFactor(double d) {
        this.drinkProtectFactor = d;
    }

    public final void setDrinkTarget(int i) {
        this.drinkTarget = i;
    }
}

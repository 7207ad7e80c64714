package app.imagetarget;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleConfig;
import app.selviren.SelviRen;

import com.zaldadex.pedometer.utils.CalcUtils;
import com.zaldadex.pedometer.utils.StepUtils;

/**
 * Locale and time helpers.
 */
public final class TimeUtils {

    /** The instance the country checks (AccountHelper.isCountry) take. */
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * The app's locale, for formatting and case conversion.
     */
    public static java.util.Locale getLocale() {
        return LocaleConfig.locale;
    }

    /**
     * The system's own locale (the device language), whatever the app's language is.
     */
    public static java.util.Locale getSysLocale() {
        return android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * A context whose resources use the app's locale, for attachBaseContext.
     */
    public static Context wrapContext(Context context) {
        // A language picked on the language screen replaces the system's.
        int index = getLanguageIndex(context);
        if (index >= 0 && index < locale.LocaleConfig.languages.size()) {
            locale.LocaleConfig.setLocale(locale.LocaleConfig.languages.get(index).locale, true);
        } else {
            locale.LocaleConfig.setLocale(getSysLocale(), false);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LocaleConfig.locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The position in locale.LocaleConfig.languages of the language picked on the language screen,
     * or -1 when the app follows the system's language.
     */
    public static int getLanguageIndex(Context context) {
        return (Integer) SelviRen.languageIndex.getValue(SelviRen.INSTANCE, SelviRen.properties[3]);
    }

    public static void setLanguageIndex(Context context, int index) {
        SelviRen.languageIndex.setValue(SelviRen.INSTANCE, SelviRen.properties[3], index);
    }

    /**
     * Hands the last weight (kg) and height (cm) entered in the app to the step counter, in its
     * own unit, while the step counter holds none of its own, so that its stride and calories
     * start from the user's body. Nothing is done until both are entered.
     */
    public static void initUnits(Context context, float weight, float height) {
        if (weight <= 0f || height <= 0f || StepUtils.getConfigSP(context).contains("key_weight")) {
            return;
        }
        int unitType = StepUtils.getUnitType(context);
        if (unitType == StepUtils.UNIT_IMPERIAL) {
            StepUtils.setUnitWeightHeight(context, unitType, CalcUtils.kgToLb(weight), CalcUtils.cmToInch(height));
        } else {
            StepUtils.setUnitWeightHeight(context, unitType, weight, height);
        }
    }

    /**
     * Whether the context's layout runs right to left (Arabic, Hebrew, Persian ...).
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}

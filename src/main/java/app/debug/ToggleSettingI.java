/*
 * Switch listener that writes the checked state into AppPreferences through the
 * drinkAdJustLoadPref delegate.
 */
package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

public final class ToggleSettingI implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingI INSTANCE = new ToggleSettingI();

    /**
     * setValue takes the AppPreferences instance, the property at index 4 of AppPreferences.p, and
     * the boxed boolean.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.drinkAdJustLoadPref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[4], Boolean.valueOf(isChecked));
    }
}

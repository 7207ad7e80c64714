/*
 * Switch listener that writes the checked state into AppPreferences through the
 * showTroubleShootPref delegate.
 */
package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

public final class ToggleSettingJ implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingJ INSTANCE = new ToggleSettingJ();

    /**
     * setValue takes the AppPreferences instance, the property at index 5 of AppPreferences.p, and
     * the boxed boolean.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.showTroubleShootPref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[5], Boolean.valueOf(isChecked));
    }
}

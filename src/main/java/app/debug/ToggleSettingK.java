/*
 * Switch listener that writes the checked state into AppPreferences through the
 * splashNotShowInMainPref delegate.
 */
package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

public final class ToggleSettingK implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingK INSTANCE = new ToggleSettingK();

    /**
     * setValue takes the AppPreferences instance, the property at index 6 of AppPreferences.p, and
     * the boxed boolean.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.splashNotShowInMainPref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[6], Boolean.valueOf(isChecked));
    }
}

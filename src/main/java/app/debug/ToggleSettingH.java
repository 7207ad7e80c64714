/*
 * Switch listener that writes the checked state into AppPreferences through the
 * splashAdJustLoadPref delegate.
 */
package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

public final class ToggleSettingH implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingH INSTANCE = new ToggleSettingH();

    /**
     * setValue takes the AppPreferences instance, the property at index 3 of AppPreferences.p, and
     * the boxed boolean.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.splashAdJustLoadPref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[3], Boolean.valueOf(isChecked));
    }
}

/*
 * Switch listener that writes the checked state into AppPreferences through the
 * alwaysShowNewUserGuidePref delegate.
 */
package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

public final class ToggleSettingF implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingF INSTANCE = new ToggleSettingF();

    /**
     * setValue takes the AppPreferences instance, the property at index 1 of AppPreferences.p, and
     * the boxed boolean.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.alwaysShowNewUserGuidePref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[1], Boolean.valueOf(isChecked));
    }
}

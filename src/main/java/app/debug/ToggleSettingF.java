package app.debug;

import android.widget.CompoundButton;

import app.pref.BooleanPreference;
import app.settings.AppPreferences;

/**
 * Writes the switch state to alwaysShowNewUserGuideDelegate. Index 1 of delegatedProperties must
 * stay paired with this delegate.
 */
public final class ToggleSettingF implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingF INSTANCE = new ToggleSettingF();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((BooleanPreference) AppPreferences.alwaysShowNewUserGuideDelegate).setValue(AppPreferences.INSTANCE,
                AppPreferences.delegatedProperties[1], Boolean.valueOf(isChecked));
    }
}

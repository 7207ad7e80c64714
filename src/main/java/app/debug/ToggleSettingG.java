package app.debug;

import android.widget.CompoundButton;

import kotlin.properties.ReadWriteProperty;
import app.settings.AppPreferences;

/**
 * Writes the switch state to quickCompletedPref. Index 2 of AppPreferences.p must
 * stay paired with this delegate.
 */
public final class ToggleSettingG implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingG INSTANCE = new ToggleSettingG();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ReadWriteProperty) AppPreferences.quickCompletedPref).setValue(AppPreferences.INSTANCE,
                AppPreferences.p[2], Boolean.valueOf(isChecked));
    }
}

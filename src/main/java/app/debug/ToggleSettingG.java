package app.debug;

import android.widget.CompoundButton;

import app.pref.BooleanPreference;
import app.settings.AppPreferences;

/**
 * Writes the switch state to alwaysHideCheckoutStoreDelegate. Index 2 of delegatedProperties must
 * stay paired with this delegate.
 */
public final class ToggleSettingG implements CompoundButton.OnCheckedChangeListener {
    public static final ToggleSettingG INSTANCE = new ToggleSettingG();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((BooleanPreference) AppPreferences.alwaysHideCheckoutStoreDelegate).setValue(AppPreferences.INSTANCE,
                AppPreferences.delegatedProperties[2], Boolean.valueOf(isChecked));
    }
}

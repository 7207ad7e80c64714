/*
 * Switch listener, shared through INSTANCE, that copies the checked state into
 * AccountLoginHandler.configFlagY and, when turned on, also enables debug in AppPreferences.
 */
package app.debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;
import app.settings.AppPreferences;

public final class ConfigFlagYListener implements CompoundButton.OnCheckedChangeListener {
    public static final ConfigFlagYListener INSTANCE = new ConfigFlagYListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.configFlagY = isChecked;
        // Turning the switch off leaves the debug preference as it was.
        if (isChecked) {
            AppPreferences.INSTANCE.setDebugEnabled(true);
        }
    }
}

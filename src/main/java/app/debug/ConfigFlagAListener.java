/*
 * Switch listener, shared through INSTANCE, that copies the checked state into the static
 * AccountLoginHandler.configFlagA with nothing saved.
 */
package app.debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;

public final class ConfigFlagAListener implements CompoundButton.OnCheckedChangeListener {
    public static final ConfigFlagAListener INSTANCE = new ConfigFlagAListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.configFlagA = isChecked;
    }
}

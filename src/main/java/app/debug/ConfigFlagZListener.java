/*
 * Switch listener, shared through INSTANCE, that copies the checked state into the static
 * AccountLoginHandler.configFlagZ with nothing saved.
 */
package app.debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;

public final class ConfigFlagZListener implements CompoundButton.OnCheckedChangeListener {
    public static final ConfigFlagZListener INSTANCE = new ConfigFlagZListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.configFlagZ = isChecked;
    }
}

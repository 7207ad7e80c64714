package debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;

/**
 * The debug screen's iab_switch switch: it sets AccountLoginHandler.loggingOut, the flag the switch shows.
 */
public final class IabToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final IabToggleListener instance = new IabToggleListener();

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.loggingOut = isChecked;
    }
}

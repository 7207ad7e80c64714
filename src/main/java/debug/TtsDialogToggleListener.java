package debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;

/**
 * The debug screen's show_tts2_dialog switch: it sets AccountLoginHandler.loginPending, the flag the switch shows.
 */
public final class TtsDialogToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final TtsDialogToggleListener instance = new TtsDialogToggleListener();

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.loginPending = isChecked;
    }
}

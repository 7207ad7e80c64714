package debug;

import android.widget.CompoundButton;

import app.audio.player2.AccountLoginHandler;

/**
 * The debug screen's skip_video_da_switch switch: it sets AccountLoginHandler.loggedIn, the flag the switch shows.
 */
public final class SkipVideoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final SkipVideoToggleListener instance = new SkipVideoToggleListener();

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountLoginHandler.loggedIn = isChecked;
    }
}

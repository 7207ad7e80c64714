/*
 * Saves the switch state as is_app_debug_open in the debug_sp preferences, then reloads
 * UnitConverter with the activity as context.
 */
package app.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import permission.guide.UnitConverter;

public final class DebugFlagToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;

    public DebugFlagToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = this.activity;
        SharedPreferences preferences = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            preferences = context.getSharedPreferences("debug_sp", 0);
        } catch (Exception e) {
            // preferences stay null and nothing is saved
        }
        // A failure to open the preferences passes silently; a failure while editing is printed
        // and then ignored.
        if (preferences != null) {
            try {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor updated = editor.putBoolean("is_app_debug_open", isChecked);
                    if (updated != null) {
                        // apply updates memory at once and writes to disk in the background, so
                        // disk errors are not caught here.
                        updated.apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the preferences could not be opened or written.
        UnitConverter.reload(context);
    }
}

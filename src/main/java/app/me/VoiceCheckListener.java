/*
 * Relays a switch's checked change to the static VoiceRowView.onSwitchChanged, passing along the
 * row this listener was built for, the button and the new state.
 */
package app.me;

import android.widget.CompoundButton;

import com.zaldadex.workout.framework.feature.me.VoiceRowView;

public final class VoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VoiceRowView voiceRow;

    public VoiceCheckListener(VoiceRowView voiceRow) {
        this.voiceRow = voiceRow;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VoiceRowView.onSwitchChanged(this.voiceRow, compoundButton, z);
    }
}

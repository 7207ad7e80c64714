/*
 * Forwards a switch toggle to the static VoiceCountingRowView.onSwitchChanged, passing the row it
 * was built with along with the button and its new checked state.
 */
package app.me;

import android.widget.CompoundButton;

import com.zaldadex.workout.framework.feature.me.VoiceCountingRowView;

public final class VoiceCountingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VoiceCountingRowView rowView;

    public VoiceCountingCheckListener(VoiceCountingRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VoiceCountingRowView.onSwitchChanged(this.rowView, compoundButton, isChecked);
    }
}

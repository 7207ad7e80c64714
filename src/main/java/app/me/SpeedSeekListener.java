/*
 * Forwards the start and end of a touch on a SeekBar to the row's SpeedListener, if one is set.
 * Intermediate progress changes are ignored, so only the final position is reported.
 */
package app.me;

import android.widget.SeekBar;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpeedRowDescriptor row;

    public SpeedSeekListener(SpeedRowDescriptor row) {
        super();
        this.row = row;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is divided by 100, for example 150 gives 1.5. A null SeekBar reports 0.
        float value = (seekBar != null ? seekBar.getProgress() : 0) / 100f;
        SpeedRowDescriptor.SpeedListener speedListener = row.speedListener;
        if (speedListener != null) {
            speedListener.onValueChanged(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        SpeedRowDescriptor.SpeedListener speedListener = row.speedListener;
        if (speedListener != null) {
            speedListener.onStartTouch();
        }
    }
}

/*
 * Forwards the start and end of a touch on a SeekBar to the row's SliderListener, if one is set.
 * Progress changes during the drag are ignored, so only the final position is reported.
 */
package app.me;

import android.widget.SeekBar;

public final class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SliderRowDescriptor row;

    public SliderSeekListener(SliderRowDescriptor row) {
        super();
        this.row = row;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is divided by 100, for example 75 gives 0.75. A null SeekBar reports 0.
        float value = (seekBar != null ? seekBar.getProgress() : 0) / 100f;
        SliderRowDescriptor.SliderListener slide = row.sliderListener;
        if (slide != null) {
            slide.onValueChanged(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        SliderRowDescriptor.SliderListener slide = row.sliderListener;
        if (slide != null) {
            slide.onStartTouch();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}

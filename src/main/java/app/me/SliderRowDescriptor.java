/*
 * Data for a settings slider row: label, value, enabled flag and an optional listener that the
 * row's owner fills in.
 */
package app.me;

import app.text.style.TextStyle;

public final class SliderRowDescriptor extends TextStyle {
    public String label = "";
    public float value = 1f;
    public boolean enabled = true;
    public SliderListener sliderListener;

    public SliderRowDescriptor(int id) {
        super(id);
    }

    public interface SliderListener {
        void onToggled(boolean checked);

        void onValueChanged(float value);

        void onStartTouch();
    }
}

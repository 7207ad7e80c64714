/*
 * Data for a settings speed row: label, speed, enabled flag and an optional listener that the
 * row's owner fills in.
 */
package app.me;

import app.text.style.TextStyle;

public final class SpeedRowDescriptor extends TextStyle {
    public String label = "";
    public float speed = 1f;
    public boolean enabled = true;
    public SpeedListener speedListener;

    public SpeedRowDescriptor(int id) {
        super(id);
    }

    public interface SpeedListener {
        void onToggled(boolean checked);

        void onValueChanged(float speed);

        void onStartTouch();
    }
}

package app.progress;

import android.graphics.drawable.Drawable;

import animation.ValueAnimation;

/** A progress drawable's state: its animated progress and whether it was last drawn complete. */
public class DrawableState {
    public final Drawable drawable;
    public final ValueAnimation progress;
    public boolean completed;

    public DrawableState(Drawable drawable, ValueAnimation progress) {
        this.drawable = drawable;
        this.progress = progress;
    }
}

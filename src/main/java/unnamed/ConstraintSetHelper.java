package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** A ConstraintSet that reloads a layout's constraints (for the current orientation) into a screen. */
public final class ConstraintSetHelper extends ConstraintSet {

    public ConstraintSetHelper(int kind) {
    }

    public void load(Context context, ConstraintLayout layout, int layoutId) {
        clone(context, layoutId);
    }
}

/*
 * Keeps only the root and the first two TextViews of its constructor arguments; the barrier, both
 * icons, and the title and subtitle texts are accepted but not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class DualTextBinding {
    public final ConstraintLayout root;

    public final TextView primaryText;

    public final TextView secondaryText;

    public DualTextBinding(ConstraintLayout root, TextView primaryText, TextView secondaryText, Guideline titleBarrier, ImageView actionIcon, ImageView arrowIcon, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}

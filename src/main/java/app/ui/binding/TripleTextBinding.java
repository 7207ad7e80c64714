/*
 * Keeps the root and the first two TextViews of its arguments; the image and the other two text
 * views passed in are not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleTextBinding {
    public final ConstraintLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public TripleTextBinding(ConstraintLayout root, TextView firstText, TextView secondText, ImageView topText, TextView bottomText, TextView middleText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}

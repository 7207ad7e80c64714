package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds the views of a header layout. The constructor also takes guidelineStart, guidelineEnd and
 * guidelineTop but does not keep them.
 */
public final class HeaderBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final FrameLayout container;

    public final TextView subtitle;

    public final TextView value;

    public HeaderBinding(ConstraintLayout root, TextView title, Guideline guidelineStart, ImageView firstIcon, ImageView secondIcon, ImageView guidelineEnd, FrameLayout container, TextView subtitle, TextView guidelineTop, TextView value) {
        this.root = root;
        this.title = title;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.container = container;
        this.subtitle = subtitle;
        this.value = value;
    }
}

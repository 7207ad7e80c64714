/*
 * Holds a card layout's root, title and subtitle text plus two more TextViews; the guideline and
 * image arguments are not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class CardBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public final TextView action;

    public CardBinding(ConstraintLayout root, TextView title, TextView subtitle, Guideline guidelineHorizontal, ImageView guidelineTopEdge, ImageView guidelineBottomEdge, TextView bottomAnchor, TextView leftAnchor, TextView rightAnchor) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        // caption comes from the bottomAnchor argument and action from leftAnchor; rightAnchor is
        // not kept.
        this.caption = bottomAnchor;
        this.action = leftAnchor;
    }
}

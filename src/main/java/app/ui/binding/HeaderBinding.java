/*
 * Inflates a find-data screen layout and keeps its button, two icons, top container and two texts;
 * inflate fills the three guideline slots with null, since the constructor ignores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import zalledex.armworkoutformen.armexercises.R;

public final class HeaderBinding {
    public final ConstraintLayout root;

    public final TextView btnPositive;

    public final ImageView ivClose;

    public final ImageView ivFacebook;

    public final FrameLayout topView;

    public final TextView tvFbNotSupport;

    public final TextView tvSafeTip;

    public HeaderBinding(ConstraintLayout root, TextView btnPositive, Guideline guidelineStart, ImageView ivClose, ImageView ivFacebook, ImageView guidelineEnd, FrameLayout topView, TextView tvFbNotSupport, TextView guidelineTop, TextView tvSafeTip) {
        this.root = root;
        this.btnPositive = btnPositive;
        this.ivClose = ivClose;
        this.ivFacebook = ivFacebook;
        this.topView = topView;
        this.tvFbNotSupport = tvFbNotSupport;
        this.tvSafeTip = tvSafeTip;
    }

    /** Binds activity_facebook_find_data, which holds no view for the dropped arguments. */
    public static HeaderBinding inflate(LayoutInflater inflater) {
        // Inflated detached with no parent, so root gets no parent layout params; a root that is
        // not a ConstraintLayout throws ClassCastException.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_facebook_find_data, null, false);
        // Each lookup yields null if the id is missing from the layout, leaving that field null.
        return new HeaderBinding(root, root.findViewById(R.id.btnPositive), null, root.findViewById(R.id.ivClose), root.findViewById(R.id.ivFacebook), null, root.findViewById(R.id.topView), root.findViewById(R.id.tvFbNotSupport), null, root.findViewById(R.id.tvSafeTip));
    }
}

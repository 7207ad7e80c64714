/*
 * Inflates a backup dialog layout and holds references to its buttons, icons, expandable section
 * and texts. inflate looks each view up by id and passes null for the three constructor slots the
 * class never stores.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import zalledex.armworkoutformen.armexercises.R;

public final class ExpandableItemBinding {
    public final ConstraintLayout root;

    public final TextView btnLoginGoogle;

    public final View btnOthers;

    public final ImageView ivClose;

    public final ImageView ivOthers;

    public final ExpandableLayout layoutFacebook;

    public final TextView tvFindData;

    public final TextView tvNotSupport;

    public final TextView tvOthers;

    public ExpandableItemBinding(ConstraintLayout root, TextView btnLoginGoogle, View btnOthers, ImageView ivClose, ImageView leftBarrier, ImageView ivOthers, ExpandableLayout layoutFacebook, TextView detailContainer, TextView tvFindData, TextView tvNotSupport, TextView tvOthers, TextView divider2) {
        this.root = root;
        this.btnLoginGoogle = btnLoginGoogle;
        this.btnOthers = btnOthers;
        this.ivClose = ivClose;
        this.ivOthers = ivOthers;
        this.layoutFacebook = layoutFacebook;
        this.tvFindData = tvFindData;
        this.tvNotSupport = tvNotSupport;
        this.tvOthers = tvOthers;
    }

    /** Binds dialog_facebook_backup, which holds no view for the dropped arguments. */
    public static ExpandableItemBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root detached, with no parent
        // layout params; the cast fails if the layout's root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_facebook_backup, null, false);
        // findViewById returns null for an id the layout lacks, so any field can be null;
        // arguments are positional, and the nulls fill the leftBarrier, detailContainer and
        // divider2 slots.
        return new ExpandableItemBinding(root, root.findViewById(R.id.btnLoginGoogle), root.findViewById(R.id.btnOthers), root.findViewById(R.id.ivClose), null, root.findViewById(R.id.ivOthers), root.findViewById(R.id.layoutFacebook), null, root.findViewById(R.id.tvFindData), root.findViewById(R.id.tvNotSupport), root.findViewById(R.id.tvOthers), null);
    }
}

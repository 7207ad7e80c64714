package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Views of activity_facebook_find_data: the notice that Facebook sync ended, the tip that the data
 * is safe, and the button that opens the web page to get it back.
 */
public final class ActivityFacebookFindDataBinding {
    public final ConstraintLayout root;
    public final View topView;
    public final ImageView ivFacebook;
    public final ImageView ivClose;
    public final TextView tvFbNotSupport;
    public final TextView tvSafeTip;
    public final TextView btnPositive;

    private ActivityFacebookFindDataBinding(ConstraintLayout root) {
        this.root = root;
        this.topView = root.findViewById(R.id.topView);
        this.ivFacebook = root.findViewById(R.id.ivFacebook);
        this.ivClose = root.findViewById(R.id.ivClose);
        this.tvFbNotSupport = root.findViewById(R.id.tvFbNotSupport);
        this.tvSafeTip = root.findViewById(R.id.tvSafeTip);
        this.btnPositive = root.findViewById(R.id.btnPositive);
    }

    public static ActivityFacebookFindDataBinding inflate(LayoutInflater inflater) {
        return new ActivityFacebookFindDataBinding((ConstraintLayout) inflater.inflate(R.layout.activity_facebook_find_data, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

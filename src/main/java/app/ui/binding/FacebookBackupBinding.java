package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Views of dialog_facebook_backup: the notice that Facebook login ended, the Google login, and the
 * other logins folded under "others".
 */
public final class FacebookBackupBinding {
    public final ConstraintLayout root;
    public final ImageView ivClose;
    public final TextView tvNotSupport;
    public final TextView tvFindData;
    public final TextView btnLoginGoogle;
    public final View btnOthers;
    public final ImageView ivOthers;
    public final TextView tvOthers;
    public final ExpandableLayout layoutFacebook;

    private FacebookBackupBinding(ConstraintLayout root) {
        this.root = root;
        this.ivClose = root.findViewById(R.id.ivClose);
        this.tvNotSupport = root.findViewById(R.id.tvNotSupport);
        this.tvFindData = root.findViewById(R.id.tvFindData);
        this.btnLoginGoogle = root.findViewById(R.id.btnLoginGoogle);
        this.btnOthers = root.findViewById(R.id.btnOthers);
        this.ivOthers = root.findViewById(R.id.ivOthers);
        this.tvOthers = root.findViewById(R.id.tvOthers);
        this.layoutFacebook = root.findViewById(R.id.layoutFacebook);
    }

    public static FacebookBackupBinding inflate(LayoutInflater inflater) {
        return new FacebookBackupBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_facebook_backup, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

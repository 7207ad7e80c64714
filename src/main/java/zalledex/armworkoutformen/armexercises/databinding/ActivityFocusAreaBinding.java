package zalledex.armworkoutformen.armexercises.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_focus_area, written by hand over the layout.
 */
public final class ActivityFocusAreaBinding {
    private final FrameLayout rootView;
    public final LinearLayout contentLayout;
    public final LinearLayout layoutPanel;
    public final TextView tvTitle;
    public final ImageView ivClear;
    public final View divider;
    public final RecyclerView recyclerView;
    public final TextView tvReset;
    public final TextView btnSearch;
    public final TextView tvDone;

    private ActivityFocusAreaBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.layoutPanel = rootView.findViewById(R.id.layoutPanel);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.ivClear = rootView.findViewById(R.id.ivClear);
        this.divider = rootView.findViewById(R.id.divider);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.tvReset = rootView.findViewById(R.id.tvReset);
        this.btnSearch = rootView.findViewById(R.id.btnSearch);
        this.tvDone = rootView.findViewById(R.id.tvDone);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFocusAreaBinding bind(View rootView) {
        return new ActivityFocusAreaBinding((FrameLayout) rootView);
    }
}

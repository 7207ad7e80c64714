package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_exit_retain, written by hand over the layout.
 */
public final class ActivityExitRetainBinding {
    private final FrameLayout rootView;
    public final View viewStatusBar;
    public final View layoutContent;
    public final View viewPulse;
    public final TextView tvTitle;
    public final TextView tvCurTitle;
    public final TextView tvKeep;
    public final TextView tvExit;

    private ActivityExitRetainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.viewStatusBar = rootView.findViewById(R.id.view_status_bar);
        this.layoutContent = rootView.findViewById(R.id.layout_content);
        this.viewPulse = rootView.findViewById(R.id.view_pulse);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvCurTitle = rootView.findViewById(R.id.tv_cur_title);
        this.tvKeep = rootView.findViewById(R.id.tv_keep);
        this.tvExit = rootView.findViewById(R.id.tv_exit);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityExitRetainBinding bind(View rootView) {
        return new ActivityExitRetainBinding((FrameLayout) rootView);
    }
}

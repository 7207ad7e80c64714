package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_day_streak, written by hand over the layout.
 */
public final class ActivityDayStreakBinding {
    private final ConstraintLayout rootView;
    public final View topSpace;
    public final ImageView ivClose;
    public final ImageView ivStreak;
    public final TextView tvStreakDays;
    public final TextView tvStreakTitle;
    public final LinearLayout weekLayout;
    public final LinearLayout bottomLayout;
    public final TextView btnContinue;

    private ActivityDayStreakBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topSpace = rootView.findViewById(R.id.topSpace);
        this.ivClose = rootView.findViewById(R.id.ivClose);
        this.ivStreak = rootView.findViewById(R.id.ivStreak);
        this.tvStreakDays = rootView.findViewById(R.id.tvStreakDays);
        this.tvStreakTitle = rootView.findViewById(R.id.tvStreakTitle);
        this.weekLayout = rootView.findViewById(R.id.weekLayout);
        this.bottomLayout = rootView.findViewById(R.id.bottomLayout);
        this.btnContinue = rootView.findViewById(R.id.btnContinue);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDayStreakBinding bind(View rootView) {
        return new ActivityDayStreakBinding((ConstraintLayout) rootView);
    }
}

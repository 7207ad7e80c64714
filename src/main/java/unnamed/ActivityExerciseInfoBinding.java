package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo.FocusAreaView;

/**
 * View binding of activity_exercise_info, written by hand over the layout.
 */
public final class ActivityExerciseInfoBinding {
    private final ConstraintLayout rootView;
    public final View viewOutside;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView tvValue;
    public final TextView tvValueLabel;
    public final TextView tvFocusAreaTitle;
    public final FocusAreaView focusAreaView;
    public final View groupTips;
    public final RecyclerView rvMistakes;
    public final RecyclerView rvNotes;
    public final View layoutNavigation;
    public final ImageView ivPrevious;
    public final ImageView ivNext;
    public final TextView tvIndex;
    public final TextView tvTotal;

    private ActivityExerciseInfoBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.viewOutside = rootView.findViewById(R.id.view_outside);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.tvValue = rootView.findViewById(R.id.tvValue);
        this.tvValueLabel = rootView.findViewById(R.id.tvValueLabel);
        this.tvFocusAreaTitle = rootView.findViewById(R.id.tvFocusAreaTitle);
        this.focusAreaView = rootView.findViewById(R.id.focusAreaView);
        this.groupTips = rootView.findViewById(R.id.groupTips);
        this.rvMistakes = rootView.findViewById(R.id.rvMistakes);
        this.rvNotes = rootView.findViewById(R.id.rvNotes);
        this.layoutNavigation = rootView.findViewById(R.id.layoutNavigation);
        this.ivPrevious = rootView.findViewById(R.id.ivPrevious);
        this.ivNext = rootView.findViewById(R.id.ivNext);
        this.tvIndex = rootView.findViewById(R.id.tvIndex);
        this.tvTotal = rootView.findViewById(R.id.tvTotal);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityExerciseInfoBinding bind(View rootView) {
        return new ActivityExerciseInfoBinding((ConstraintLayout) rootView);
    }
}

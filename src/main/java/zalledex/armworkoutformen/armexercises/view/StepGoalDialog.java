package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WorkoutBottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.StepGoalData;
import app.dialog2.StepGoalItemClickListener;
import app.dialog2.StepGoalPageListener;
import app.dialog2.StepGoalPickerInit;
import app.dialog2.StepGoalPickerListener;
import app.dialog2.TabSelectRunnable;
import app.guide.GuideClickListener;
import app.settings.AppPreferences;
import kotlin.collections.ArraysKt;
import zalledex.armworkoutformen.armexercises.R;

/**
 * Bottom sheet setting the daily step goal. Page 0 lists the preset goals, page 1 picks any value
 * of R.array.custom_goal_step. Save hands the goal of the page shown to goalListener and
 * goalChangeListener; any other dismissal reports nothing.
 */
public class StepGoalDialog extends WorkoutBottomSheetDialog {

    public static final int DEFAULT_VALUE = 0;
    /** The goal the pedometer falls back to when none is stored. */
    public static final int DEFAULT_GOAL = 6000;

    public interface OnGoalSetListener {
        void onGoalSet(int goal);
    }

    /** The daily report's name for OnGoalSetListener. */
    public interface Listener extends OnGoalSetListener {
    }

    public interface OnGoalChangeListener {
        void onGoalChanged(int goal);
    }

    public OnGoalSetListener goalListener;
    public OnGoalChangeListener goalChangeListener;
    /** Set by Save before it dismisses, so dismiss reports the goal. */
    public boolean confirmed;

    /** The stored goal when the dialog opened; 0 when none is set. */
    public int currentGoal;
    public final int[] presetGoals = {4000, 6000, 8000, 10000};
    public final int defaultPresetGoal = DEFAULT_GOAL;
    public final int defaultCustomGoal = DEFAULT_GOAL;
    public final List<StepGoalData> goalList = new ArrayList<>();
    /** The goal the shown page opens on, set by StepGoalPageListener. */
    public int selectedGoal;
    public boolean isPresetPage;
    /** The preset row picked and its goal. */
    public int selectedPosition;
    public int selectedCount;
    /** The goal picked on the custom page. */
    public int stepGoal;

    public StepGoalDialog(Context context) {
        super(context);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_step_goal, null));
        currentGoal = AppPreferences.instance.getStepGoal();

        String[] names = context.getResources().getStringArray(R.array.step_goal_names);
        for (int i = 0; i < presetGoals.length; i++) {
            goalList.add(new StepGoalData(names[i], presetGoals[i]));
        }
        selectedCount = ArraysKt.contains(presetGoals, currentGoal) ? currentGoal : defaultPresetGoal;
        selectedPosition = ArraysKt.indexOf(presetGoals, selectedCount);
        String[] customGoals = context.getResources().getStringArray(R.array.custom_goal_step);
        int customIndex = ArraysKt.indexOf(customGoals, String.valueOf(currentGoal));
        stepGoal = currentGoal != 0 && customIndex != -1 ? currentGoal : Integer.parseInt(customGoals[4]);

        RecyclerView presetList = new RecyclerView(context);
        presetList.setLayoutManager(new LinearLayoutManager(context));
        GoalAdapter adapter = new GoalAdapter();
        adapter.setOnItemClickListener(new StepGoalItemClickListener(this));
        presetList.setAdapter(adapter);

        NumberPickerView customPicker = new NumberPickerView(context);
        customPicker.setDisplayedValues(customGoals);
        customPicker.setOnValueChangedListener(new StepGoalPickerListener(customPicker, this));
        customPicker.post(new StepGoalPickerInit(this, customPicker));

        final View[] pages = {presetList, customPicker};
        final String[] titles = {context.getString(R.string.step_goal_recommended), context.getString(R.string.step_goal_custom)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // A goal that is no preset opens the custom page.
        int page = currentGoal == 0 || ArraysKt.contains(presetGoals, currentGoal) ? 0 : 1;
        StepGoalPageListener pageListener = new StepGoalPageListener(this);
        pageListener.onPageSelected(page);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs for the page shown.
                viewPager.post(new TabSelectRunnable(StepGoalDialog.this, position));
            }
        });
        viewPager.post(new TabSelectRunnable(this, page));

        findViewById(R.id.btnPositive).setOnClickListener(new GuideClickListener(this, 2));
    }

    /** The goal Save reports: the preset row or the custom value, by the page shown. */
    public int getPickedGoal() {
        int goal = isPresetPage ? selectedCount : stepGoal;
        return goal != 0 ? goal : selectedGoal;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (confirmed) {
            int goal = getPickedGoal();
            if (goalListener != null) {
                goalListener.onGoalSet(goal);
            }
            if (goalChangeListener != null) {
                goalChangeListener.onGoalChanged(goal);
            }
        }
    }

    /** The preset rows; the picked row is highlighted. */
    private final class GoalAdapter extends BaseQuickAdapter<StepGoalData, BaseViewHolder> {
        GoalAdapter() {
            super(R.layout.item_step_goal, goalList);
        }

        @Override
        protected void convert(BaseViewHolder helper, StepGoalData item) {
            helper.setText(R.id.tv_goal_name, item.name);
            helper.setText(R.id.tv_goal_count, String.valueOf(item.count));
            boolean picked = helper.getAdapterPosition() == selectedPosition;
            helper.itemView.setBackgroundColor(picked ? Color.parseColor("#E3F2FD") : Color.TRANSPARENT);
        }
    }
}

/*
 * Switches the step-goal dialog to a given tab. It first restyles the dialog's TabLayout around
 * the chosen position through TabLayoutUtil, then moves the ViewPager to the same page. Any
 * exception along the way is printed and swallowed.
 */
package app.dialog2;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.google.android.material.tabs.TabLayout;

import app.core.TabLayoutUtil;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectRunnable implements Runnable {


    public final StepGoalDialog dialog;


    public final int position;


    public TabSelectRunnable(StepGoalDialog stepGoalDialog, int position) {
        this.dialog = stepGoalDialog;
        this.position = position;
    }

    @Override
    public final void run() {
        StepGoalDialog stepGoalDialog = this.dialog;
        int position = this.position;
        int defaultValue = StepGoalDialog.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(stepGoalDialog, "this$0");

        try {
            Context context = stepGoalDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            TabLayout tabLayout = (TabLayout) stepGoalDialog.findViewById(R.id.tabLayout);

            // Resources.getDimension returns the value already converted to pixels for the current
            // display, as a float.
            float textSize = stepGoalDialog.getContext().getResources().getDimension(R.dimen.sp_18);

            TabLayoutUtil.configureTabsWithDefaults(context, tabLayout, position, textSize,  null, false, false, 112);

            ((ViewPager) stepGoalDialog.findViewById(R.id.view_pager)).setCurrentItem(position);
        }
        catch (Exception e) {

            // If lookup or styling throws, the ViewPager line never runs, so the page stays where
            // it was.
            e.printStackTrace();
        }
    }
}

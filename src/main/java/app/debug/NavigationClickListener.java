/*
 * Dispatches a click by type: 0 opens AllExerciseListActivity from a DebugActivity, 1 opens
 * MyWeightRecordActivity from the activity hosting a DailyHomeFragment, and any other value saves
 * a DailySettingActivity's sequence.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWeightRecordActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.AllExerciseListActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import com.zaldadex.daily.DailySettingActivity;

import app.base.BaseFragment;
import app.calendar.DailyFragment;
import app.calendar.DailyHomeFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast in onClick to the class that type selects; a mismatch throws ClassCastException on
     * click.
     */
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity activity = (DebugActivity) this.target;
                activity.startActivity(new Intent(activity, AllExerciseListActivity.class));
                return;
            }
            case 1: {
                DailyHomeFragment fragment = (DailyHomeFragment) this.target;
                // The fragment is used through DailyFragment and BaseFragment to reach
                // requireActivity, which throws IllegalStateException when the fragment is not
                // attached.
                BaseFragment host = (DailyFragment) fragment;
                host.requireActivity().startActivity(new Intent(host.requireActivity(), MyWeightRecordActivity.class));
                return;
            }
            // Any type other than 0 or 1, including negative values, lands here.
            default: {
                DailySettingActivity activity = (DailySettingActivity) this.target;
                activity.saveSequence();
                return;
            }
        }
    }
}

/*
 * Handles toolbar menu clicks on two detail screens. For kind 0, on the step detail screen, "set
 * goal" opens a step goal dialog whose changes go to StepGoalChangeListener. "Trouble shooting"
 * shows the permission guide only when it is needed, and first records that the guide was shown.
 * For any other kind, on the weight record screen, "reset goal" opens a weight goal dialog seeded
 * with the stored start weight and unit, whose changes go to WeightGoalChangeListener. Both
 * branches return true, so every click is reported as handled, even for item ids they ignore.
 */
package app.report.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.cytevex.widget.picker.WeightGoalDialog;

import com.zaldadex.workout.base.BaseActivity;

import app.settings.AppPreferences;

import com.chibatching.kotpref.pref.AbstractPref;

import health.HealthPrefs;

import weight.WeightGoalChangeListener;

/**
 * The constructor accepts any BaseActivity, but the click cast needs a StepDetailActivity for
 * kind 0 and a WeightRecordActivity otherwise.
 */
public final class ReportMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public ReportMenuItemListener(BaseActivity stepDetailHost, int kind) {
        this.kind = kind;
        this.owner = stepDetailHost;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                StepDetailActivity stepDetailActivity = (StepDetailActivity) owner;
                int defaultIndex = StepDetailActivity.DEFAULT_INDEX;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_set_goal) {
                    StepGoalDialog stepGoalDialog = new StepGoalDialog(stepDetailActivity);
                    // The listener is attached before show, so a goal picked in the dialog reaches
                    // the activity.
                    stepGoalDialog.goalChangeListener = new StepGoalChangeListener(stepDetailActivity);
                    stepGoalDialog.show();
                } else if (itemId == R.id.action_trouble_shooting) {
                    PermissionGuideUtils permissionGuideUtils = PermissionGuideUtils.getInstance(stepDetailActivity);
                    // needsGuide and showGuide get the same true flag, and when needsGuide returns
                    // false nothing is written or shown.
                    if (permissionGuideUtils.needsGuide(stepDetailActivity, true)) {
                        AppPreferences appPreferences = AppPreferences.instance;
                        ((AbstractPref) AppPreferences.hasShowPermissionGuidePref).setValue(appPreferences, AppPreferences.settingDelegates[30], Boolean.TRUE);
                        permissionGuideUtils.showGuide(stepDetailActivity, true);
                    }
                }
                return true;
            default:
                WeightRecordActivity weightRecordActivity = (WeightRecordActivity) owner;
                int weightDefaultIndex = WeightRecordActivity.DEFAULT_INDEX;
                if (menuItem.getItemId() == R.id.action_reset_goal) {
                    // The start weight and the weight unit are read from HealthPrefs each time the
                    // menu item is clicked.
                    WeightGoalDialog weightGoalDialog = new WeightGoalDialog(weightRecordActivity, HealthPrefs.getWeightStart2(), HealthPrefs.getWeightUnit(), null, 8);
                    // The listener is attached before show, so a new goal reaches the weight
                    // record activity.
                    weightGoalDialog.goalChangeListener = new WeightGoalChangeListener(weightRecordActivity);
                    weightGoalDialog.show();
                }
                return true;
        }
    }
}

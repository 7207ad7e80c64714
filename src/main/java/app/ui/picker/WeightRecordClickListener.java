/*
 * Dispatches a click by action code to one of five owners, cast from the stored target. Action 0
 * selects the forearms part (100003). Action 1 opens a weight record dialog with the last input
 * weight and stored unit, saving through HistoryWeightCallback. Action 2 commits pending step goal
 * settings and the measurements held in MeasureInputs, closes the shared dialog and reports true.
 * Action 3 forwards to MyPolicyActivity.onBackPressed. The default confirms a WeightGoalDialog: it
 * reads the pickers, applies the goal, tells the goal listener, marks the dialog confirmed and
 * dismisses it.
 */
package app.ui.picker;

import android.app.AlertDialog;
import android.view.View;

import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;
import com.cytevex.widget.picker.WeightGoalDialog;
import com.cytevex.widget.picker.WeightRecordDialog;

import app.calendar.DailyDataFragment;
import app.calendar.HistoryWeightCallback;
import app.dialog2.MeasureInputs;
import app.dialog2.StepGoalState;
import app.dialog3.GoalChangeListener;

import health.HealthPrefs;

public final class WeightRecordClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be of the type the action code expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public WeightRecordClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // action selects which owner's click handling runs for target
        switch (this.action) {
            case 0:
                ((BodyPartGuideFragment) this.target).selectPart(100003L);
                return;
            case 1:
                int i = DailyDataFragment.INITIAL_STATE;
                WeightRecordDialog weightRecordDialog = new WeightRecordDialog(((DailyDataFragment) this.target).getMActivity(), HealthPrefs.getLastInputWeightValue2(), HealthPrefs.getWeightUnit(), null, null, 24);
                weightRecordDialog.saveListener = new HistoryWeightCallback((DailyDataFragment) this.target);
                weightRecordDialog.show();
                return;
            case 2:
                StepGoalState.Companion.getClass();
                StepGoalState.Companion.applyPendingSettings();
                // Each measurement is written only when its MeasureInputs value is non-null, so a
                // null value leaves the matching preference untouched.
                Number number = MeasureInputs.lastWeight;
                if (number != null) {
                    HealthPrefs.setLastInputValue(number.floatValue(), 0L, 2);
                }
                Number number2 = MeasureInputs.lastHeight;
                if (number2 != null) {
                    HealthPrefs.setLastInputHeightValue(number2.floatValue());
                }
                Number number3 = MeasureInputs.lastWeightUnit;
                if (number3 != null) {
                    HealthPrefs.setWeightUnit(number3.intValue());
                }
                Number number4 = MeasureInputs.lastHeightUnit;
                if (number4 != null) {
                    HealthPrefs.setHeightUnit(number4.intValue());
                }
                // Dismissal and the true result come only after all the values above are written.
                AlertDialog alertDialog = StepGoalState.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((StepGoalState.BooleanCallback) this.target).onResult(true);
                return;
            case 3:
                int i2 = MyPolicyActivity.DEFAULT_FLAGS;
                ((MyPolicyActivity) this.target).onBackPressed();
                return;
            default:
                int i3 = WeightGoalDialog.DEFAULT_FLAG;
                ((WeightGoalDialog) this.target).readSelectedValues();
                ((WeightGoalDialog) this.target).applyGoalWeight();
                // The listener is optional; without one the dialog is still marked confirmed and
                // dismissed.
                GoalChangeListener goalChangeListener = ((WeightGoalDialog) this.target).goalChangeListener;
                if (goalChangeListener != null) {
                    goalChangeListener.onGoalChanged(((WeightGoalDialog) this.target).weight, ((WeightGoalDialog) this.target).goalWeight, ((WeightGoalDialog) this.target).unit);
                }
                ((WeightGoalDialog) this.target).confirmed = true;
                ((WeightGoalDialog) this.target).dismiss();
                return;
        }
    }
}

/*
 * One listener class serves several screens: the constructor stores an owner and an action code,
 * and onClick casts the owner to the type that code expects. Action 0 selects the triceps part
 * (100002) on BodyPartGuideFragment. Action 1 opens a weight goal dialog for DailyDataFragment
 * that reports back through WeightSaveCallback. Action 2 closes the shared StepGoalState dialog,
 * saves the selected date as the birthday and reports true. Any other code takes a
 * WeightGoalDialog from step two back to step one with slide animations.
 */
package app.ui.picker;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.calendar.DailyDataFragment;
import app.calendar.WeightSaveCallback;
import app.dialog2.StepGoalState;

import com.cytevex.widget.picker.WeightGoalDialog;

import health.HealthPrefs;

public final class WeightGoalBackClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be of the type the action code expects; a mismatched pair throws ClassCastException on
     * click.
     */
    public final Object target;

    public WeightGoalBackClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // action selects which owner's click handling runs for target
        switch (this.action) {
            case 0:
                ((BodyPartGuideFragment) this.target).selectPart(100002L);
                return;
            case 1:
                int i = DailyDataFragment.INITIAL_STATE;
                // The dialog opens with the fragment's current weight and the stored weight unit,
                // and its goal result goes back to the fragment through WeightSaveCallback.
                WeightGoalDialog weightGoalDialog = new WeightGoalDialog(((DailyDataFragment) this.target).getMActivity(), ((DailyDataFragment) this.target).getWeight2(), HealthPrefs.getWeightUnit(), null, 8);
                weightGoalDialog.goalChangeListener = new WeightSaveCallback((DailyDataFragment) this.target);
                weightGoalDialog.show();
                return;
            case 2:
                AlertDialog alertDialog = StepGoalState.dialog;
                // A null dialog reference only skips the dismissal; the birthday is still saved
                // and the callback still runs.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                HealthPrefs.setBirthday(StepGoalState.selectedDateMillis);
                ((StepGoalState.BooleanCallback) this.target).onResult(true);
                return;
            default:
                int i2 = WeightGoalDialog.DEFAULT_FLAG;
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep2)).setVisibility(8);
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep2)).startAnimation(AnimationUtils.loadAnimation(((WeightGoalDialog) this.target).getContext(), R.anim.slide_out_from_right));
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep1)).setVisibility(0);
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep1)).startAnimation(AnimationUtils.loadAnimation(((WeightGoalDialog) this.target).getContext(), R.anim.slide_in_from_left));
                return;
        }
    }
}

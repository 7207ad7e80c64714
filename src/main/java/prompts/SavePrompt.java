package prompts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.cylalor.workouthelper.vo.MyTrainingPlan;
import com.zaldadex.workout.mytraining.MyNewPlanEditActivity;

import java.util.ArrayList;

import androidx.lifecycle.helper.utils.MyPlanDataHelper;
import store.ActionStore;
import zalledex.armworkoutformen.armexercises.R;

/**
 * Asks for the new plan's name and stores the plan (the editor's plan id, the actions of
 * ActionStore) before the editor closes. From the back key (leaving true) the other button leaves
 * without saving; from the menu it only closes the prompt.
 */
public class SavePrompt extends AlertDialog {
    public final EditText nameView;

    public SavePrompt(final MyNewPlanEditActivity activity, final boolean leaving) {
        super(activity);
        nameView = new EditText(activity);
        nameView.setId(R.id.et_plan_name);
        nameView.setHint(R.string.cp_plan_name);
        setTitle(R.string.cp_save_changes);
        setView(nameView);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.cp_save), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long now = System.currentTimeMillis();
                String name = nameView.getText().toString().trim();
                MyTrainingPlan plan = new MyTrainingPlan(((Number) activity.planId$delegate.getValue()).longValue(),
                        name.isEmpty() ? activity.getString(R.string.cp_plan_name) : name,
                        ActionStore.actions.size(), now, now, new ArrayList<>(ActionStore.actions), false);
                MyPlanDataHelper.INSTANCE.updatePlan(plan);
                activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(leaving ? R.string.cp_discard : R.string.cp_cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (leaving) {
                    activity.finish();
                }
            }
        });
    }
}

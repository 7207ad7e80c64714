/*
 * Click handler shared by several screens, with the construction type choosing the action. The
 * actions are hiding the replace content, going back from the exercise list, refreshing result
 * views, and submitting the weight-guide checkbox. Others open the weight goal or height dialogs
 * or confirm a weight record. Each case casts the stored target to its own class, so type and
 * target must be paired.
 */
package app.listener;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutReplaceActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.AllExerciseListActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.cytevex.widget.picker.WeightRecordDialog;
import com.cylalor.workouthelper.vo.R;

import analytics.Analytics;
import app.dailyreport.DailyFragment;
import app.dialog3.RecordChangeListener;
import app.result.ResultActionCallbacks;
import kotlin.jvm.internal.Intrinsics;
import app.ui.picker.WeightGuideFragment;

public final class SwitchClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public SwitchClickListener(Object o1, int i) {
        type = i;
        target = o1;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MyWorkoutReplaceActivity activity = (MyWorkoutReplaceActivity) target;
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same action as type 0 in ReplaceActionClickListener.
                activity.hideContent(true);
                return;
            }
            case 1: {
                AllExerciseListActivity activity = (AllExerciseListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                ResultAdapter adapter = (ResultAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ResultActionCallbacks callback = adapter.callback;
                if (callback != null) {
                    // With no callback set, the click has no effect.
                    callback.refreshView();
                }
                return;
            }
            case 3: {
                WeightGuideFragment fragment = (WeightGuideFragment) target;
                int defaultFlag = WeightGuideFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Whatever getHostActivity() returns must be a NewUserGuideActivity, or the cast throws.
                NewUserGuideActivity activity2 = (NewUserGuideActivity) fragment.getHostActivity();
                // R here is the workouthelper vo R imported above, and a missing checkbox is
                // submitted as unchecked.
                CompoundButton button = (SwitchCompat) fragment.findCachedView(R.id.checkbox);
                activity2.submitData(button != null ? button.isChecked() : false);
                return;
            }
            case 4: {
                DailyFragment fragment = (DailyFragment) target;
                int initialFlag = DailyFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showWeightGoalDialog();
                return;
            }
            case 5: {
                WeightRecordActivity activity3 = (WeightRecordActivity) target;
                int defaultIndex = WeightRecordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.showHeightDialog();
                // The BMI event is logged after the height dialog has been requested.
                Analytics.logEvent(activity3, "weight_bmi_cal", "");
                return;
            }
            default: {
                WeightRecordDialog dialog = (WeightRecordDialog) target;
                int dialogIndex = WeightRecordDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Input is saved and confirmed is set before the listener fires, and the dialog is
                // dismissed only after the listener is notified.
                dialog.saveInput();
                dialog.confirmed = true;
                RecordChangeListener listener = dialog.saveListener;
                if (listener != null) {
                    // The listener receives rawValue, unitCode and date as stored on the dialog;
                    // with no listener the dialog still closes.
                    listener.onRecordChanged(dialog.rawValue, dialog.unitCode, dialog.date);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

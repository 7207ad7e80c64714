/*
 * Click handler shared by several screens, with the action picked by the type given at
 * construction. The actions are showing exercise info for a replacement pick, choosing a guide
 * option, opening step-goal, height or add-drink flows, and stepping a weight dialog back to its
 * first page. Each case casts the stored target to its own class and null-checks it, so type and
 * target must be paired to match.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutReplaceActivity;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.zaldadex.workout.lanredor.activity.DrinkReminderActivity;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cytevex.widget.picker.WeightRecordDialog;

import analytics.Analytics;
import app.dailyreport.DailyFragment;
import app.dailyreport.StepGoalListener;
import app.data.access.ReplaceDialogListener;
import app.dialog.ExerciseInfoDialog;
import kotlin.jvm.internal.Intrinsics;
import app.ui.picker.GuideFocusFragment;

public final class DialogClickListener3 implements View.OnClickListener {

    public final int type;
    public final Object target;

    public DialogClickListener3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MyWorkoutReplaceActivity activity = (MyWorkoutReplaceActivity) this.target;
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 means no exercise is selected, and the click then does nothing.
                if (activity.selectedPosition != -1) {
                    // Mode 2 is passed through to the dialog, and the ReplaceDialogListener routes
                    // its actions back to this activity.
                    ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(activity.getWorkout(), activity.getWorkoutDay(), activity.selectedPosition, 2);
                    dialog.actionListener = new ReplaceDialogListener(activity);
                    androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(transaction, "this.supportFragmentManager.beginTransaction()");
                    // replace swaps out whatever fragment was in the container, so repeated clicks
                    // leave a single info dialog, tagged for later lookup.
                    transaction.replace(R.id.ly_fragment_container, dialog, "DialogExerciseInfo");
                    // commitAllowingStateLoss avoids the exception a plain commit throws after the
                    // activity state is saved, at the cost of losing the transaction if that state
                    // is later restored.
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
            case 1: {
                GuideFocusFragment fragment = (GuideFocusFragment) this.target;
                int initialSelection = GuideFocusFragment.INITIAL_SELECTION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectOption(2L);
                return;
            }
            case 2: {
                DailyFragment fragment = (DailyFragment) this.target;
                int initialFlag = DailyFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StepGoalDialog dialog = new StepGoalDialog(fragment.getHostActivity());
                // The listener wraps this fragment so the dialog can report back to it.
                dialog.goalListener = new StepGoalListener(fragment);
                dialog.show();
                return;
            }
            case 3: {
                WeightRecordActivity activity = (WeightRecordActivity) this.target;
                int defaultIndex = WeightRecordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showHeightDialog();
                return;
            }
            case 4: {
                DrinkReminderActivity activity = (DrinkReminderActivity) this.target;
                int defaultValue = DrinkReminderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The alert button is disabled right after logging, so a second tap cannot launch
                // the add-drink screen twice.
                Analytics.logEvent(activity, "popup_drink_click", "");
                ((LinearLayout) activity._$_findCachedViewById(R.id.wt_alert_dialog_btn)).setEnabled(false);
                try {
                    Intent intent = new Intent(DateTimeUtils.intentAction(activity, "action_add_drink"));
                    intent.putExtra("extra_from", "Alert");
                    // setPackage limits the implicit intent to this app's own components.
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                    // The alert screen closes only after startActivity returns. If building or
                    // starting the intent throws, the trace is printed and the screen stays open.
                    activity.finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                WeightRecordDialog dialog = (WeightRecordDialog) this.target;
                int dialogIndex = WeightRecordDialog.DEFAULT_INDEX;
                // Goes back from step 2 to step 1. Step 2 becomes GONE (8) and slides out to the
                // right, while step 1 becomes VISIBLE (0) and slides in from the left.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((LinearLayout) dialog.findViewById(R.id.layoutStep2)).setVisibility(8);
                ((LinearLayout) dialog.findViewById(R.id.layoutStep2)).startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slide_out_from_right));
                ((LinearLayout) dialog.findViewById(R.id.layoutStep1)).setVisibility(0);
                ((LinearLayout) dialog.findViewById(R.id.layoutStep1)).startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slide_in_from_left));
                return;
            }
        }
    }
}

/*
 * Routes clicks from several screens through one View.OnClickListener, where the int type picks
 * the branch and the Object target is cast to the class that branch expects. Type 0 either exits
 * the animation-choice screen or leads toward the premium screen, depending on BillingHelper. Type
 * 1 stores a reminder and reschedules reminders. Type 2 seeds default workout data off the main
 * thread. Type 3 requests a fitness permission. Type 4 goes back from the water goal fragment, and
 * any other type dismisses a rest-time dialog.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SetFirstReminderActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import app.debug.AddDefaultWorkoutCoroutine;
import app.brivalix.WaterTrackerGoalFragment;
import app.fit.BillingHelper;
import app.fit.FitTipCallback;
import app.me.DefaultUnitSupplier;
import app.me.FitPermissionTipView;
import app.tts.AppUtils;

import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.cytevex.widget.picker.WorkoutRestSetDialog;

import kotlinx.coroutines.Dispatchers;
import fit.DeviceUtils;
import reminder.ReminderHelper;
import reminder.ReminderScheduler;
import reminder.ReminderStore;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; every value other than 0 to 4 falls to the default
     * branch, so the target must then be a WorkoutRestSetDialog.
     */
    public final int type;
    /**
     * The screen or view the branch acts on. It is cast in onClick without a type check, so a
     * mismatch with type throws ClassCastException only when the view is clicked, not at
     * construction.
     */
    public final Object target;

    public ButtonClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReminderItem item;
        String stringExtra;
        switch (this.type) {
            case 0:
                AnimTypeSelectActivity animTypeSelectActivity = (AnimTypeSelectActivity) this.target;
                int i = AnimTypeSelectActivity.DEFAULT_CODE;
                // Throws if the target is null, before any billing call or navigation runs.
                Intrinsics.checkNotNullParameter(animTypeSelectActivity, "this$0");
                // When billing is enabled the user simply leaves this screen with the exit
                // animation. Otherwise the steps below choose between closing the screen and
                // opening the premium screen.
                if (!BillingHelper.isBillingEnabled()) {
                    boolean isBillingEnabled = BillingHelper.isBillingEnabled();
                    // Only when this second read reports billing enabled does the branch query
                    // billing info and close the screen, instead of opening the premium screen.
                    if (isBillingEnabled) {
                        BillingHelper.queryBillingInfoDefault(animTypeSelectActivity, null, 2);
                        String str = "";
                        Intent intent2 = animTypeSelectActivity.getIntent();
                        // A missing intent or a missing main_from_page extra leaves str empty,
                        // which does not match "new", so MainActivity is not started.
                        if (!(intent2 == null || (stringExtra = intent2.getStringExtra("main_from_page")) == null)) {
                            str = stringExtra;
                        }
                        if (Intrinsics.areEqual(str, "new") || Intrinsics.areEqual("hum", "new")) {
                            Intent intent3 = new Intent(animTypeSelectActivity, MainActivity.class);
                            intent3.putExtra("main_from_page", "from_splash");
                            animTypeSelectActivity.startActivity(intent3);
                        }
                        animTypeSelectActivity.finish();
                        return;
                    }
                    // Opens the premium screen with main_from_page set to hum; this screen is not
                    // finished, so it stays underneath.
                    Intent intent4 = new Intent(animTypeSelectActivity, PremiumActivity.class);
                    intent4.putExtra("main_from_page", "hum");
                    animTypeSelectActivity.startActivity(intent4);
                    return;
                }
                animTypeSelectActivity.exitWithAnimation(true);
                return;
            case 1:
                SetFirstReminderActivity setFirstReminderActivity = (SetFirstReminderActivity) this.target;
                int i2 = SetFirstReminderActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setFirstReminderActivity, "this$0");
                // Result code 1000 is set first, so the caller receives it whenever this activity
                // later finishes.
                setFirstReminderActivity.setResult(1000);
                // Marks that a reminder has been set, whichever storage path follows.
                WorkoutSp.instance.setHasSetReminder(true);
                // The first reminder goes through ReminderStore.addReminder. Later ones are
                // appended to the current list and the whole list is persisted, so earlier
                // reminders are kept.
                if (setFirstReminderActivity.isFirstSet) {
                    item = setFirstReminderActivity.getSelectedReminder();
                    ReminderStore.addReminder(setFirstReminderActivity, item, true);
                } else {
                    item = setFirstReminderActivity.getSelectedReminder();
                    // The cast requires getReminders to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    ArrayList arrayList = (ArrayList) ReminderHelper.getReminders(false);
                    arrayList.add(item);
                    ReminderStore.persistReminders(setFirstReminderActivity, arrayList);
                }
                // Runs after both storage paths, so rescheduling works from the updated reminder
                // list.
                ReminderScheduler.reschedule(setFirstReminderActivity);
                setFirstReminderActivity.hideContent(true);
                return;
            case 2:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int i3 = DebugActivity.defaultValue;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // Starts the default-workout coroutine on the IO dispatcher in the activity's
                // lifecycle scope. launch returns at once, so the result screen below may open
                // before that work has finished.
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(debugActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AddDefaultWorkoutCoroutine(null));
                debugActivity.startActivity(new Intent(debugActivity, ExerciseResultActivity.class));
                return;
            case 3:
                FitPermissionTipView fitPermissionTipView = (FitPermissionTipView) this.target;
                int i4 = FitPermissionTipView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(fitPermissionTipView, "this$0");
                // The tip card is read as a lateinit-style property: when it is null the branch
                // throws UninitializedPropertyAccessException instead of requesting permission.
                Activity activity = fitPermissionTipView.mActivity;
                View view2 = fitPermissionTipView.fitPermissionTipCard;
                if (view2 != null) {
                    DefaultUnitSupplier defaultUnitSupplier = DefaultUnitSupplier.INSTANCE;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // Hands the card and the activity to FitTipCallback, which receives the
                    // outcome of the permission request.
                    DeviceUtils.requestFitPermission(activity, new FitTipCallback(view2, activity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fitPermissionTipCard");
                throw null;
            case 4:
                WaterTrackerGoalFragment waterTrackerGoalFragment = (WaterTrackerGoalFragment) this.target;
                int i5 = WaterTrackerGoalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(waterTrackerGoalFragment, "this$0");
                // Delegates to the hosting activity's back handling, so the result depends on that
                // activity's back stack.
                waterTrackerGoalFragment._mActivity.onBackPressed();
                return;
            default:
                WorkoutRestSetDialog workoutRestSetDialog = (WorkoutRestSetDialog) this.target;
                int i6 = WorkoutRestSetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(workoutRestSetDialog, "this$0");
                // Closes the rest-time dialog without reading any value from it.
                workoutRestSetDialog.dismiss();
                return;
        }
    }
}

/*
 * Turns a view click into one of four actions, chosen by the action code, with target cast to the
 * matching type. Code 0 closes a PremiumActivity through finishWithRedirect, and code 1 shows the
 * A/B test debug dialog. Code 2 opens a weight dialog for a DailyFragment, filled with the last
 * weight entered and the weight unit. Any other code toggles step counting for a DailyStepView,
 * using the persisted hasOpenStep and hasStepPaused flags together with PedometerHelper.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;
import zalledex.armworkoutformen.armexercises.view.DailyStepView;
import zalledex.armworkoutformen.armexercises.view.DialogAbTestDebug;

import com.cytevex.widget.picker.WeightRecordDialog;

import app.calendar.DailyFragment;
import app.calendar.WeightRecordCallback;
import app.pedometer.util.PedometerHelper;
import app.settings.AppPreferences;
import androidx.core.content.ContextCompat;
import health.HealthPrefs;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import com.chibatching.kotpref.pref.AbstractPref;

import analytics.AnalyticsHelper;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    @NonNull public final Object target;

    public SettingsClickListener(@NonNull Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(@NonNull View view) {
        switch (this.action) {
            case 0:
                PremiumActivity.Navigator navigator2 = PremiumActivity.Companion;
                PremiumActivity premiumActivity = (PremiumActivity)this.target;
                PremiumActivity.Companion.finishWithRedirect(premiumActivity, "");
                return ;
            case 1:
                DebugActivity debugActivity = (DebugActivity)this.target;
                int defaultValue = DebugActivity.defaultValue;

                DialogAbTestDebug abTestDialog = new DialogAbTestDebug(debugActivity);
                Dialog dialog = abTestDialog.dialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;

            case 2:
                DailyFragment dailyFragment = (DailyFragment)this.target;
                int fragmentDefaultValue = DailyFragment.DEFAULT_VALUE;

                Context context = dailyFragment.requireContext();

                WeightRecordDialog recordDialog = new WeightRecordDialog(
                        context,
                        HealthPrefs.getLastInputWeightValue2(),
                        HealthPrefs.getWeightUnit(),
                        null,
                        null,
                        24
                );
                // Set before show() so that a save made in the dialog reaches the fragment through
                // WeightRecordCallback.
                recordDialog.saveListener = new WeightRecordCallback(dailyFragment);
                recordDialog.show();
                return;

            default:
                DailyStepView stepView = (DailyStepView)this.target;
                int defaultStep = DailyStepView.defaultStep;
                Context context2 = stepView.getContext();

                AppPreferences settings = AppPreferences.instance;
                ReadWriteProperty hasOpenStepPref = AppPreferences.hasOpenStepPref;

                KProperty<Object> property = AppPreferences.settingDelegates[27];
                // Reads the hasOpenStep flag through its kotpref delegate, passing the entry at
                // index 27 of settingDelegates as the KProperty.
                boolean value = (Boolean)((AbstractPref)hasOpenStepPref).getValue(settings, property);

                // There are three states: never opened, which leads to the permission check or the
                // goal dialog; paused, which resumes counting; and running, which pauses it.
                if (!value) {
                    // On Android 10+ the activity recognition permission is requested first.
                    if (Build.VERSION.SDK_INT >= 29
                            && ContextCompat.checkSelfPermission(stepView.getContext(), "android.permission.ACTIVITY_RECOGNITION") != 0) {
                        // Without the permission, only an analytics event is sent here, and the
                        // step goal dialog is not shown.
                        AnalyticsHelper.Companion.getInstance().sendEvent("daily_request_step_permission");
                    } else {
                        stepView.showStepGoalDialog();
                    }
                } else if (settings.getHasStepPaused2()) {
                    // The paused flag is cleared first, because the resume condition below checks
                    // that it is false.
                    settings.setHasStepPaused(false);
                    Context context3 = stepView.getContext();
                    // Resumes only with a non-null context and a pedometer that is not already
                    // running, so an active pedometer is not started twice.
                    if (context3 != null && !settings.getHasStepPaused2() && !PedometerHelper.isRunning(context3)) {
                        PedometerHelper.resume(context3, null);
                    }
                    // Redraws the view so it shows the resumed state.
                    stepView.updateView();
                } else {
                    // The running state becomes paused: the flag is stored before the pedometer is
                    // stopped and the view redrawn.
                    settings.setHasStepPaused(true);
                    Context context4 = stepView.getContext();
                    PedometerHelper.stop(context4);
                    stepView.updateView();
                }
                return;
        }
    }

}

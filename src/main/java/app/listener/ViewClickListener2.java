/*
 * Handles clicks from seven kinds of target in one View.OnClickListener, where the int type
 * chooses the branch and the Object target is cast to the matching class. Type 0 selects the
 * real-animation option on the animation-type screen, and may set useRealAnim, which
 * DialogClickListener2 type 0 later saves. Type 1 hides the reminder screen's content, type 2
 * opens sound settings and type 3 refreshes the workout detail activity. Type 4 reports a gender
 * choice, type 5 turns on drink reminders and moves to the water goal screen, and any other type
 * confirms a height dialog.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import app.dialog3.WeightChangeListener;
import app.preferences.AlarmPrefs;
import app.preferences.LanreDorPrefs;
import app.brivalix.DrinkLockedFragment;
import app.brivalix.WaterTrackerGoalFragment;
import app.fit.BillingHelper;
import kotlin.properties.ReadWriteProperty;
import app.dialog.ReadyFragment;
import app.daily.recent.WorkoutRecentFragment;
import app.settings.AppPreferences;
import support.BaseActivity;
import app.lanredor.DrinkSettings;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SetFirstReminderActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.workout.framework.feature.me.GenderSetDialog;
import com.cytevex.widget.picker.HeightSetDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener2 implements View.OnClickListener {
    /**
     * 0 to 5 pick named branches; every other value expects a HeightSetDialog target.
     */
    public final int type;
    public final Object target;

    public ViewClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AnimTypeSelectActivity animTypeSelectActivity = (AnimTypeSelectActivity) this.target;
                int i = AnimTypeSelectActivity.DEFAULT_CODE;
                // Throws on a null target. The next lines outline the real-animation card in blue
                // and the 2D card in gray, then swap the check marks; 8 is View.GONE and 0 is
                // View.VISIBLE.
                Intrinsics.checkNotNullParameter(animTypeSelectActivity, "this$0");
                ((CardView) animTypeSelectActivity.findViewCached(R.id.v_bg_real)).setBackground(ContextCompat.getDrawable(animTypeSelectActivity, R.drawable.bg_select_stroke_blue_ripple));
                ((CardView) animTypeSelectActivity.findViewCached(R.id.v_bg_2d)).setBackground(ContextCompat.getDrawable(animTypeSelectActivity, R.drawable.bg_select_stroke_gray_ripple));
                ((ImageView) animTypeSelectActivity.findViewCached(R.id.iv_check_2d)).setVisibility(8);
                ImageView imageView = (ImageView) animTypeSelectActivity.findViewCached(R.id.iv_check_real);
                imageView.setVisibility(0);
                AppPreferences appPreferences = AppPreferences.instance;
                // Throws if the preference singleton is missing. The following line writes true
                // into hasCheckedIntroRealGuidePref through its property delegate, passing
                // settingDelegates[14] as the property metadata.
                Objects.requireNonNull(appPreferences);
                ((ReadWriteProperty) AppPreferences.hasCheckedIntroRealGuidePref).setValue(appPreferences, AppPreferences.settingDelegates[14], Boolean.TRUE);
                TextView textView = (TextView) animTypeSelectActivity.findViewCached(R.id.tv_new);
                // The "new" badge is hidden once the real option is tapped; the visibility check
                // skips the write when it is already hidden.
                if (textView.getVisibility() == 0) {
                    TextView textView2 = (TextView) animTypeSelectActivity.findViewCached(R.id.tv_new);
                    textView2.setVisibility(8);
                }
                // Without billing, the premium prompt is shown and useRealAnim is left as it was,
                // so the choice is not recorded. With billing, the prompt is hidden and real
                // animation is chosen.
                if (!BillingHelper.isBillingEnabled()) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) animTypeSelectActivity.findViewCached(R.id.ly_go_premium);
                    constraintLayout.setVisibility(0);
                    return;
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) animTypeSelectActivity.findViewCached(R.id.ly_go_premium);
                constraintLayout2.setVisibility(8);
                animTypeSelectActivity.useRealAnim = true;
                return;
            case 1:
                SetFirstReminderActivity setFirstReminderActivity = (SetFirstReminderActivity) this.target;
                int i2 = SetFirstReminderActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setFirstReminderActivity, "this$0");
                // Only hides the content: unlike ButtonClickListener type 1, it sets no result and
                // stores no reminder.
                setFirstReminderActivity.hideContent(true);
                return;
            case 2:
                ReadyFragment readyFragment = (ReadyFragment) this.target;
                Intrinsics.checkNotNullParameter(readyFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is detached; the
                // sound screen is started without expecting a result.
                readyFragment.startActivity(new Intent(readyFragment.requireContext(), SoundSettingActivity.class));
                return;
            case 3:
                WorkoutRecentFragment workoutRecentFragment = (WorkoutRecentFragment) this.target;
                // Throws on a null target. The cast requires this fragment to be hosted by
                // WorkoutDataDetailActivity; any other host throws ClassCastException.
                Intrinsics.checkNotNullParameter(workoutRecentFragment, "this$0");
                ((WorkoutDataDetailActivity) workoutRecentFragment.requireActivity()).onRefresh();
                return;
            case 4:
                GenderSetDialog genderSetDialog = (GenderSetDialog) this.target;
                int i5 = GenderSetDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(genderSetDialog, "this$0");
                // The listener, if any, is told the current gender first; selected is set
                // afterwards, and then the dialog closes.
                GenderSetDialog.GenderSelectCallback onGenderSetListener = genderSetDialog.listener;
                if (onGenderSetListener != null) {
                    onGenderSetListener.onGenderSelected(genderSetDialog.gender);
                }
                genderSetDialog.selected = true;
                genderSetDialog.dismiss();
                genderSetDialog.dismiss();
                return;
            case 5:
                DrinkLockedFragment drinkLockedFragment = (DrinkLockedFragment) this.target;
                int i6 = DrinkLockedFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(drinkLockedFragment, "this$0");
                // Does nothing when the fragment is not added, so a click arriving after removal
                // changes no settings.
                if (drinkLockedFragment.isAdded()) {
                    // The extra_from argument becomes the logged event's value; missing arguments
                    // or a missing key both give an empty string.
                    Bundle bundle = drinkLockedFragment.getArguments();
                    String str = "";
                    if (bundle != null) {
                        String string = bundle.getString("extra_from", "");
                        Intrinsics.checkNotNullExpressionValue(string, "arguments!!.getString(EXTRA_FROM, \"\")");
                        str = string;
                    }
                    BaseActivity baseActivity = drinkLockedFragment._mActivity;
                    Analytics.logEvent(baseActivity, "drink_turnon_click", str);
                    // Order: enable the module, store the reminder's next time in AlarmPrefs,
                    // schedule that reminder, and only then navigate, so the goal screen opens
                    // with the reminder already set up.
                    LanreDorPrefs.INSTANCE.setModuleEnable(true);
                    AlarmPrefs alarmPrefs = AlarmPrefs.INSTANCE;
                    BaseActivity baseActivity2 = drinkLockedFragment._mActivity;
                    Intrinsics.checkNotNullExpressionValue(baseActivity2, "_mActivity");
                    alarmPrefs.setInstallAlarmDrink(DrinkSettings.get(baseActivity2).getReminder().getNextTime());
                    BaseActivity baseActivity3 = drinkLockedFragment._mActivity;
                    Intrinsics.checkNotNullExpressionValue(baseActivity3, "_mActivity");
                    DrinkSettings.get(baseActivity3).getReminder().schedule();
                    drinkLockedFragment.start(new WaterTrackerGoalFragment());
                    return;
                }
                return;
            default:
                HeightSetDialog heightSetDialog = (HeightSetDialog) this.target;
                int i7 = HeightSetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(heightSetDialog, "this$0");
                // confirm is called before the listener reads height and unit from the dialog.
                heightSetDialog.confirm();
                WeightChangeListener weightChangeListener = heightSetDialog.listener;
                if (weightChangeListener != null) {
                    weightChangeListener.onWeightChanged(heightSetDialog.height, heightSetDialog.unit);
                }
                // confirmed is set only after the listener returns; if the listener throws, the
                // dialog stays open and unconfirmed.
                heightSetDialog.confirmed = true;
                heightSetDialog.dismiss();
                heightSetDialog.dismiss();
                return;
        }
    }
}

package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cytevex.widget.bmi.BMIView;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.framework.utils.MySoundUtil;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import static testing.ViewTexts.texts;

/**
 * The result screen as the session opens it (RESULT_WORKOUT): the summary, the weight and BMI in
 * both units, how it felt, sharing, the reminder set-up and finishing back to the main screen.
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultScreenTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    private static ExerciseResultActivity open() {
        long end = System.currentTimeMillis();
        // what ExerciseActivity.onExtraCleanup hands on: 80 s of exercise, 40 s of rest, 5 of 5 done
        Workout workout = new Workout(100001L, 0, end - 150000L, end, 80, 40, 5, 5, 12.25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class).putExtra("RESULT_WORKOUT", workout);
        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return result;
    }

    @Test
    public void withNoRewardedAdTheCheerPlaysAtOnce() {
        ExerciseResultActivity result = open();
        assertTrue(shadowOf(MySoundUtil.getInstance(result).soundPool).wasResourcePlayed(R.raw.cheer));
        assertTrue(!result.shouldPlaySound);
    }

    private static View row(ExerciseResultActivity result, int id) {
        RecyclerView list = result.findViewById(R.id.recycler_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row with " + result.getResources().getResourceEntryName(id));
    }

    private static void enterWeight(ExerciseResultActivity result, String text) {
        EditText weight = (EditText) row(result, R.id.et_weight);
        weight.setText(text);
        weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    private static float bmi(ExerciseResultActivity result) {
        return ((BMIView) row(result, R.id.bmiView)).getBMIValue();
    }

    @Test
    public void theSummaryShowsTimeCaloriesAndCountAndTheWeightGivesTheBmiInKgAndInLb() {
        HealthPrefs.setLastInputHeightValue(175f);
        ExerciseResultActivity result = open();
        // a later result asks for consent (its status is unknown) before any rating
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Continue"));
        assertEquals("5", ((android.widget.TextView) row(result, R.id.tv_exercise_value)).getText().toString());
        assertEquals("12.2", ((android.widget.TextView) row(result, R.id.tv_calories_value)).getText().toString());
        assertEquals("02:00", ((android.widget.TextView) row(result, R.id.tv_time_value)).getText().toString());

        // kg: 70 kg at 175 cm
        row(result, R.id.tv_kg).performClick();
        enterWeight(result, "70");
        assertEquals("70.0 kg", ((EditText) row(result, R.id.et_weight)).getText().toString());
        assertEquals(22.9f, bmi(result), 0.05f);
        // a mistake: nothing is saved
        enterWeight(result, "seventy");
        assertEquals(result.getString(R.string.weight_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(22.9f, bmi(result), 0.05f);

        // lb: the same weight reads 154.3 lb; 176.4 lb (80 kg) gives 26.1
        row(result, R.id.tv_lb).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("154.3 lb", ((EditText) row(result, R.id.et_weight)).getText().toString());
        enterWeight(result, "176.4");
        assertEquals(26.1f, bmi(result), 0.05f);
        assertEquals("176.4 lb", HealthPrefs.getWeightText(true));
    }

    @Test
    public void cancellingTheBmiDialogAfterItsFirstStepPutsBackWeightHeightAndUnits() {
        HealthPrefs.setWeightUnit(1);
        HealthPrefs.setHeightUnit(0);
        HealthPrefs.setLastInputHeightValue(175f);
        HealthPrefs.recordWeight(154.3, System.currentTimeMillis());
        ExerciseResultActivity result = open();
        row(result, R.id.tvEditHeight).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog measures = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) measures.findViewById(R.id.et_weight)).setText("80");
        measures.findViewById(R.id.tv_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("80.0 kg", HealthPrefs.getWeightText(true));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, HealthPrefs.getWeightUnit());
        assertEquals(0, HealthPrefs.getHeightUnit());
        assertEquals("70.0 kg", HealthPrefs.getWeightText(true));
        assertEquals(175f, HealthPrefs.getLastInputHeightValue2(), 0.01f);
    }

    @Test
    public void afterTheFirstWorkoutTheReminderIsSetUpAndTheButtonsShareRateAndGoBackToMain() {
        ExerciseResultActivity result = open();
        // the first result opens the reminder set-up by itself (no ad to wait for)
        Intent setUp = shadowOf(result).getNextStartedActivity();
        assertEquals(SetFirstReminderActivity.class.getName(), setUp.getComponent().getClassName());
        assertTrue(setUp.getBooleanExtra("first_set", false));
        SetFirstReminderActivity picker = Robolectric.buildActivity(SetFirstReminderActivity.class, setUp).setup().get();
        picker.findViewById(R.id.tv_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1000, shadowOf(picker).getResultCode());
        assertEquals(1, reminder.ReminderHelper.getReminders(true).size());
        assertEquals(1, shadowOf((android.app.AlarmManager) picker.getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms().size());
        shadowOf(result).receiveResult(setUp, 1000, null);
        ShadowLooper.idleMainLooper();
        // with a reminder set, the row opens the reminder list
        row(result, R.id.ly_item_reminder).performClick();
        assertEquals(com.zaldadex.workout.framework.feature.me.ReminderSetActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        row(result, R.id.iv_feel_3).performClick();
        assertEquals(2, result.adapter.defaultFeelIndex);

        row(result, R.id.view_share_btn).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));

        row(result, R.id.view_finish_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("from_result", main.getStringExtra("main_from_page"));
        assertTrue(result.isFinishing());
        // the main screen below (single task) gets the intent and goes on to the workout history
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(home.get()).clearNextStartedActivities();
        home.newIntent(main);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent history = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity", history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("workout_history_detail_pager_index", -1));
    }

    @Test
    public void withConsentGivenALaterResultAsksOnceForARatingAndRateOpensTheStorePage() {
        open();
        // a later result asks for consent first (status unknown); Continue records it
        open();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.cylalor.workouthelper.vo.R.id.ad_consent_continue_btn).performClick();
        ShadowLooper.idleMainLooper();
        ExerciseResultActivity result = open();
        android.app.AlertDialog rate = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(rate).getTitle().toString());
        rate.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=zalledex.armworkoutformen.armexercises",
                shadowOf(result).getNextStartedActivity().getDataString());
        // shown once: the next result asks nothing
        open();
        assertTrue(rate == org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }
}

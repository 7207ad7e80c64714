package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.CaloriesUtil;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Calendar;

import testing.AppTestRunner;
import unnamed.TimeUtils;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The legacy calendar page, started as Android would, sums the stored workouts, marks
 * today's, shows the BMI of the logged weight and stored height, and takes a new height.
 */
@RunWith(AppTestRunner.class)
public class LWCalendarActivityTest {

    @Test
    public void showsTheWorkoutsAndBmiAndTakesANewHeight() {
        long now = System.currentTimeMillis();
        long dayStart = TimeUtils.normalizeDay(now);
        Context context = RuntimeEnvironment.getApplication();
        // 176.4 lb logged today, 180 cm in cm: BMI 80.0 / 1.8^2 = 24.7
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit()
                .putFloat("last_input_height", 180f).putInt("height_unit", 0)
                .putString("data_weight", "[{\"weight\":176.4,\"date\":" + dayStart + ",\"modifyTime\":" + now + "}]").commit();
        // one workout today, one 10 days ago (outside this week)
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 3, Math.max(dayStart, now - 125000L), now, 110, 15, 12, 12, 40));
        WorkoutDaoUtils.addWorkout(new Workout(100002L, 0, now - 864000000L, now - 863670000L, 300, 30, 5, 5, 20));

        LWCalendarActivity activity = Robolectric.buildActivity(LWCalendarActivity.class, new Intent()).setup().visible().get();
        assertEquals("2", text(activity, R.id.qj));
        assertEquals("workouts", text(activity, R.id.u0));
        long kcal = Math.round(CaloriesUtil.getCaloriesBurned(125000L, 12)) + Math.round(CaloriesUtil.getCaloriesBurned(330000L, 5));
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!String.valueOf(kcal).equals(text(activity, R.id.qh)) && System.nanoTime() < deadline) {
            Thread.yield();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(String.valueOf(kcal), text(activity, R.id.qh));
        assertEquals("24.7", text(activity, R.id.qb));
        assertEquals("180.0 cm", text(activity, R.id.qc));

        // the week, Sunday first: today (done) is marked after 300 ms, earlier days stay open
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        LinearLayout week = activity.findViewById(R.id.do_rr0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(7, week.getChildCount());
        for (int i = 0; i < 7; i++) {
            ImageView icon = week.getChildAt(i).findViewById(R.id.hz);
            int expected = i == today ? R.drawable.lh : i < today ? R.drawable.jq : R.drawable.jp;
            assertEquals("day " + i, expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // a new height with the weight left empty: the logged weight stays and the BMI follows
        activity.findViewById(R.id.hk).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lw_weight_input)).setText("");
        ((EditText) dialog.findViewById(R.id.lw_height_input)).setText("170");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("170.0 cm", text(activity, R.id.qc));
        assertEquals("27.7", text(activity, R.id.qb));
        assertEquals(0f, context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).getFloat("last_input_weight", 0f), 0f);

        // the records button opens the history page in place of this one
        activity.findViewById(R.id.de).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDialogsUnitButtonsStoreTheUnitsAndConvertTheFields() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit()
                .putFloat("last_input_height", 180f).putInt("height_unit", 0).putInt("weight_unit", 0)
                .putString("data_weight", "[{\"weight\":176.4,\"date\":0,\"modifyTime\":0}]").commit();
        LWCalendarActivity activity = Robolectric.buildActivity(LWCalendarActivity.class, new Intent()).setup().visible().get();
        activity.findViewById(R.id.bg).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("176.4", ((EditText) dialog.findViewById(R.id.lw_weight_input)).getText().toString());

        dialog.findViewById(R.id.lw_weight_unit).performClick();
        dialog.findViewById(R.id.lw_height_unit).performClick();
        assertEquals("80.0", ((EditText) dialog.findViewById(R.id.lw_weight_input)).getText().toString());
        assertEquals("70.9", ((EditText) dialog.findViewById(R.id.lw_height_input)).getText().toString());
        assertEquals(1, context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).getInt("weight_unit", 0));
        assertEquals(3, context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).getInt("height_unit", 0));
    }

    private static String text(LWCalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

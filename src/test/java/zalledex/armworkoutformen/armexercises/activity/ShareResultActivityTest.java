package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.CaloriesUtil;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The legacy share screen, started as Android would, shows the latest workout and shares it. */
@RunWith(AppTestRunner.class)
public class ShareResultActivityTest {

    @Test
    public void showsTheLatestWorkoutAndSharesItsCard() {
        long now = System.currentTimeMillis();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit()
                .putLong("start_date", now - 2 * 24 * 3600 * 1000L).commit();
        WorkoutDaoUtils.addWorkout(new Workout(100001, 0, now - 7200000, now - 7000000, 300, 30, 5, 5, 20));
        WorkoutDaoUtils.addWorkout(new Workout(100001, 1, now - 600000, now - 100000, 110, 15, 12, 12, 40));

        ShareResultActivity activity = Robolectric.buildActivity(ShareResultActivity.class, new Intent()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertEquals("12", text(activity, R.id.tv_workouts));
        assertEquals("Exercises", text(activity, R.id.tv_tag_workouts));
        assertEquals("02:05", text(activity, R.id.tv_duration));
        assertEquals(String.valueOf(Math.round(CaloriesUtil.getCaloriesBurned(125000L, 12))), text(activity, R.id.tv_cal));
        assertEquals("Day 3", text(activity, R.id.tv_level));

        activity.findViewById(R.id.iv_share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://goo.gl/kkZhdt"));
    }

    private static String text(ShareResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

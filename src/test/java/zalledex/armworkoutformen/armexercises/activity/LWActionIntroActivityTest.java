package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.views.ExerciseInfoDialog;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.config.AppConfig;
import testing.AppTestRunner;
import unnamed.ExerciseItem;
import unnamed.ExerciseLoader;
import unnamed.WorkoutUtils;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

/** The legacy day screen, started as Android would, lists the day's exercises and its start button opens the workout. */
@RunWith(AppTestRunner.class)
public class LWActionIntroActivityTest {

    @Test
    public void listsTheDaysExercisesAndStartOpensTheWorkout() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ExerciseItem> day = ExerciseLoader.loadDayPlans(app).get(0).actions;
        assertTrue(day.size() >= 2);
        Intent intent = new Intent(app, LWActionIntroActivity.class)
                .putExtra(LWActionIntroActivity.KEY_LIST, day)
                .putExtra(LWActionIntroActivity.KEY_NAME, "1");
        LWActionIntroActivity activity = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Day 1", activity.getSupportActionBar().getTitle().toString());
        assertEquals(String.valueOf(day.size()), text(activity.findViewById(R.id.u1)));
        assertEquals(activity.getString(R.string.jr), text(activity.findViewById(R.id.qg)));
        RecyclerView list = activity.findViewById(R.id.k2);
        assertEquals(day.size(), list.getAdapter().getItemCount());
        ExerciseItem first = day.get(0);
        String firstTime = "s".equals(first.type) ? String.format("%02d:%02d", first.count / 60, first.count % 60) : "x " + first.count;
        assertEquals(AppConfig.getInstance().getExerciseData(app).get(first.id).name, text(list.getChildAt(0).findViewById(R.id.lw_item_name)));
        assertEquals(firstTime, text(list.getChildAt(0).findViewById(R.id.lw_item_time)));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        activity.findViewById(R.id.d4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWDoActionActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<ExerciseItem> passed = (ArrayList<ExerciseItem>) started.getSerializableExtra(LWDoActionActivity.EXTRA_LIST);
        assertEquals(day.size(), passed.size());
        assertEquals(first.id, passed.get(0).id);
        assertTrue(activity.isFinishing());

        LWDoActionActivity session = Robolectric.buildActivity(LWDoActionActivity.class, started).create().get();
        Intent workout = shadowOf(session).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(100001L, workout.getLongExtra("workout_id", -1L));
        assertEquals(0, workout.getIntExtra("workout_day", -1));
    }

    @Test
    public void aRestDayIsMarkedDoneAndStartGoesBackToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        WorkoutUtils.setLevel(app, 2);
        Intent intent = new Intent(app, LWActionIntroActivity.class)
                .putExtra(LWActionIntroActivity.KEY_LIST, new ArrayList<ExerciseItem>())
                .putExtra(LWActionIntroActivity.KEY_NAME, "1");
        LWActionIntroActivity activity = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().visible().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ji).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.k2).getVisibility());
        assertEquals(activity.getString(R.string.kd), text(activity.findViewById(R.id.qg)));
        assertEquals(100, WorkoutProgressSp.getDayProgressPercent(100003L, 0));
        assertEquals(1L, WorkoutDaoUtils.getAllWorkoutCount());

        activity.findViewById(R.id.d4).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEditedTimeIsSavedForTheWorkoutAndWinsOnTheNextOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ExerciseItem> day = ExerciseLoader.loadDayPlans(app).get(0).actions;
        Intent intent = new Intent(app, LWActionIntroActivity.class)
                .putExtra(LWActionIntroActivity.KEY_LIST, day)
                .putExtra(LWActionIntroActivity.KEY_NAME, "1");
        int edited = day.get(1).count + ("s".equals(day.get(1).type) ? 5 : 1);
        LWActionIntroActivity activity = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().visible().get();
        shadowOf(activity).clickMenuItem(R.id.w);
        assertEquals(activity.getString(R.string.ix), text(activity.findViewById(R.id.qg)));
        RecyclerView list = activity.findViewById(R.id.k2);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lw_item_replace).getVisibility());

        float x = row.getLeft() + 10, y = row.getTop() + 10;
        tap(list, x, y);
        ShadowLooper.idleMainLooper();
        ExerciseInfoDialog dialog = (ExerciseInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("DialogExerciseInfo");
        dialog.requireView().findViewById(R.id.lw_info_plus).performClick();
        dialog.requireView().findViewById(R.id.lw_info_save).performClick();
        activity.findViewById(R.id.d4).performClick();
        assertEquals(activity.getString(R.string.jr), text(activity.findViewById(R.id.qg)));

        assertEquals(edited, WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), 100001L, 0).getDataList().get(1).time);
        LWActionIntroActivity reopened = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        String shown = text(((RecyclerView) reopened.findViewById(R.id.k2)).getChildAt(1).findViewById(R.id.lw_item_time));
        assertEquals("s".equals(day.get(1).type) ? String.format("%02d:%02d", edited / 60, edited % 60) : "x " + edited, shown);
    }

    @Test
    public void aReplacedExerciseTakesItsRowWithTheSameTime() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ExerciseItem> day = ExerciseLoader.loadDayPlans(app).get(0).actions;
        int count = day.get(0).count;
        Intent intent = new Intent(app, LWActionIntroActivity.class).putExtra(LWActionIntroActivity.KEY_LIST, day);
        LWActionIntroActivity activity = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().visible().get();
        shadowOf(activity).clickMenuItem(R.id.w);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.k2);
        View row = list.getChildAt(0);
        View replace = row.findViewById(R.id.lw_item_replace);
        float x = row.getLeft() + replace.getLeft() + replace.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        tap(list, x, y);

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        ReplaceExerciseActivity replaceScreen = Robolectric.buildActivity(ReplaceExerciseActivity.class, pick.intent).setup().get();
        ListView choices = replaceScreen.findViewById(R.id.lw_replace_list);
        String chosen = (String) choices.getAdapter().getItem(0);
        choices.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(replaceScreen).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(replaceScreen).getResultIntent());
        ShadowLooper.idleMainLooper();

        assertEquals(chosen, text(list.getChildAt(0).findViewById(R.id.lw_item_name)));
        assertEquals("x " + count, text(list.getChildAt(0).findViewById(R.id.lw_item_time)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l7).getVisibility());
    }

    private static void tap(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}

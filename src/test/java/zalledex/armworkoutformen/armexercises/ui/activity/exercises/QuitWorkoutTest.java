package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.click;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.second;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.start;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.until;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.ExerciseFragment;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * Pausing and leaving a session: the pause screen's resume, restart and quit, the reason asked on
 * the way out, and the quit dialog's snooze, which arms a reminder 30 minutes on. Each way out
 * saves the partial session.
 */
@RunWith(AppTestRunner.class)
public class QuitWorkoutTest {

    @Before
    public void deviceHasRoomAndASpeechEngine() {
        new WorkoutSessionTest().deviceHasRoomAndASpeechEngine();
    }


    @Test
    public void pauseThenQuitWithAReasonSavesThePartialSessionAndTellsTheInstructionPage() {
        ExerciseActivity session = start(100001L, 0);
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        // a timed exercise's button pauses: the pause screen answers 1002 (resume) or 1001 (quit)
        click(session, R.id.btn_finish);
        Intent pause = shadowOf(session).getNextStartedActivity();
        assertEquals(PauseActivity.class.getName(), pause.getComponent().getClassName());
        assertEquals(1001, answer(PauseActivity.class, pause, R.id.tv_quit));
        shadowOf(session).receiveResult(pause, 1001, null);
        ShadowLooper.idleMainLooper();

        Intent exit = shadowOf(session).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals(100001L, exit.getBundleExtra("bundle").getLong("workout_id"));
        assertEquals(302, answer(ExitActivity.class, exit, R.id.tv_too_hard));
        shadowOf(session).receiveResult(exit, 302, null);
        ShadowLooper.idleMainLooper();

        assertTrue(session.isFinishing());
        assertEquals(101, shadowOf(session).getResultCode());
        for (int i = 0; i < 2000 && WorkoutDaoUtils.getLastWorkout() == null; i++) {
            Thread.yield();
        }
        assertEquals(5, WorkoutDaoUtils.getLastWorkout().getROW_TOTAL_EXERCISE());
    }

    @Test
    public void pauseThenResumeGoesOnFromTheSameSecondAndRestartStartsTheExerciseOver() {
        ExerciseActivity session = start(100001L, 0);
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        ExerciseFragment exercise = (ExerciseFragment) session.currentFragment;
        int action = session.workoutState.currentAction.actionId;
        until(() -> exercise.elapsedTime >= 2, 6);
        int at = exercise.elapsedTime;
        // resume (1002) and then restart (1000); the pause screen covers the session meanwhile
        for (int choice : new int[] {R.id.tv_resume, R.id.tv_restart}) {
            click(session, R.id.btn_finish);
            Intent pause = shadowOf(session).getNextStartedActivity();
            ReflectionHelpers.callInstanceMethod(Activity.class, session, "performPause");
            second();
            assertEquals(at, exercise.elapsedTime);
            int code = answer(PauseActivity.class, pause, choice);
            shadowOf(session).receiveResult(pause, code, null);
            ReflectionHelpers.callInstanceMethod(Activity.class, session, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
            ShadowLooper.idleMainLooper();
            if (code == 1002) {
                // the session reads no code: its own resume goes on from the same second
                second();
                assertSame(exercise, session.currentFragment);
                assertEquals(++at, exercise.elapsedTime);
            } else {
                // 1000: the same exercise again, from its countdown at second 0
                assertEquals(1000, code);
                ExerciseFragment again = (ExerciseFragment) session.currentFragment;
                assertNotSame(exercise, again);
                assertEquals(action, session.workoutState.currentAction.actionId);
                assertEquals(0, again.elapsedTime);
                assertTrue(again.countdownValue > 0);
            }
        }
    }

    @Test
    public void snoozeOnTheQuitDialogArmsTheExerciseReminderInThirtyMinutes() {
        ExerciseActivity session = start(100002L, 0);
        long now = System.currentTimeMillis();
        session.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        Button snooze = quit.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Snooze", snooze.getText().toString());
        snooze.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(session.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.snooze_reminder), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) session.getSystemService(Activity.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(30 * 60000L, alarm.getTriggerAtMs() - now, 2000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.zj.lib.reminder.action.EXERCISE_SNOOZE", fired.getAction());
        assertEquals("com.zaldadex.workout.framework.feature.reminder.MyReminderReceiver", fired.getComponent().getClassName());
    }

    private static int answer(Class<? extends Activity> screen, Intent intent, int choice) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(choice).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }
}

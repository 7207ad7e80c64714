package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dialog.ExerciseFragment;
import app.dialog.ReadyFragment;
import app.dialog.RestFragment;
import app.ads.NativeAdCache;
import app.listener.NoOpListener;
import app.tts.TtsInitializer;
import app.tts.TtsManager;
import app.tts.TtsState;
import testing.AppTestRunner;
import testing.ServerFiles;
import workout.voice.CountdownTimer;
import workout.voice.TimerTick;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import static testing.ViewTexts.texts;

/**
 * The workout session as the instruction page starts it (the router's exercise intent): the ready
 * countdown, timed and counted exercises, rests, the coach's voice, and the record it saves. The
 * device has a speech engine; the session's one-second timer runs on the test's clock.
 */
@RunWith(AppTestRunner.class)
public class WorkoutSessionTest {

    @Before
    public void deviceHasRoomAndASpeechEngine() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ComponentName engine = new ComponentName("com.google.android.tts", "com.google.android.tts.TtsService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(engine);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForService(engine, filter);
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    }

    @Test
    public void aPlanDayRunsReadyExercisesAndRestsWithTheCoachsVoiceAndEndsOnTheResultWithItsRecord() {
        ExerciseActivity session = start(100001L, 0);
        // ready: the countdown announces the first exercise, then the exercise starts by itself
        second();
        assertTrue(spoken().toString(), spoken().containsAll(List.of("the next", "20", "seconds", "arm raises")));
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        assertTrue(texts(session).contains("/20\""));

        // a timed exercise: 3-2-1, "start", a coach tip, the last three seconds, then the rest
        until(() -> session.currentFragment instanceof RestFragment, 25);
        List<String> voice = spoken();
        assertTrue(voice.toString(), voice.containsAll(List.of("start", "have a rest")));
        boolean tip = false;
        for (app.exercise.GuideTips coach : session.workoutState.workoutVo.getExerciseVoMap().get(1).coachTips) {
            tip |= voice.contains(coach.text.toLowerCase());
        }
        assertTrue("a coach tip of arm raises in " + voice, tip);
        assertEquals(1, session.workoutState.currentIndex);
        assertTrue(texts(session).toString(), texts(session).containsAll(List.of("00:15", " 2/5", "Arm Circles  ")));

        // rest: +20 s lengthens it, skip ends it
        click(session, R.id.rest_tv_add_time);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(texts(session).toString(), texts(session).contains("00:35"));
        click(session, R.id.rest_btn_skip);
        assertTrue(session.currentFragment instanceof ExerciseFragment);
        assertEquals(1, session.workoutState.currentIndex);

        // previous goes back to the first exercise, next skips on
        click(session, R.id.action_btn_pre);
        assertEquals(0, session.workoutState.currentIndex);
        click(session, R.id.action_btn_next);
        click(session, R.id.rest_btn_skip);
        click(session, R.id.action_btn_next);
        click(session, R.id.rest_btn_skip);
        // counted exercises end with the check button
        assertEquals(2, session.workoutState.currentIndex);
        assertTrue(texts(session).toString(), texts(session).contains("x 8"));
        click(session, R.id.btn_finish);
        click(session, R.id.rest_btn_skip);
        click(session, R.id.btn_finish);
        click(session, R.id.rest_btn_skip);
        assertEquals(4, session.workoutState.currentIndex);
        click(session, R.id.action_btn_next);

        Intent result = shadowOf(session).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        Workout done = (Workout) result.getSerializableExtra("RESULT_WORKOUT");
        assertEquals(100001L, (long) done.getROW_LEVEL());
        assertEquals(5, done.getROW_TOTAL_EXERCISE());
        // calories as the plan's page counts them: the timed seconds at 0.1 a second, and each
        // counted exercise (ended at once, with no seconds) its 8 reps at 0.2 a rep
        assertEquals(session.workoutState.exerciseTime * 0.1 + 2 * 8 * 0.2, done.getCalories(), 0.01);
        assertTrue(session.isFinishing());
        assertEquals(100, WorkoutProgressSp.getDayProgressPercent(100001L, 0));
        for (int i = 0; i < 2000 && WorkoutDaoUtils.getLastWorkout() == null; i++) {
            Thread.yield();
        }
        assertEquals(100001L, (long) WorkoutDaoUtils.getLastWorkout().getROW_LEVEL());
        assertEquals(100001L, (long) WorkoutDaoUtils.getLastRecentWorkout().getWorkoutId());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theRestScreenKeepsItsNativeAdSpaceHiddenWithoutAFill() {
        ExerciseActivity session = start(100002L, 0);
        until(() -> session.currentFragment instanceof RestFragment, 36);
        assertEquals(View.GONE, session.findViewById(R.id.rest_native_ad_layout).getVisibility());
        assertNull(NativeAdCache.getInstance().ad);
        assertNull(NativeAdCache.getInstance().adView);
    }

    @Test
    public void twoQueuedLinesEachReportTheirOwnEndToTheirOwnCaller() throws Exception {
        // the coach's voice set up as a session sets it up, with no session left running after
        Context app = RuntimeEnvironment.getApplication();
        TtsInitializer.TtsInstanceHolder.INSTANCE.init(app, Locale.ENGLISH, SplashActivity.class, NoOpListener.INSTANCE);
        shadowOf(TtsManager.getInstance(app).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(ServerFiles.await(() -> TtsState.getInstance().canUseTts(app)));
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        TtsManager.getInstance(app).speak(app, "one", false, first::add);
        TtsManager.getInstance(app).speak(app, "two", false, second::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("one"), first);
        assertEquals(List.of("two"), second);
    }

    @Test
    public void aClosedSessionNoLongerListensToTheOrientationSensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent intent = AppRouter.INSTANCE.getExerciseIntent(RuntimeEnvironment.getApplication(), 100001L, 0);
        org.robolectric.android.controller.ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).create();
        CountdownTimer.getInstance().enabled = false;
        controller.start().postCreate(null).resume().visible();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    static ExerciseActivity start(long workoutId, int day) {
        Intent intent = AppRouter.INSTANCE.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, day);
        org.robolectric.android.controller.ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).create();
        // the timer's ticks come from second(); then the engine connects
        CountdownTimer.getInstance().enabled = false;
        ExerciseActivity session = controller.start().postCreate(null).resume().visible().get();
        shadowOf(TtsManager.getInstance(session).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 400 && !TtsState.getInstance().canUseTts(session); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(TtsState.getInstance().canUseTts(session));
        assertTrue(session.currentFragment instanceof ReadyFragment);
        return session;
    }

    static void second() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        new TimerTick(CountdownTimer.getInstance(), 1800000).run();
        ShadowLooper.idleMainLooper();
    }

    static void until(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds && !condition.getAsBoolean(); i++) {
            second();
        }
        assertTrue("not reached in " + seconds + " s", condition.getAsBoolean());
    }

    static void click(ExerciseActivity session, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View view = session.currentFragment.getView().findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<String> spoken() {
        return shadowOf(TtsManager.getInstance(RuntimeEnvironment.getApplication()).tts).getSpokenTextList();
    }
}

package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.second;
import static testing.ViewTexts.texts;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.until;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.challenge.ChallengeFragment;
import app.tts.TtsManager;
import testing.AppTestRunner;
import workout.voice.CountdownTimer;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

/**
 * The session's 60-second challenge, which the session opens when its intent carries
 * is_challenge (nothing in the program sets it): a 3-2-1 countdown, sixty timed seconds, then the
 * workout is saved with them.
 */
@RunWith(AppTestRunner.class)
public class ChallengeSessionTest {

    @Before
    public void deviceHasRoomAndASpeechEngine() {
        new WorkoutSessionTest().deviceHasRoomAndASpeechEngine();
    }

    @Test
    public void aChallengeCountsDownTimesSixtySecondsAndSavesThem() {
        Intent intent = AppRouter.INSTANCE.getExerciseIntent(RuntimeEnvironment.getApplication(), 100002L, 0)
                .putExtra("is_challenge", true);
        org.robolectric.android.controller.ActivityController<ExerciseActivity> controller =
                Robolectric.buildActivity(ExerciseActivity.class, intent).create();
        CountdownTimer.getInstance().enabled = false;
        ExerciseActivity session = controller.start().postCreate(null).resume().visible().get();
        shadowOf(TtsManager.getInstance(session).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();

        assertTrue(session.currentFragment instanceof ChallengeFragment);
        ChallengeFragment challenge = (ChallengeFragment) session.currentFragment;
        String name = session.workoutState.getCurrentExercise().name;
        assertTrue(texts(session).toString(), texts(session).containsAll(java.util.List.of(name, "01:00")));

        until(() -> challenge.countdownValue < 0, 10);
        second();
        second();
        assertTrue(texts(session).toString(), texts(session).containsAll(java.util.List.of("00:02", "/01:00")));
        until(session::isFinishing, 70);
        assertEquals(60, challenge.secondsDone);
        assertEquals(60, session.workoutState.exerciseTime);
        for (int i = 0; i < 2000 && WorkoutDaoUtils.getLastWorkout() == null; i++) {
            Thread.yield();
        }
        assertEquals(100002L, (long) WorkoutDaoUtils.getLastWorkout().getROW_LEVEL());
    }
}

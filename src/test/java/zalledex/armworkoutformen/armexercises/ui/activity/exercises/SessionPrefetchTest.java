package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertTrue;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.click;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.start;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.until;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.dialog.ExerciseFragment;
import app.download3.BatchDownloader;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.style.AudioFiles;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The session fetches the voice clips of the exercise at hand (its coach tips) from the resource
 * server (server.ResourceServer) while it runs: the first exercise's as it opens, the next one's
 * when the user moves on.
 */
@RunWith(AppTestRunner.class)
public class SessionPrefetchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File served;

    @Before
    public void serve() throws Exception {
        new WorkoutSessionTest().deviceHasRoomAndASpeechEngine();
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        served = Files.createTempDirectory("served").toFile();
        ResourceServer.start(8080, served);
    }

    @After
    public void stop() {
        ResourceServer.stop();
    }

    @Test
    public void theVoiceClipsOfTheCurrentExerciseAreFetchedDuringTheSession() throws Exception {
        Map<Integer, ExerciseVo> exercises = app.config.AppConfig.getInstance().getExerciseData(context);
        for (int id = 1; id <= 2; id++) {
            for (GuideTips tip : exercises.get(id).coachTips) {
                ServerFiles.put(served, "tts/woman/en/" + tip.text, ServerFiles.silence(200));
            }
        }
        // each exercise's batch holds one of its coach tips, picked at random (the coach says a fetched one)
        ExerciseActivity session = start(100001L, 0);
        assertTrue(ServerFiles.await(() -> tipSaved(exercises.get(1))));
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        // the next exercise's batch has the same id: it starts only once the first one has ended
        assertTrue(ServerFiles.await(() -> BatchDownloader.getInstance().getRunningTasks().isEmpty()));
        click(session, R.id.action_btn_next);
        assertTrue(ServerFiles.await(() -> tipSaved(exercises.get(2))));
    }

    private boolean tipSaved(ExerciseVo exercise) {
        for (GuideTips tip : exercise.coachTips) {
            if (AudioFiles.getDownloadFile(context, tip.text, false).length() > 0) {
                return true;
            }
        }
        return false;
    }
}

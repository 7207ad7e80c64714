package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertTrue;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.start;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.style.AudioFiles;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;

/**
 * The session fetches the voice clips of the exercise at hand (its name and coach tips) from the
 * resource server (server.ResourceServer) while it runs.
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
        ExerciseVo first = app.config.AppConfig.getInstance().getExerciseData(context).get(1);
        for (GuideTips tip : first.coachTips) {
            ServerFiles.put(served, "tts/woman/en/" + tip.text, ServerFiles.silence(200));
        }
        start(100001L, 0);
        // the clips land under the voice folder (one of them is enough for the coach to use them)
        assertTrue(ServerFiles.await(() -> {
            for (GuideTips tip : first.coachTips) {
                if (AudioFiles.getDownloadFile(context, tip.text, false).length() > 0) {
                    return true;
                }
            }
            return false;
        }));
    }
}

package zalledex.armworkoutformen.armexercises.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import app.audio.AudioPrefs;
import app.config.AppConfig;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.tts.AppUtils;
import app.util.CacheDirs;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The splash screen's start-up prefetch fetches the woman voice's base zip and the clips of
 * the plans' exercise names and first tips from the resource server (server.ResourceServer), and
 * copies the default coach videos from the assets.
 */
@RunWith(AppTestRunner.class)
public class SplashPrefetchTest {

    private File served;

    @Before
    public void serve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        served = Files.createTempDirectory("served").toFile();
        byte[] clip = ServerFiles.silence(100);
        ServerFiles.put(served, "tts/app/" + context.getPackageName() + "/woman/en/base_data.zip", ServerFiles.zip(clip,
                context.getString(R.string.wp_ready_to_go), context.getString(R.string.wp_have_a_rest)));
        for (ExerciseVo exercise : AppConfig.getInstance().getExerciseData(context).values()) {
            // one clip the server lacks: its download fails, the others are kept
            if (!exercise.name.equals("Punches")) {
                ServerFiles.put(served, "tts/woman/en/" + exercise.name, clip);
            }
            for (GuideTips tip : exercise.coachTips) {
                ServerFiles.put(served, "tts/woman/en/" + tip.text, clip);
            }
        }
        ResourceServer.start(8080, served);
    }

    @After
    public void stop() {
        ResourceServer.stop();
    }

    @Test
    public void startUpFetchesTheVoiceBaseZipAndTheExerciseClipsAndCopiesTheCoachVideos() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        File voice = new File(splash.getFilesDir(), "audio_data/woman/en");

        // several plans begin with Arm Circles: their batches share its one download
        assertTrue(ServerFiles.await(() -> AudioPrefs.isBaseZipOk(splash, false)
                && new File(voice, "Arm Circles").exists() && new File(voice, "Dumbbell Curls").exists()));
        long clip = ServerFiles.silence(100).length;
        assertEquals(clip, new File(voice, splash.getString(R.string.wp_ready_to_go)).length());
        assertEquals(clip, new File(voice, splash.getString(R.string.wp_have_a_rest)).length());
        assertFalse("the unpacked zip is deleted", new File(voice, "base_data").exists());
        assertEquals(clip, new File(voice, "Arm Circles").length());
        assertEquals(clip, new File(voice, "Dumbbell Curls").length());
        assertFalse(new File(voice, "Punches").exists());

        // the default coach videos ship in the assets: copied where the session's player reads them
        List<String> ids = new ArrayList<>();
        for (int id : AppConfig.getInstance().getExerciseData(splash).keySet()) {
            ids.add(String.valueOf(id));
        }
        assertTrue(ServerFiles.await(() -> AppUtils.areAllFilesCached(splash, ids, true)
                && AppUtils.areAllFilesCached(splash, ids, false)));
        assertArrayEquals(splash.getAssets().open("default_video/woman/1_video").readAllBytes(),
                Files.readAllBytes(CacheDirs.getVideoFile(splash, "1", false).toPath()));
    }

    @Test
    public void aRestDayInTheFirstBodyPlanStillFetchesTheFirstDumbbellPlansClips() throws Exception {
        // the first body plan's day 2 is done: its next day, 3, is a rest day with no exercises
        WorkoutProgressSp.saveProgress(100001L, 2, 60, 60);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            File voice = new File(splash.getFilesDir(), "audio_data/woman/en");

            // only the first dumbbell plan, still at its day 0, has Dumbbell Curls
            assertTrue(ServerFiles.await(() -> new File(voice, "Dumbbell Curls").exists()));
        } finally {
            WorkoutProgressSp.INSTANCE.resetProgress(100001L);
        }
    }
}

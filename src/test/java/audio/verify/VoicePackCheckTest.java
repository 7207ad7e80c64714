package audio.verify;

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

import app.audio.AudioPrefs;
import app.download3.BatchDownloader;
import app.settings.AppPreferences;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

/**
 * The voice pack is fetched and unpacked at start; the main screen's voice check sends the
 * md5s to the server's check, which names the files that changed there: a changed clip is fetched
 * anew, a changed base zip is marked "not ok" and fetched and unpacked again at the next start.
 */
@RunWith(AppTestRunner.class)
public class VoicePackCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File served;
    private String baseZip;

    @Before
    public void serve() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        served = Files.createTempDirectory("served").toFile();
        baseZip = "tts/app/" + context.getPackageName() + "/woman/en/base_data.zip";
        ServerFiles.put(served, baseZip, ServerFiles.zip(ServerFiles.silence(100), context.getString(R.string.wp_ready_to_go)));
        ServerFiles.put(served, "tts/woman/en/Dumbbell Curls", ServerFiles.silence(100));
        ServerFiles.put(served, "tts/woman/en/Farmer's Hold", ServerFiles.silence(100));
        ResourceServer.start(8080, served);
    }

    @After
    public void stop() {
        ResourceServer.stop();
    }

    @Test
    public void theVoiceCheckRefetchesWhatChangedOnTheServer() throws Exception {
        File voice = new File(context.getFilesDir(), "audio_data/woman/en");
        File ready = new File(voice, context.getString(R.string.wp_ready_to_go));
        File rest = new File(voice, context.getString(R.string.wp_have_a_rest));
        File curls = new File(voice, "Dumbbell Curls");
        start(SplashActivity.class);
        assertTrue(ServerFiles.await(() -> AudioPrefs.isBaseZipOk(context, false) && curls.exists()));
        assertTrue(ready.exists());
        assertFalse(rest.exists());
        // the start-up batches (Farmer's Hold among them) end before the server's files change
        assertTrue(ServerFiles.await(() -> BatchDownloader.getInstance().getRunningTasks().isEmpty()));

        // the server's pack gains a clip and one exercise clip changes; Farmer's Hold stays
        ServerFiles.put(served, baseZip, ServerFiles.zip(ServerFiles.silence(100),
                context.getString(R.string.wp_ready_to_go), context.getString(R.string.wp_have_a_rest)));
        ServerFiles.put(served, "tts/woman/en/Dumbbell Curls", ServerFiles.silence(300));
        long farmer = new File(voice, "Farmer's Hold").lastModified();
        AppPreferences.instance.setHasGuideComplete(true);
        start(MainActivity.class);
        long changed = ServerFiles.silence(300).length;
        assertTrue(ServerFiles.await(() -> !AudioPrefs.isBaseZipOk(context, false) && curls.length() == changed));
        assertEquals(farmer, new File(voice, "Farmer's Hold").lastModified());
        assertTrue(context.getSharedPreferences("audio_sp", 0).getLong("last_audio_verify_time_woman_en", 0) > 0);

        start(SplashActivity.class);
        assertTrue(ServerFiles.await(() -> AudioPrefs.isBaseZipOk(context, false) && rest.exists()));
    }

    private static void start(Class<? extends android.app.Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (screen == SplashActivity.class) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Robolectric.buildActivity(screen, intent).setup();
    }
}

package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.videoplayer.TextureVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import actionpreview.ActionPreviewController;
import app.config.AppConfig;
import app.dialog.ExerciseFragment;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The exercise frames and, once the real coach is chosen, the coach videos that the
 * instruction page fetches from the resource server (server.ResourceServer) are what the session
 * plays.
 */
@RunWith(AppTestRunner.class)
public class SessionMediaTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        File served = Files.createTempDirectory("served").toFile();
        for (Integer id : AppConfig.getInstance().getExerciseData(context).keySet()) {
            ServerFiles.put(served, "2d/male_black/" + id + ".zip", ServerFiles.zip(ServerFiles.frame(), "0.png"));
            // the coach video: a short silent clip
            ServerFiles.put(served, "realpeople/man/videos_720/" + id + "_video", ServerFiles.silence(200));
        }
        ResourceServer.start(8080, served);
    }

    @After
    public void stop() {
        ResourceServer.stop();
    }

    @Test
    public void downloadedFramesAndCoachVideosPlayInTheSession() throws Exception {
        Intent intent = new Intent(context, MyWorkoutInstructionActivity.class)
                .putExtra("workout_id", 100001L).putExtra("workout_day", 0).putExtra("from_type", "plan");
        MyWorkoutInstructionActivity page = Robolectric.buildActivity(MyWorkoutInstructionActivity.class, intent).setup().get();
        assertTrue(ServerFiles.await(() -> page.workoutVo != null
                && page.getString(R.string.start).contentEquals(((TextView) page.findViewById(R.id.tv_bottom_btn)).getText())));

        ExerciseActivity session = startSession(page);
        ActionPreviewController preview = ((ExerciseFragment) session.currentFragment).getActionPlayController();
        String id = String.valueOf(preview.actionId);
        assertEquals(new File(page.getFilesDir(), "img_plan/plan_pic/a_p_m/" + id + "/0.png").getPath(),
                preview.imagePlayer.frames.getFrame(0).getUrl());
        ImageView shown = preview.imagePlayer.getImageView();
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());

        // back from the session (it closes, so its exercise timer can't move the next one on); the coach
        // type row: the real coach is chosen, "start now" saves it and the page downloads the videos
        sessionScreen.pause().stop().destroy();
        shadowOf(page).receiveResult(session.getIntent(), Activity.RESULT_CANCELED, null);
        page.getHeaderView().findViewById(R.id.ly_coach_type).performClick();
        Intent choose = shadowOf(page).getNextStartedActivityForResult().intent;
        AnimTypeSelectActivity select = Robolectric.buildActivity(AnimTypeSelectActivity.class, choose).setup().get();
        select.findViewById(R.id.v_bg_real).performClick();
        select.findViewById(R.id.tv_start_now).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(select.isFinishing());
        shadowOf(page).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        File video = new File(page.getFilesDir(), "exercise_liveaction_man/" + id + "_video");
        assertTrue(ServerFiles.await(() -> video.length() > 0
                && page.getString(R.string.start).contentEquals(((TextView) page.findViewById(R.id.tv_bottom_btn)).getText())));

        preview = ((ExerciseFragment) startSession(page).currentFragment).getActionPlayController();
        TextureVideoView player = preview.liveActionPlayer.videoView;
        assertTrue(ServerFiles.await(() -> player.getUri() != null));
        assertEquals(video.getPath(), player.getUri().getPath());
    }

    private static ActivityController<ExerciseActivity> sessionScreen;

    /** Start on the instruction page: the session opens on the first exercise's preview. */
    private static ExerciseActivity startSession(MyWorkoutInstructionActivity page) throws Exception {
        page.findViewById(R.id.bottom_btn_ly).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(ServerFiles.await(() -> next.updateAndGet(i -> i != null ? i : shadowOf(page).getNextStartedActivity()) != null));
        sessionScreen = Robolectric.buildActivity(ExerciseActivity.class, next.get()).setup();
        ExerciseActivity session = sessionScreen.get();
        assertTrue(ServerFiles.await(() -> session.currentFragment instanceof ExerciseFragment
                && ((ExerciseFragment) session.currentFragment).getActionPlayController() != null));
        return session;
    }
}

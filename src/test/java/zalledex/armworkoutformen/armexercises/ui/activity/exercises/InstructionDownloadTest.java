package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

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

import app.config.AppConfig;
import app.download3.BatchDownloader;
import com.google.android.gms.internal.ads.SingleClickHelper;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The instruction page's download button fetches the day's frame zips from the resource
 * server (server.ResourceServer), shows the percentage, and offers a retry after a failure.
 */
@RunWith(AppTestRunner.class)
public class InstructionDownloadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File served;

    @Before
    public void serve() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        served = Files.createTempDirectory("served").toFile();
        for (Integer id : AppConfig.getInstance().getExerciseData(context).keySet()) {
            ServerFiles.put(served, "2d/male_black/" + id + ".zip", ServerFiles.zip(ServerFiles.frame(), "0.png"));
        }
        ResourceServer.start(8080, served);
    }

    @After
    public void stop() {
        ResourceServer.stop();
    }

    @Test
    public void downloadShowsItsPercentageAndRetriesAfterAFailure() throws Exception {
        ResourceServer.stop();
        Intent intent = new Intent(context, MyWorkoutInstructionActivity.class)
                .putExtra("workout_id", 100001L).putExtra("workout_day", 0).putExtra("from_type", "plan");
        MyWorkoutInstructionActivity page = Robolectric.buildActivity(MyWorkoutInstructionActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.tv_bottom_btn);
        assertTrue(ServerFiles.await(() -> page.workoutVo != null
                && page.getString(R.string.download).contentEquals(button.getText())));

        page.findViewById(R.id.bottom_btn_ly).performClick();
        long tapped = System.currentTimeMillis();
        assertTrue(ServerFiles.await(() -> page.getString(R.string.retry).contentEquals(button.getText())));

        List<String> shown = new ArrayList<>();
        ((TextView) page.findViewById(R.id.tv_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // a running batch of the same id would only take the new listener (BatchDownloader)
        assertTrue(ServerFiles.await(() -> BatchDownloader.getInstance().getRunningTasks().isEmpty()));
        ResourceServer.start(8080, served);
        // the button takes no second tap within 600 ms of the clock read inside the first (SingleClickHelper)
        ServerFiles.await(() -> System.currentTimeMillis() - tapped > SingleClickHelper.DEFAULT_INTERVAL);
        page.findViewById(R.id.bottom_btn_ly).performClick();
        assertTrue(ServerFiles.await(() -> page.getString(R.string.start).contentEquals(button.getText())));

        List<String> ids = page.getActionIds();
        assertTrue(ids.size() >= 2);
        assertEquals("Downloading… 0%", shown.get(0));
        assertEquals("Downloading… 100%", shown.get(shown.size() - 1));
        assertEquals(ids.size() + 1, shown.size());
        for (String id : ids) {
            assertTrue(id, new File(page.getFilesDir(), "img_plan/plan_pic/a_p_m/" + id + "/0.png").length() > 0);
        }
    }
}

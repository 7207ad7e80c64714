package app.fit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import app.settings.AppPreferences;
import health.HealthDataManager;
import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Google Fit on its stand-in: nobody signed in, every read or insert fails. */
@RunWith(AppTestRunner.class)
public class FitSyncTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    @Test
    public void weightAndHeightKeepTheAppSideWhenFitHasNothingNewer() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        HealthPrefs.recordWeight(150.0, now - 86_400_000L);
        HealthPrefs.recordWeight(154.0, now);
        HealthPrefs.INSTANCE.setLastInputHeightValue2(180f);
        HealthPrefs.INSTANCE.setLastInputHeightTime(now);
        HealthDataManager.syncAll(context);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        WeightInfo weight = HealthDataManager.getWeightInfo();
        assertEquals(now, weight.time);
        assertEquals(69.85, weight.weight, 0.05);
        assertEquals(180f, HealthPrefs.INSTANCE.getLastInputHeightValue2(), 0f);
    }

    @Test
    public void workoutsGoToFitInEndTimeOrderAndStopAtTheFirstRefusal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 1, now - 600_000, now - 60_000, 540, 60, 10, 10, 50));
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, now - 90_000_000, now - 86_400_000, 540, 60, 10, 10, 40));
        // what syncWithGoogleFitIfAuthed starts once Play services answer and Fit is authorised
        // (Play services' own availability check refuses this host)
        AppPreferences.instance.setHasGuideComplete(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("main_from_page", "from_splash")).setup().get();
        Thread sync = new Thread(new FitSyncTask(main, new FitSyncCallback(null, main)));
        sync.start();
        // the insert's answer comes on the main thread
        for (int i = 0; i < 500 && sync.isAlive(); i++) {
            sync.join(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> tried = ShadowLog.getLogsForTag("GoogleFitDataManager").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("同步")).collect(Collectors.toList());
        assertEquals(1, tried.size());
        assertTrue(tried.get(0), tried.get(0).contains("同步失败"));
        List<GoogleFitWorkout> order = kotlin.collections.CollectionsKt.sortedWith(
                GoogleFitDataManager.client.getWorkouts(), new SessionTimeComparator<>());
        assertEquals(2, order.size());
        assertEquals(now - 86_400_000, order.get(0).endTime);
        assertEquals(0L, context.getSharedPreferences("GoogleFit_Sp", 0).getLong("google_fit_last_update_time", 0L));
    }
}

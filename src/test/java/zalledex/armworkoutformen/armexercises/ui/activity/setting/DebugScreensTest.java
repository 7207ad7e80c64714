package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.filedownload.FacebookWebLogin;
import app.fit.AbTestPrefs;
import app.preferences.WaterRecordDao;
import app.settings.AppPreferences;
import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;
import permission.guide.UnitConverter;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import static testing.ViewTexts.texts;

/** The debug screens, each started as Android starts a declared activity, and their rows. */
@RunWith(AppTestRunner.class)
public class DebugScreensTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    static DebugActivity open() {
        return start(DebugActivity.class, new Intent().setClassName(
                "zalledex.armworkoutformen.armexercises", DebugActivity.class.getName()));
    }

    /** Waits for work on the program's own threads, idling the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Room refuses the main thread, as on a device. */
    static <T> T offMain(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void debugConsoleSwitchesStoreTheirFlagsAndOpenTheResultPage() {
        DebugActivity debug = open();
        assertTrue(texts(debug).containsAll(Arrays.asList("Debug mode", "Quick complete exercises", "Go to the result page")));
        debug.findViewById(R.id.switch_debug).performClick();
        debug.findViewById(R.id.quick_complete_exercises).performClick();
        assertTrue(UnitConverter.isDebug(debug));
        assertTrue(AppPreferences.instance.getQuickCompleted2());

        debug.findViewById(R.id.ly_go_result_page).performClick();
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adDebugRowsStoreTheTickedSourcesAndShowThemAsSummary() {
        DebugActivity debug = open();
        debug.findViewById(R.id.ly_ad).performClick();
        DebugAdActivity ads = start(DebugAdActivity.class, shadowOf(debug).getNextStartedActivity());
        ListView list = ads.findViewById(R.id.setting_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        String stored = AppPreferences.instance.getCardDebugConfig();
        assertTrue(stored, stored.startsWith("[") && stored.endsWith("]") && stored.contains(","));

        dialog.dismiss();
        ads.loadItems();
        assertTrue(ads.items.get(0).detail.contains(","));
    }

    @Test
    public void abTestOverridesAreStoredUnderTheirDebugKeys() {
        DebugActivity debug = open();
        debug.findViewById(R.id.ly_abtest).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(AbTestPrefs.getBooleanPref(debug, AbTestPrefs.KEY_DEBUG, false));

        debug.findViewById(R.id.ly_abtest_local).performClick();
        Dialog local = ShadowDialog.getLatestDialog();
        assertTrue(local != dialog && local.isShowing());

        AbTestPrefs.setVersion(debug, 2);
        DebugAbTestActivity versions = start(DebugAbTestActivity.class, new Intent(debug, DebugAbTestActivity.class));
        assertTrue(((CompoundButton) versions.findViewById(R.id.option_y2)).isChecked());
        versions.findViewById(R.id.option_y3).performClick();
        assertEquals(3, AbTestPrefs.getVersion(versions));
    }

    @Test
    public void allExercisesListOpensTheChosenExerciseWithItsTips() throws Exception {
        DebugActivity debug = open();
        debug.findViewById(R.id.ly_show_all_exercise).performClick();
        AllExerciseListActivity all = start(AllExerciseListActivity.class, shadowOf(debug).getNextStartedActivity());
        RecyclerView list = all.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        list.getChildAt(1).performClick();
        AllVideoActivity shown = start(AllVideoActivity.class, shadowOf(all).getNextStartedActivity());
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2 Arm Circles") && texts.size() >= 3);
    }

    @Test
    public void generatedTestDataShowsInTheReportTab() throws Exception {
        DebugActivity debug = open();
        debug.findViewById(R.id.set_progress_to_29).performClick();
        debug.findViewById(R.id.set_a_year_exercises).performClick();
        debug.findViewById(R.id.ly_gen_test_water).performClick();
        debug.findViewById(R.id.ly_gen_test_steps).performClick();
        WaterRecordDao water = WaterRecordRepository.Companion.getInstance(debug).waterRecordDao();
        long[] last = {-1, 0};
        await(() -> {
            long count = WorkoutDaoUtils.getAllWorkoutCount();
            last[1] = count == last[0] ? last[1] + 1 : 0;
            last[0] = count;
            // a stored step day with no hours reads back as no data, so rows are counted
            return count > 300 && last[1] > 25 && DatabaseUtils.getAllStepCount(debug) == 1095
                    && offMain(() -> water.getBetween(0, Long.MAX_VALUE).size()) >= 366;
        });
        assertEquals(100, WorkoutProgressSp.INSTANCE.getDayPercent(29, 100006L));
        assertTrue(offMain(() -> water.getToday().size()) >= 1);

        AppPreferences.instance.setHasGuideComplete(true);
        Intent report = new Intent(debug, MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 2);
        MainActivity main = start(MainActivity.class, report);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView workouts = main.findViewById(R.id.tv_exercise_value);
        await(() -> workouts.getText().length() > 0); // the totals are counted on the IO dispatcher
        assertEquals(String.valueOf(WorkoutDaoUtils.getAllWorkoutCount()), workouts.getText().toString());
    }

    @Test
    public void crashRowThrows() {
        DebugActivity debug = open();
        try {
            debug.findViewById(R.id.ly_test_crash).performClick();
            throw new AssertionError("no crash");
        } catch (RuntimeException e) {
            assertEquals("test crash", e.getMessage());
        }
    }

    @Test
    public void uploadWithNobodySignedInToastsTheFailure() throws Exception {
        DebugActivity debug = open();
        debug.findViewById(R.id.ly_sync_data_to_fb).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
    }

    @Test
    public void loginResultTestSetsTheSimulatedCodeAndPreviewsItsDialog() {
        DebugActivity debug = open();
        debug.findViewById(R.id.ly_login_result_test).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(2, FacebookWebLogin.INSTANCE.getTestResult());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("error"));

        debug.findViewById(R.id.ly_login_result_test).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_show).performClick();
        assertEquals("FacebookSyncErrorDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }
}

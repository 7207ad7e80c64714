package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsHelper;
import app.daily.recent.WorkoutSummaryFragment;
import app.settings.AppPreferences;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.zaldadex.daily.data.DailySp;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import health.HealthDataManager;
import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWeightRecordActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;
import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout;

/** The Report tab's Calendar and Data pages and the detail screens its cards open, with two days of data. */
@RunWith(AppTestRunner.class)
public class ReportPagesTest {
    static final long DAY = 24 * 3600_000L;
    Activity main;

    @Before
    public void openReportTab() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        for (int d = 0; d < 2; d++) {
            long end = now - d * DAY - 60_000;
            WorkoutDaoUtils.addWorkout(new Workout(100001L, d, end - 600_000, end, 540, 60, 10, 10, 50.0 + d * 20));
            HealthPrefs.recordWeight(160.0 + d * 2, now - d * DAY);
        }
        HealthPrefs.setWeightUnit(0);
        HealthPrefs.setLastInputHeightValue(180f);
        main = DailyHomeTest.openReportTab(context);
    }

    @Test
    public void calendarPageTotalsAndListsTheHistoryReopensAWorkoutAndALongPressDeletesIt() {
        CalendarFragment calendar = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), CalendarFragment.class);
        RecyclerView list = calendar.getView().findViewById(R.id.recyclerView);
        layout(list);
        List<String> texts = DailyHomeTest.dump(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("tv_exercise_value=2", "tv_time_value=00:20",
                "tv_calories_value=120.0", "tvWorkoutCal=50.0", "tvWorkoutCal=70.0")));

        // the last row (yesterday's workout): long press, then the popup's delete
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(DailyHomeTest.dump(row).contains("tvWorkoutCal=70.0"));
        row.performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity",
                again.getComponent().getClassName());
        row.performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && WorkoutDaoUtils.getAllWorkoutCount() == 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, WorkoutDaoUtils.getAllWorkoutCount());
        assertEquals(50.0, WorkoutDaoUtils.getAllWorkout(true).get(0).getCalories(), 0.01);
    }

    @Test
    public void dataPageShowsHeaviestAndLightestWeightInPoundsAndKilograms() {
        DailyDataFragment data = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), DailyDataFragment.class);
        assertTrue(DailyHomeTest.dump(data.getView()).containsAll(List.of("heaviest_value=162.0", "lightest_value=160.0")));
        HealthPrefs.setWeightUnit(1);
        data.refreshWeightStats();
        assertTrue(DailyHomeTest.dump(data.getView()).containsAll(List.of("heaviest_value=73.5", "lightest_value=72.6")));
    }

    @Test
    public void dataPageShowsZeroForHeaviestAndLightestWithNoWeightRecorded() {
        DailyDataFragment data = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), DailyDataFragment.class);
        HealthDataManager.saveWeights(new ArrayList<>());
        data.refreshWeightStats();
        assertTrue(DailyHomeTest.dump(data.getView()).containsAll(List.of("heaviest_value=0.0", "lightest_value=0.0")));
    }

    @Test
    public void dataPageCalorieChartReloadReplacesItsDayLabelsOnlyOnTheMainThread() throws Exception {
        DailyDataFragment data = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), DailyDataFragment.class);
        CalorieChartLayout calories = data.getView().findViewById(R.id.calorieChartLayout);
        BarChart chart = calories.findViewById(R.id.mCalorieChart);
        for (int i = 0; i < 100 && chart.getData() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        List<String> shown = calories.mXVals;
        calories.reloadIfNeeded((FragmentActivity) main);
        // the main thread is not run: the labels it draws stay as they are
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            assertSame(shown, calories.mXVals);
        }
        for (int i = 0; i < 100 && calories.mXVals == shown; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotSame(shown, calories.mXVals);
        assertEquals(shown, calories.mXVals);
    }

    @Test
    public void workoutCardOpensTheHistoryDetailAndAHistoryRowCanBeDeleted() throws Exception {
        DailyHomeFragment home = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), DailyHomeFragment.class);
        home.getView().findViewById(R.id.dailyWorkoutChartCard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutDataDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MyWorkoutDataDetailActivity.class, next).setup().get();
        List<String> texts = DailyHomeTest.dump(detail.getWindow().getDecorView());
        // the Summary page reads the workouts on Dispatchers.IO
        for (int i = 0; i < 100 && !texts.contains("tvAverageText=Average (min)"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts = DailyHomeTest.dump(detail.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("text1=Summary", "text1=History", "text1=Recent",
                "tvAverageText=Average (min)")));

        // back from a result, MainActivity opens it on History with the week's count as a tip
        long now = System.currentTimeMillis();
        WorkoutDaoUtils.addWorkout(new Workout(100002L, 0, now - 120_000, now - 30_000, 80, 10, 5, 5, 20.0));
        Intent fromResult = AppRouter.INSTANCE.getWorkoutDataDetailIntent(main)
                .putExtra("workout_history_detail_pager_index", 1).putExtra("TAG_SHOW_TIP", true);
        detail = Robolectric.buildActivity(MyWorkoutDataDetailActivity.class, fromResult).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        layout(detail.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        texts = DailyHomeTest.dump(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().matches(".*Workout finished [23] times!.*"));
        // the History page lists the workouts once they are read
        for (int i = 0; i < 100 && !texts.contains("tvWorkoutCal=20.0"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            layout(detail.getWindow().getDecorView());
            texts = DailyHomeTest.dump(detail.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("tvWorkoutCal=50.0", "tvWorkoutCal=20.0")));

        // a long press on a History row and the popup's delete, confirmed, remove that workout
        View row = findRow(detail.getWindow().getDecorView(), "tvWorkoutCal=20.0");
        row.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && WorkoutDaoUtils.getAllWorkoutCount() == 3; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, WorkoutDaoUtils.getAllWorkoutCount());
    }

    /** After the Summary page is refreshed, loading more goes on from the refreshed weeks. */
    @Test
    public void summaryPageLoadsTheNextWeeksAfterARefresh() throws Exception {
        long now = System.currentTimeMillis();
        // one workout a week, going back 12 weeks
        for (int week = 2; week <= 12; week++) {
            long end = now - week * 7 * DAY - 60_000;
            WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, end - 600_000, end, 540, 60, 10, 10, 30.0));
        }
        List<Long> allWeeks = weekEnds(WorkoutDaoUtils.getAllSimpleWeekInfos(null, 100));
        Activity detail = Robolectric.buildActivity(MyWorkoutDataDetailActivity.class,
                AppRouter.INSTANCE.getWorkoutDataDetailIntent(main)).setup().get();
        WorkoutSummaryFragment summary = DailyHomeTest.find(((FragmentActivity) detail).getSupportFragmentManager(), WorkoutSummaryFragment.class);
        RecyclerView list = summary.getView().findViewById(R.id.recyclerView);
        awaitWeeks(list, 5);
        // load more, then the refresh event (as after a workout), then load more again
        WorkoutSummaryFragment.requestLoadMore(summary);
        awaitWeeks(list, 10);
        AnalyticsHelper.getInstance().post("daily_summary_refresh");
        for (int i = 0; i < 100 && weekEnds(data(list)).size() != 5; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        WorkoutSummaryFragment.requestLoadMore(summary);
        awaitWeeks(list, 10);
        List<Long> shown = weekEnds(data(list));
        assertTrue(shown.toString(), shown.size() >= 10);
        assertEquals(allWeeks.subList(0, shown.size()), shown);
    }

    static List<WeekWorkoutsInfo> data(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<WeekWorkoutsInfo, ?>) list.getAdapter()).getData();
    }

    static List<Long> weekEnds(List<WeekWorkoutsInfo> weeks) {
        List<Long> ends = new ArrayList<>();
        weeks.forEach(week -> ends.add(week.getWorkoutsInfo().getEndTime()));
        return ends;
    }

    /** Waits until the list shows at least count weeks (the pages are read on Dispatchers.IO). */
    static void awaitWeeks(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && data(list).size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void weightCardOpensTheWeightScreenWithTheRecordsInTheUnit() {
        DailySp.INSTANCE.setHasUnlockWeight(true);
        DailyHomeFragment home = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), DailyHomeFragment.class);
        home.updateWeightCard();
        home.getView().findViewById(R.id.weightCard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWeightRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity weight = Robolectric.buildActivity(MyWeightRecordActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(DailyHomeTest.dump(weight.getWindow().getDecorView()).containsAll(List.of(
                "current_value=162.0", "heaviest_value=162.0", "lightest_value=160.0", "tvEditHeight=Edit")));
    }

    /** The list row (a child of a RecyclerView) that shows text. */
    static View findRow(View view, String text) {
        if (view.getParent() instanceof RecyclerView && DailyHomeTest.dump(view).contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }
}

package zalledex.armworkoutformen.armexercises.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.report.WeeklyWorkoutChartView;

/** The weekly calories detail, started as Android would start it with the dataType extra. */
@RunWith(AppTestRunner.class)
public class WeeklyWorkoutDetailTest {

    @Test
    public void caloriesOfTheWeekAreSummedInItsChart() throws InterruptedException {
        long end = System.currentTimeMillis() - 60_000;
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, end - 600_000, end, 540, 60, 10, 10, 50.4));
        WorkoutDaoUtils.addWorkout(new Workout(100002L, 1, end - 1_800_000, end - 1_200_000, 540, 60, 10, 10, 70.3));
        WeeklyWorkoutCaloriesDetailActivity activity = openCaloriesDetail();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View week = list.getChildAt(0);
        assertEquals("121", ((TextView) week.findViewById(R.id.weekly_chart_total)).getText().toString());
        assertEquals(activity.getString(R.string.workout_calorie),
                ((TextView) week.findViewById(R.id.weekly_chart_label)).getText().toString());
        assertEquals("CALORIES", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void aWeekChartShownForCaloriesAndThenForDurationIsLabelledDuration() throws InterruptedException {
        long end = System.currentTimeMillis() - 60_000;
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, end - 600_000, end, 540, 60, 10, 10, 50.4));
        WeeklyWorkoutCaloriesDetailActivity activity = openCaloriesDetail();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        WeeklyWorkoutDetailAdapter adapter = (WeeklyWorkoutDetailAdapter) list.getAdapter();
        WeeklyWorkoutChartView chart = list.getChildAt(0).findViewById(R.id.weekChart);
        chart.setDataType(0);
        chart.showWeeklyWorkout(adapter.getData().get(0));
        assertEquals(activity.getString(R.string.weekly_chart_duration),
                ((TextView) chart.findViewById(R.id.weekly_chart_label)).getText().toString());
    }

    @Test
    public void eachDayOfTheWeekIsLabelledWithItsDate() throws InterruptedException {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        long end = System.currentTimeMillis() - 60_000;
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, end - 600_000, end, 540, 60, 10, 10, 50.4));
        WeeklyWorkoutCaloriesDetailActivity activity =
                Robolectric.buildActivity(WeeklyWorkoutCaloriesDetailActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(ServerFiles.await(() -> list.getChildCount() > 0));
        BarChart chart = list.getChildAt(0).findViewById(R.id.weekly_chart);
        Set<String> labels = new HashSet<>();
        for (int day = 0; day < 7; day++) {
            labels.add(chart.getXAxis().getFormattedLabel(day));
        }
        assertEquals(7, labels.size());
        assertTrue(labels.contains(new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd"), Locale.US).format(end)));
    }

    /** Opens the detail with the dataType extra for calories and waits until its weeks are listed. */
    private static WeeklyWorkoutCaloriesDetailActivity openCaloriesDetail() throws InterruptedException {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklyWorkoutCaloriesDetailActivity.class)
                .putExtra("dataType", 1);
        WeeklyWorkoutCaloriesDetailActivity activity =
                Robolectric.buildActivity(WeeklyWorkoutCaloriesDetailActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(ServerFiles.await(() -> list.getChildCount() > 0));
        return activity;
    }
}

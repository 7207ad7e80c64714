package zalledex.armworkoutformen.armexercises.ui.activity.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import com.zaldadex.workout.data.model.WeekCaloriesInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

/** The calories detail screen, as the Daily page's calories card opens it through the router. */
@RunWith(AppTestRunner.class)
public class CaloriesDetailTest {
    static final long WEEK = 7 * 24 * 3600_000L;

    @Test
    public void caloriesDetailListsEveryWeekAndLoadsTheOlderOnesAtTheEnd() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        for (int week = 0; week < 7; week++) {
            long end = now - week * WEEK - 60_000;
            WorkoutDaoUtils.addWorkout(new Workout(100001L, week, end - 600_000, end, 540, 60, 10, 10, 10.0 + week));
        }
        MyCaloriesDetailActivity activity = Robolectric.buildActivity(MyCaloriesDetailActivity.class,
                AppRouter.INSTANCE.getCaloriesDetailIntent(context)).setup().get();
        for (int i = 0; i < 200 && activity.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(5, activity.getAdapter().getData().size());

        // the list is scrolled to its end: the older weeks are asked for and added
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && activity.getAdapter().getData().size() == 5; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // seven weeks, newest first, each once: 10 to 16 calories
        StringBuilder calories = new StringBuilder();
        for (Object week : activity.getAdapter().getData()) {
            calories.append(((WeekCaloriesInfo) week).getWorkoutsInfo().getCalories()).append(' ');
        }
        assertEquals("10.0 11.0 12.0 13.0 14.0 15.0 16.0 ", calories.toString());
    }
}

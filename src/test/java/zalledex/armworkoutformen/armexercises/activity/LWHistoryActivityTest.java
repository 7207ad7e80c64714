package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testing.AppTestRunner;
import unnamed.TimeUtils;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The legacy history page, started as Android would, lists the stored workouts newest first
 * under their weeks, five a page, the next page loaded at the bottom and continuing its week; back
 * reopens the calendar page.
 */
@RunWith(AppTestRunner.class)
public class LWHistoryActivityTest {

    @Test
    public void listsTheWorkoutsByWeekPageByPageAndGoesBackToTheCalendar() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.normalizeDay(now));
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        long lastWeek = calendar.getTimeInMillis() - 7 * DateUtils.DAY_IN_MILLIS;
        // two this week, five in last week: the first page ends inside last week
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 1, now - 60000L, now - 1000L, 50, 10, 4, 4, 0));
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, now - 120000L, now - 61000L, 50, 10, 4, 4, 0));
        for (int i = 0; i < 5; i++) {
            long end = lastWeek + DateUtils.DAY_IN_MILLIS + (5 - i) * DateUtils.HOUR_IN_MILLIS;
            WorkoutDaoUtils.addWorkout(new Workout(100002L, i, end - 60000L, end, 60 + i, 0, 3, 3, 0));
        }

        LWHistoryActivity activity = Robolectric.buildActivity(LWHistoryActivity.class, new Intent()).setup().visible().get();
        // the list at its bottom (the first page fits the screen; then a scroll) loads the next page
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.nq);
        list.scrollBy(0, 5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView duration = holder.itemView.findViewById(R.id.lw_history_duration);
            rows.add(duration == null ? "title" : duration.getText().toString());
        }
        // the top header, this week's title, 2 workouts, last week's title, 3 + 2 (second page) workouts
        assertEquals(List.of("title", "title", "01:00", "01:00", "title", "01:00", "01:01", "01:02", "01:03", "01:04"), rows);
        RecyclerView.ViewHolder top = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(top, 0);
        assertEquals("7 workouts", ((TextView) top.itemView.findViewById(R.id.lw_history_title)).getText().toString());
        // last week's title runs from its Sunday to its Saturday
        RecyclerView.ViewHolder week = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(4));
        list.getAdapter().bindViewHolder(week, 4);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int saturday = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String title = ((TextView) week.itemView.findViewById(R.id.lw_history_title)).getText().toString();
        assertTrue(title, title.matches("\\D*" + calendar.get(Calendar.DAY_OF_MONTH) + "\\D.*\\D" + saturday + "(, \\d+)?"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWCalendarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

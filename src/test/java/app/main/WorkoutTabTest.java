package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.workout.WorkoutIdList;
import com.zaldadex.workout.data.model.RecentWorkout;
import app.settings.AppPreferences;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.workout.WorkoutSettingActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutSettingAdapter;

/**
 * The Workouts tab of the main screen: the category grid, a category's sheet and its workouts,
 * the recent workout on top with its "more" link, and the order of the categories.
 */
@RunWith(AppTestRunner.class)
public class WorkoutTabTest {

    private FragmentActivity main;

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
    }

    /** The main screen as the splash opens it, switched to the Workouts tab; its grid laid out. */
    private RecyclerView openWorkoutsTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 0).putExtra("from", 0);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View tabs = main.findViewById(R.id.bottomBar);
        ((android.view.ViewGroup) ((android.view.ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView grid = null;
        for (int i = 0; i < 300 && (grid == null || grid.getAdapter() == null); i++) {
            Thread.sleep(10); // the list is read on the IO dispatcher
            ShadowLooper.idleMainLooper();
            grid = main.findViewById(R.id.rv_workout_cards);
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 3000);
        return grid;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridListsTheEightCategoriesWithTheirWorkoutCounts() throws InterruptedException {
        RecyclerView grid = openWorkoutsTab();
        assertEquals(8, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Full Body", text(first, R.id.tv_workout_name));
        assertEquals("8 Workouts", text(first, R.id.tv_workouts));
    }

    @Test
    public void aCategorySheetListsItsWorkoutsAndOpensOne() throws InterruptedException {
        RecyclerView grid = openWorkoutsTab();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView sheet = main.findViewById(R.id.rv_dis_sub_list);
        sheet.measure(0, 0);
        sheet.layout(0, 0, 320, 3000);
        assertTrue(sheet.getAdapter().getItemCount() >= 2);
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutInstructionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("workout_day", -1));
        assertEquals("dis", opened.getStringExtra("from_type"));
    }

    @Test
    public void theRecentWorkoutReopensOnItsStoredDayAndMoreOpensTheHistory() throws InterruptedException {
        // what a session of plan 100002, day 5, leaves behind
        WorkoutDaoUtils.insertOrUpdateRecentWorkout(new RecentWorkout(100002L, 4, System.currentTimeMillis(), 20f, 26));
        RecyclerView grid = openWorkoutsTab();
        assertEquals(9, grid.getAdapter().getItemCount());
        View recent = grid.findViewHolderForAdapterPosition(0).itemView;

        recent.findViewById(R.id.weekRecentItemLayout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutInstructionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100002L, opened.getLongExtra("workout_id", 0));
        assertEquals(4, opened.getIntExtra("workout_day", -1));
        assertEquals("home", opened.getStringExtra("from_type"));

        recent.findViewById(R.id.tvMore).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutDataDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("workout_history_detail_pager_index", 0));
    }

    @Test
    public void movingACategoryAndSavingStoresTheNewOrder() throws InterruptedException {
        openWorkoutsTab();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_set_workout, 0);
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkoutSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        WorkoutSettingActivity settings = Robolectric.buildActivity(WorkoutSettingActivity.class, settingsIntent).setup().get();
        View save = settings.findViewById(R.id.btn_save);
        RecyclerView list = settings.findViewById(R.id.rv_workout_setting);
        list.measure(0, 0);
        list.layout(0, 0, 320, 3000);
        // the drag manager's calls when the first row is dropped third
        WorkoutSettingAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), WorkoutSettingAdapter.class);
        adapter.onMoveItem(0, 2);
        adapter.onItemDragFinished(0, 2, true);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(java.util.Arrays.asList(200001L, 200002L, 200000L, 200003L, 200004L, 200005L, 200006L, 200007L),
                new WorkoutIdList().getIds());
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(shown, main.getString(R.string.change_saved_successfully), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}

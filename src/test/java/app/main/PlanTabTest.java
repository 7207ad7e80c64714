package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.level.IndexTypePagesFragment;
import app.settings.AppPreferences;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity;

/**
 * The Plan tab of the main screen as the splash opens it: the program type, the level carousel,
 * the 30-day list with its workout and rest days, and the restart of a finished plan.
 */
@RunWith(AppTestRunner.class)
public class PlanTabTest {

    private FragmentActivity main;

    @Before
    public void openMainScreen() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
        // the dumbbell beginner plan, as a first run leaves it (the methods share the preferences)
        AppPreferences.INSTANCE.setGuideAndIndexType(2L);
        AppPreferences.INSTANCE.setIndexLevelDumbbell(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 0).putExtra("from", 0);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The type page the tab shows, with its level pager and day list laid out. */
    private IndexTypePagesFragment shownPage() {
        ChallengeFragment tab = (ChallengeFragment) ((MainActivity) main).getMainFragment().getFragments()[0];
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        return (IndexTypePagesFragment) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
    }

    private static RecyclerView dayList(IndexTypePagesFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_day_list);
        list.measure(0, 0);
        list.layout(0, 0, 320, 5000);
        return list;
    }

    @Test
    public void choosingBodyWeightSavesTheTypeAndShowsItsPlans() {
        main.findViewById(R.id.ly_body_weight).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1L, AppPreferences.INSTANCE.getGuideAndIndexType());
        assertEquals(100001L, shownPage().planId);

        main.findViewById(R.id.ly_dumbbells).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2L, AppPreferences.INSTANCE.getGuideAndIndexType());
        assertEquals(100004L, shownPage().planId);
    }

    @Test
    public void swipingToTheThirdLevelCardSavesTheLevelAndListsItsPlanAndOpensADay() {
        main.findViewById(R.id.ly_body_weight).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IndexTypePagesFragment page = shownPage();
        ((ViewPager) page.getView().findViewById(R.id.vp_level)).setCurrentItem(2, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, AppPreferences.INSTANCE.getIndexLevelBody());
        assertEquals(100003L, page.planId);

        // the start button of day 1, then the row of day 2
        RecyclerView list = dayList(page);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStart).performClick();
        Intent day1 = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutInstructionActivity.class.getName(), day1.getComponent().getClassName());
        assertEquals(100003L, day1.getLongExtra("workout_id", 0));
        assertEquals(0, day1.getIntExtra("workout_day", -1));
        assertEquals("home", day1.getStringExtra("from_type"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("workout_day", -1));
    }

    @Test
    public void aRestDayOpensTheRestScreenWhoseFinishMarksTheDayDone() throws InterruptedException {
        IndexTypePagesFragment page = shownPage();
        RecyclerView list = dayList(page);
        TextView restRow = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_times);
        assertEquals("Rest day", restRow.getText().toString());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent restIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(RestDaysActivity.class.getName(), restIntent.getComponent().getClassName());
        assertEquals(3, restIntent.getIntExtra("cur_day", -1));

        Activity rest = Robolectric.buildActivity(RestDaysActivity.class, restIntent).setup().get();
        ((Button) rest.findViewById(R.id.finish_button)).performClick();
        for (int i = 0; i < 300 && !rest.isFinishing(); i++) {
            Thread.sleep(10); // the day is saved on the IO dispatcher
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rest).getResultCode());
        assertEquals(100, WorkoutProgressSp.INSTANCE.getDayPercent(3, page.planId));
    }

    @Test
    public void restartingAFinishedPlanCountsTheFinishAndClearsItsProgress() {
        IndexTypePagesFragment page = shownPage();
        long plan = page.planId;
        for (int day = 0; day < 30; day++) {
            WorkoutProgressSp.INSTANCE.saveProgress(plan, day, 1, 1);
        }
        page.onResume();
        RecyclerView list = dayList(page);
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(30);
        assertEquals("Plan finished", ((TextView) footer.itemView.findViewById(R.id.tvFinishedSubTitle)).getText().toString());

        footer.itemView.findViewById(R.id.tvRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("[1,1,1,2]", AppPreferences.INSTANCE.getIndex30DaysFinishedTime());
        assertEquals(0.0, WorkoutProgressSp.INSTANCE.getPlanProgress(plan), 0.0);
    }

    @Test
    public void theDayListMarksRestDaysAndOffersTheDayInProgress() {
        IndexTypePagesFragment page = shownPage();
        long plan = page.planId;
        RecyclerView list = dayList(page);
        assertEquals("Rest day", ((TextView) list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("02:43", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_times)).getText().toString());

        // day 5 half done: its row offers to continue; once it is done, day 6 is offered
        WorkoutProgressSp.INSTANCE.saveProgress(plan, 4, 2, 5);
        page.onResume();
        list = dayList(page);
        assertEquals("Continue", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tvStart)).getText().toString());
        WorkoutProgressSp.INSTANCE.saveProgress(plan, 4, 5, 5);
        page.onResume();
        list = dayList(page);
        assertEquals("Start", ((TextView) list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvStart)).getText().toString());
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.flStart).getVisibility());
        assertEquals(android.view.View.GONE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.flStart).getVisibility());
    }
}

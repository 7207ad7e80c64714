package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.DateTimeUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.preferences.WaterRecordSetRecord;
import app.settings.AppPreferences;
import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.widget.BottomBar;
import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

/** The Report tab's Daily page (DailyHomeFragment) with two days of workouts, steps and weights. */
@RunWith(AppTestRunner.class)
public class DailyHomeTest {
    static final long DAY = 24 * 3600_000L;
    Activity main;
    DailyHomeFragment home;

    @Before
    public void openDailyPage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        for (int d = 0; d < 2; d++) {
            long end = now - d * DAY - 60_000;
            WorkoutDaoUtils.addWorkout(new Workout(100001L, d, end - 600_000, end, 540, 60, 10, 10, 50.0 + d * 20));
            StepInfo day = new StepInfo(context, now - d * DAY);
            day.addStep(context, now - d * DAY, 1000 + d * 500, 600_000);
            DatabaseUtils.addStepInfo(context, day);
            HealthPrefs.recordWeight(160.0 + d * 2, now - d * DAY);
        }
        main = openReportTab(context);
        home = find(((FragmentActivity) main).getSupportFragmentManager(), DailyHomeFragment.class);
    }

    @Test
    public void dailyCardsShowTodaysWorkoutMinutesAndCalories() {
        List<String> texts = dump(home.getView().findViewById(R.id.dailyWorkoutChartLayout));
        // the average is over the week's days so far; yesterday's 10 minutes count unless today starts the week
        int daysSoFar = DateTimeUtils.dayOfWeekPosition(System.currentTimeMillis());
        long average = Math.round((daysSoFar == 1 ? 10 : 20) / (double) daysSoFar);
        assertEquals("[tvTodayValue=10, tvAverageValue=" + average + "]", texts.toString());
        texts = dump(home.getView().findViewById(R.id.dailyCaloriesChartLayout));
        assertTrue(texts.toString(), texts.contains("tvTodayValue=50"));
    }

    @Test
    public void stepTrackingAsksForThePermissionThenTheGoalAndStartsCounting() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions("android.permission.ACTIVITY_RECOGNITION");
        assertTrue(dump(home.getStepTrackCard()).containsAll(List.of("tv_title=Step Tracker", "tv_unlock_s=Start")));
        home.getView().findViewById(R.id.btn_unlock_s).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("android.permission.ACTIVITY_RECOGNITION",
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!AppPreferences.instance.getHasOpenStep());

        app.grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        home.getView().findViewById(R.id.btn_unlock_s).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog goal = ShadowDialog.getLatestDialog();
        goal.findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppPreferences.instance.getHasOpenStep());
        assertEquals(6000, AppPreferences.instance.getStepGoal());
        assertEquals("com.zaldadex.pedometer.service.CounterService",
                app.getNextStartedService().getComponent().getClassName());
        assertEquals("/6000 ", ((TextView) home.getView().findViewById(R.id.tv_total_step_num)).getText().toString());

        home.getView().findViewById(R.id.stepCard).performClick();
        assertEquals(StepDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waterCardUnlocksLogsACupAndOpensTheDrinkDetails() throws Exception {
        home.getView().findViewById(R.id.btn_unlock).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.getView().findViewById(R.id.drinkCardView).performClick();
        TextView current = home.getView().findViewById(R.id.tv_current);
        // the cup is stored on a worker thread; the card reads the count again as the page resumes
        for (int i = 0; i < 100 && !"1".contentEquals(current.getText()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            home.onResume();
        }
        assertEquals("1", ((TextView) home.getView().findViewById(R.id.tv_current)).getText().toString());
        assertEquals("/8 ", ((TextView) home.getView().findViewById(R.id.tv_total_num)).getText().toString());
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), details.getComponent().getClassName());

        // the details screen lists this week's cups under today's card
        Activity drink = Robolectric.buildActivity(DrinkDetailActivity.class, details).setup().get();
        View week = null;
        for (int i = 0; i < 100 && week == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            week = drink.findViewById(R.id.weekDrinkChartLayout);
        }
        assertTrue(dump(week).toString(), dump(week).contains("tvAverageText=" + drink.getString(R.string.average_x, drink.getString(R.string.cups))));

        // the header is the large Today card; its minus takes the cup back
        View card = ((DrinkDetailActivity) drink).drinkCardView;
        assertEquals("Today", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        current = card.findViewById(R.id.tv_current);
        for (int i = 0; i < 100 && !"1".contentEquals(current.getText()); i++) {
            Thread.sleep(10); // the card counts the cups, and the minus deletes one, on the IO dispatcher
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        card.findViewById(R.id.btn_min_cup).performClick();
        for (int i = 0; i < 100 && !"0".contentEquals(current.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("0", current.getText().toString());
        assertEquals(0, WaterRecordSetRecord.shared.countToday(drink));
    }

    @Test
    public void aCupLoggedOnTheDrinkDetailsTodayCardEndsItsEmptyHint() throws Exception {
        home.getView().findViewById(R.id.btn_unlock).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DrinkDetailActivity drink = Robolectric.buildActivity(DrinkDetailActivity.class,
                new Intent(main, DrinkDetailActivity.class)).setup().get();
        for (int i = 0; i < 100 && drink.drinkCardView == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, drink.emptyView.getVisibility());

        // the Today card logs a cup and the list loads again: no longer empty
        drink.drinkCardView.performClick();
        for (int i = 0; i < 100 && drink.emptyView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, drink.getAdapter().getData().size());
        assertEquals(View.GONE, drink.emptyView.getVisibility());
    }

    @Test
    public void weightCardSetsAGoalAndShowsTheWeightInKilograms() {
        HealthPrefs.setWeightUnit(1);
        home.getView().findViewById(R.id.btnSetGoal).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog goal = ShadowDialog.getLatestDialog();
        goal.findViewById(R.id.btnNext).performClick();
        goal.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the start weight (the last one entered, 162 lb, shown as 73.5 kg) and the goal 5 kg under it
        assertEquals("[tvWeightTitle=Weight, tvCurWeight=73.5, tvCurWeightUnit=kg, tvWeightLeft=5.0 kg left, btnRecord=Record]",
                dump(home.getView().findViewById(R.id.weightCard)).toString());
        assertEquals(162.04, HealthPrefs.getWeightStart2(), 0.01);
        assertEquals(151.02, HealthPrefs.getWeightGoal2(), 0.01);

        home.getView().findViewById(R.id.btnRecord).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog record = ShadowDialog.getLatestDialog();
        HealthPrefs.setWeightUnit(0);
        record.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the dialog's unit (kg) becomes the unit again; in lb the card shows the stored value
        assertEquals(1, HealthPrefs.getWeightUnit());
        assertEquals(2, HealthPrefs.loadWeights().size());
        HealthPrefs.setWeightUnit(0);
        home.updateWeightCard();
        assertEquals("[tvWeightTitle=Weight, tvCurWeight=162.0, tvCurWeightUnit=lb, tvWeightLeft=11.0 lb left, btnRecord=Record]",
                dump(home.getView().findViewById(R.id.weightCard)).toString());
    }

    @Test
    public void aSavedOrderWithWaterButNoStepsShowsEachCardOnce() {
        DailyCardConfig config = new DailyCardConfig();
        config.getConfigList().addAll(List.of(5, 1, 2, 3));
        DailySp.INSTANCE.setDailyCardConfig(config);
        home.onResume();
        ViewGroup cards = home.getView().findViewById(R.id.cardsContainer);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            shown.add(main.getResources().getResourceEntryName(cards.getChildAt(i).getId()));
        }
        assertEquals("[stepCard, waterCard, weightCard, dailyWorkoutChartCard, dailyCaloriesChartCard]", shown.toString());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T found = find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown texts under view, each with its view's id name. */
    /** MainActivity as the splash opens it, switched to the Report tab. */
    public static Activity openReportTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 0).putExtra("from", 0);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((BottomBar) main.findViewById(R.id.bottomBar)).tabs.get(2).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
    }

    public static List<String> dump(View view) {
        List<String> texts = new ArrayList<>();
        dump(view, texts);
        return texts;
    }

    static void dump(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) texts.add(id + "=" + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

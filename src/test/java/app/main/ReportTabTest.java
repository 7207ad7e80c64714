package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.calendar.DailyHomeTest;
import app.dailyreport.DisplayOrderFragment;
import app.settings.AppPreferences;
import app.settings.DisplayOrderPreferences;
import com.zaldadex.workout.framework.widget.BottomBar;
import report.settings.ReportSettingsAdapter;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.ReportSettingActivity;

/** The Report tab: its pages in the saved order, and the settings screen that changes the order. */
@RunWith(AppTestRunner.class)
public class ReportTabTest {

    @Test
    public void reportTabShowsDailyCalendarAndDataPagesAndTheSettingsReorderThem() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 0).putExtra("from", 0);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((BottomBar) main.findViewById(R.id.bottomBar)).tabs.get(2).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ReportFragment report = DailyHomeTest.find(((FragmentActivity) main).getSupportFragmentManager(), ReportFragment.class);
        assertEquals("[Daily=DailyHomeFragment, Calendar=CalendarFragment, Data=DailyDataFragment]", pages(report));

        // the menu opens the settings; a drag moves Daily (with its five hidden cards) below Data
        MenuItem item = ((androidx.appcompat.widget.Toolbar) report.getView().findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_set_report);
        report.onMenuItemClick(item);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ReportSettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ReportSettingActivity.class, opened.intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DisplayOrderFragment order = DailyHomeTest.find(((FragmentActivity) settings).getSupportFragmentManager(), DisplayOrderFragment.class);
        ReportSettingsAdapter adapter = (ReportSettingsAdapter) order.defaultState.getValue();
        adapter.onMoveItem(0, 7);
        adapter.onItemDragFinished(0, 7, true);
        order.getView().findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("{\"dataList\":[6,7,0,1,2,3,4,5],\"statusMap\":[null,true,true]}",
                DisplayOrderPreferences.instance.getOrders2());

        // the result the fragment gets for its request 666
        Object before = report.getPagerAdapter();
        report.onActivityResult(666, Activity.RESULT_OK, null);
        for (int i = 0; i < 200 && report.getPagerAdapter() == before; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[Calendar=CalendarFragment, Data=DailyDataFragment, Daily=DailyHomeFragment]", pages(report));
    }

    /** Each tab's title with the class of the page under it. */
    static String pages(ReportFragment report) throws Exception {
        for (int i = 0; i < 200 && report.getPagerAdapter() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        TabLayout tabs = report.getView().findViewById(R.id.tab_reports);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            pages.add(tabs.getTabAt(i).getText() + "=" + report.getPagerAdapter().getItem(i).getClass().getSimpleName());
        }
        return pages.toString();
    }
}

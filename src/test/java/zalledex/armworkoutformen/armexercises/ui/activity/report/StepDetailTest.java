package zalledex.armworkoutformen.armexercises.ui.activity.report;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.report.ui.ReportMenuItemListener;
import app.settings.AppPreferences;
import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.WorkoutsInfo;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The step details, as the step card opens them, with steps on two days and in six older weeks. */
@RunWith(AppTestRunner.class)
public class StepDetailTest {
    static final long DAY = 24 * 3600_000L;

    @Test
    public void stepDetailsListTheWeeksStepsAndTheMenuSetsTheGoal() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        for (int d : new int[] {0, 7, 14, 21, 28, 35, 42}) {
            StepInfo day = new StepInfo(context, now - d * DAY);
            day.addStep(context, now - d * DAY, 1000 + d, 600_000);
            DatabaseUtils.addStepInfo(context, day);
        }
        // today's steps are the counter's own count; the stored days are read as they are
        com.zaldadex.pedometer.utils.StepUtils.STEPS = 1000;
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class,
                new Intent(context, StepDetailActivity.class)).setup().get();
        assertEquals(5, activity.getWeekList().size());
        int today = 0;
        for (WorkoutsInfo day : activity.getWeekList().get(0).getDaysWorkoutsInfo()) {
            today += day.getCount();
        }
        assertEquals(1000, today);

        // scrolled to the end, the two older weeks follow, each once
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && activity.getAdapter().getData().size() == 5; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        StringBuilder weeks = new StringBuilder();
        for (Object week : activity.getAdapter().getData()) {
            int steps = 0;
            for (WorkoutsInfo day : ((WeekWorkoutsInfo) week).getDaysWorkoutsInfo()) {
                steps += day.getCount();
            }
            weeks.append(steps).append(' ');
        }
        assertEquals("1000 1007 1014 1021 1028 1035 1042 ", weeks.toString());

        // the menu's goal item: the dialog's last preset (10000) is picked and saved
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        new ReportMenuItemListener(activity, 0).onMenuItemClick(toolbar.getMenu().findItem(R.id.action_set_goal));
        Dialog goal = ShadowDialog.getLatestDialog();
        View page = goal.findViewById(R.id.view_pager);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView presets = findRecycler(goal.getWindow().getDecorView());
        presets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        presets.layout(0, 0, 1080, 5000);
        presets.getChildAt(3).performClick();
        goal.findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(10000, AppPreferences.instance.getStepGoal());
    }

    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

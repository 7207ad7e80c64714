package zalledex.armworkoutformen.armexercises.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

import com.zaldadex.workout.health.UserWeightInfo;
import health.HealthDataManager;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The debug list of every stored weight record, started as Android starts it. */
@RunWith(AppTestRunner.class)
public class AllWeightRecordsTest {

    @Test
    public void recordsAreListedOldestFirstUnderTheTitles() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        HealthDataManager.INSTANCE.saveWeights(Arrays.asList(
                new UserWeightInfo(70.5, now, now), new UserWeightInfo(72.0, now - day, now - day)));
        DebugAllWeightRecordActivity activity = Robolectric.buildActivity(DebugAllWeightRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebugAllWeightRecordActivity.class)).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder weights = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            weights.append(((TextView) list.getChildAt(i).findViewById(R.id.tvWeight)).getText()).append(' ');
        }
        assertEquals("weight 72.0 70.5 ", weights.toString());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}

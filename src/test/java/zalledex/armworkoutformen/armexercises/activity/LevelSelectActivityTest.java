package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

/** The legacy level choice, started as Android would, stores the picked level and opens the main screen. */
@RunWith(AppTestRunner.class)
public class LevelSelectActivityTest {

    @Test
    public void pickingALevelStoresItAndOpensTheMainScreen() {
        LevelSelectActivity activity = Robolectric.buildActivity(LevelSelectActivity.class, new Intent()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.jy);
        assertEquals(3, list.getAdapter().getCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString();
        }
        assertEquals("Beginner,Intermediate,Advanced", String.join(",", titles));

        list.performItemClick(list.getChildAt(2), 2, 2);
        SharedPreferences prefs = activity.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("tag_level_pos", -1));
        assertTrue(prefs.getBoolean("has_show_level_select", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

package com.zaldadex.workout.lanredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The water plan: the "time to drink" popup and the drink it leads to on the water-plan home.
 */
@RunWith(AppTestRunner.class)
public class WaterPlanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDrinkPopupLeadsToTheWaterPlanHomeWhichRecordsOneCupOfThePickedSize() throws Exception {
        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        Activity popup = Robolectric.buildActivity(DrinkReminderActivity.class).setup().get();
        popup.findViewById(R.id.wt_alert_dialog_btn).performClick();
        Intent drink = shadowOf(popup).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".action_add_drink", drink.getAction());
        assertEquals("Alert", drink.getStringExtra("extra_from"));
        assertTrue(popup.isFinishing());

        Activity home = Robolectric.buildActivity(LanreDorActivity.class, drink).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<WaterRecord> today = awaitDrinks(1);
        // the picked cup (index 4 of the ml sizes), as the drink screen and the water card record it
        assertEquals(250, today.get(0).getCupSize());
        assertEquals("1/" + app.getString(R.string.x_cups, "8"), text(home, R.id.circle_process_total));
    }

    /** Waits (in short steps) until the drink insert, which runs on a worker, has stored that many cups today. */
    public static List<WaterRecord> awaitDrinks(int count) throws InterruptedException {
        List<WaterRecord> records = today();
        for (int i = 0; i < 300 && records.size() < count; i++) {
            Thread.sleep(10);
            records = today();
        }
        assertEquals(count, records.size());
        return records;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drinks stored (all of today in these runs), read off the main thread as Room asks. */
    public static List<WaterRecord> today() throws InterruptedException {
        final List<WaterRecord> records = new ArrayList<>();
        Thread read = new Thread(() -> records.addAll(
                WaterRecordRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).waterRecordDao().getAll()));
        read.start();
        read.join();
        return records;
    }
}

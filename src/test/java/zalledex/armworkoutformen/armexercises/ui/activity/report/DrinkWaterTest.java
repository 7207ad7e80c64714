package zalledex.armworkoutformen.armexercises.ui.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zaldadex.workout.lanredor.activity.WaterPlanTest;
import com.zaldadex.workout.lanredor.data.WaterRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** Logging water on the drink screen that the report tab's water card opens. */
@RunWith(AppTestRunner.class)
public class DrinkWaterTest {

    @Test
    public void eachTapLogsACupOfThePickedSizeAgainstTheDailyTarget() throws Exception {
        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        // the large water card's intent
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterActivity.class).putExtra("from", 1);
        Activity drink = Robolectric.buildActivity(DrinkWaterActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, drink.findViewById(R.id.tv_history).getVisibility());

        drink.findViewById(R.id.tv_done).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drink.findViewById(R.id.tv_done).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<WaterRecord> today = WaterPlanTest.awaitDrinks(2);
        assertEquals(250, today.get(1).getCupSize());
        assertEquals("2/8", ((TextView) drink.findViewById(R.id.tv_title)).getText().toString().replaceAll("[^0-9/]", ""));
        assertEquals("25%", ((TextView) drink.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(View.GONE, drink.findViewById(R.id.iv_finish).getVisibility());

        // the reminder switch, as a touch toggles it: off cancels the reminder, on arms it again
        SwitchCompat reminder = drink.findViewById(R.id.switch_water_notification);
        assertTrue(reminder.isChecked());
        reminder.setPressed(true);
        reminder.performClick();
        assertEquals(0, LanreDorPrefs.INSTANCE.getReminderMode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        reminder.performClick();
        assertEquals(2, LanreDorPrefs.INSTANCE.getReminderMode());
        assertEquals(DrinkSettings.get(drink).getReminder().getNextTime(),
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());

        // the cup that reaches the target fills the glass, then the screen shows its finish
        for (int i = 0; i < 6; i++) {
            drink.findViewById(R.id.tv_done).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        WaterPlanTest.awaitDrinks(8);
        assertEquals("8/8", ((TextView) drink.findViewById(R.id.tv_title)).getText().toString().replaceAll("[^0-9/]", ""));
        assertEquals("100%", ((TextView) drink.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(0f, drink.findViewById(R.id.ly_drinking).getAlpha(), 0f);
        for (int id : new int[]{R.id.iv_finish, R.id.tv_well_done, R.id.ly_complete_btns}) {
            assertEquals(View.VISIBLE, drink.findViewById(id).getVisibility());
        }
    }
}

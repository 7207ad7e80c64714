package com.zaldadex.workout.lanredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zaldadex.workout.lanredor.activity.WaterPlanTest.awaitDrinks;
import static com.zaldadex.workout.lanredor.activity.WaterPlanTest.text;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The water-plan home with the plan off: it offers to turn the plan on. */
@RunWith(AppTestRunner.class)
public class WaterPlanOffTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withThePlanOffTheHomeTurnsItOnArmsTheReminderAndRecordsTheFirstCup() throws Exception {
        LanreDorPrefs.INSTANCE.setModuleEnable(false);
        Intent open = new Intent(app.getPackageName() + ".action_add_drink").setPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(LanreDorActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        awaitDrinks(0);
        home.findViewById(R.id.wt_enable_module_btn).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(LanreDorPrefs.INSTANCE.isModuleEnable());
        awaitDrinks(1);
        assertEquals("1/" + app.getString(R.string.x_cups, "8"), text(home, R.id.circle_process_total));
        // the reminder is armed with the plan
        assertEquals(DrinkSettings.get(app).getReminder().getNextTime(),
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
    }
}

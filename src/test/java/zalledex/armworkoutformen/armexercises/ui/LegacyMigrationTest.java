package zalledex.armworkoutformen.armexercises.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import app.imagetarget.TimeUtils;
import app.selviren.SelviRen;
import app.settings.AppPreferences;
import com.chibatching.kotpref.pref.AbstractPref;
import com.zaldadex.workout.framework.data.WorkoutSp;
import health.HealthPrefs;
import reminder.ReminderStore;
import testing.AppTestRunner;

/**
 * A user upgrading from the older version, whose settings sit in the legacy store, opens the
 * app; the splash screen's migration carries each setting over.
 */
@RunWith(AppTestRunner.class)
public class LegacyMigrationTest {

    @Test
    public void upgradingUserKeepsLevelProfileFitFlagsRemindersAndPlanProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        String reminders = "[{\"hour\":7,\"minute\":15},{\"hour\":19,\"minute\":0}]";
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit()
                .putString("is_new_user", "no")
                .putInt("tag_level_pos", 2)
                .putBoolean("has_show_reminder_dialog", true)
                .putInt("user_gender", 2)
                .putString("data_weight", "[{\"weight\":160.0,\"date\":1000,\"modifyTime\":1000},"
                        + "{\"weight\":150.0,\"date\":3000,\"modifyTime\":3000},{\"weight\":170.0,\"date\":2000,\"modifyTime\":2000}]")
                .putInt("weight_unit", 0)
                .putFloat("last_input_height", 180.5f)
                .putInt("height_unit", 3)
                .putLong("user_birth_date", 631152000000L)
                .putInt("langage_index", 4)
                .putBoolean("google_fit_option", true)
                .putBoolean("google_fit_authed", true)
                .putLong("google_fit_last_update_time", 1234L)
                .putBoolean("has_set_def_reminder", true)
                .putBoolean("has_set_reminder_manually", true)
                .putString("reminders", reminders)
                .putInt("reminders_num", 2)
                .putString("exercise_progress", "[{\"level\":0,\"day\":3,\"progress\":50},"
                        + "{\"level\":1,\"day\":5,\"progress\":100},{\"level\":2,\"day\":1,\"progress\":20}]")
                .commit();

        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AbstractPref migrated = (AbstractPref) SelviRen.hasUpdatedSp;
        assertTrue(testing.ServerFiles.await(() -> (Boolean) migrated.getValue(SelviRen.INSTANCE, SelviRen.properties[0])));

        AppPreferences preferences = AppPreferences.instance;
        assertEquals(false, ((AbstractPref) AppPreferences.isNewUserPref).getValue(preferences, AppPreferences.p[19]));
        assertEquals(true, ((AbstractPref) AppPreferences.hasGuideCompletePref).getValue(preferences, AppPreferences.p[20]));
        assertEquals(2, preferences.getIndexLevelBody());
        assertEquals(1L, preferences.getGuideAndIndexType2());
        assertEquals(true, ((AbstractPref) AppPreferences.hasShowFirstReminderDialogPref).getValue(preferences, AppPreferences.p[17]));

        assertEquals(2, HealthPrefs.getGender());
        // the latest record (date 3000) is the current and start weight
        assertEquals(150.0f, HealthPrefs.getLastInputWeightValue2(), 0.001f);
        assertEquals(150.0f, HealthPrefs.getWeightStart2(), 0.001f);
        assertEquals(3, HealthPrefs.INSTANCE.loadWeights().size());
        assertEquals(0, HealthPrefs.getWeightUnit());
        assertEquals(180.5f, HealthPrefs.getLastInputHeightValue2(), 0.001f);
        assertEquals(3, HealthPrefs.getHeightUnit());
        assertEquals(631152000000L, HealthPrefs.getBirthday());
        assertEquals(4, TimeUtils.getLanguageIndex(context));

        SharedPreferences fit = context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE);
        assertTrue(fit.getBoolean("google_fit_option", false));
        assertTrue(fit.getBoolean("google_fit_authed", false));
        assertEquals(1234L, fit.getLong("google_fit_last_update_time", 0));

        assertTrue(WorkoutSp.instance.getHasSetDefaultReminder());
        assertTrue(WorkoutSp.instance.getHasSetReminder());
        assertEquals(2, ReminderStore.getReminders(context).size());
        assertEquals(7, ReminderStore.getReminders(context).get(0).hour);
        assertEquals(2, context.getSharedPreferences(ReminderStore.PREFS_NAME, 0).getInt(ReminderStore.KEY_REMINDERS_NUM, 0));

        // legacy levels 0, 1, 2 are the plans 100001, 100002, 100003
        assertEquals(50, WorkoutProgressSp.getDayProgress(3, 100001L).getProgress());
        assertEquals(100, WorkoutProgressSp.getDayProgress(5, 100002L).getProgress());
        assertEquals(20, WorkoutProgressSp.getDayProgress(1, 100003L).getProgress());
    }
}

package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.TtsSettings;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.imagetarget.TimeUtils;
import app.settings.AppPreferences;
import app.tts.SoundEffects;
import app.tts.TtsManager;
import com.android.utils.reminder.ReminderItem;
import com.cytevex.widget.picker.NumberPickerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.zaldadex.workout.framework.data.WorkoutSp;
import health.HealthPrefs;
import reminder.ReminderStore;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest;
import static testing.ViewTexts.texts;
import static testing.ViewTexts.views;

/** The settings screens that the Me tab opens, run in kg/cm and in lb/ft-in. */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {

    static final String SPLASH = "zalledex.armworkoutformen.armexercises.ui.SplashActivity";

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    /** Weight unit 1 (kg) with height unit 0 (cm), or 0 (lb) with 3 (ft/in). */
    static void units(boolean metric) {
        HealthPrefs.INSTANCE.setWeightUnit(metric ? 1 : 0);
        HealthPrefs.INSTANCE.setHeightUnit(metric ? 0 : 3);
    }

    @Test
    public void workoutSettingsStoreRestTimeAndVolumesAndRestartAllProgress() {
        for (boolean metric : new boolean[] {true, false}) {
            units(metric);
            WorkoutProgressSp.saveProgress(100001L, 0, 10, 10);
            WorkoutProgressSp.saveProgress(100004L, 1, 10, 10);
            WorkoutSettingsActivity screen = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();

            screen.findViewById(R.id.me_workout_rest_time).performClick();
            Dialog rest = ShadowDialog.getLatestDialog();
            pick(rest, R.id.restPicker, metric ? "+10 s" : "-5 s");
            rest.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 10 : -5, WorkoutSp.instance.getAddRestTime());
            assertTrue(texts(screen).contains(metric ? "+10 s" : "-5 s"));

            drag(screen.findViewById(R.id.me_workout_voice_guide), 40);
            drag(screen.findViewById(R.id.me_workout_sound_effect), 70);
            assertEquals(0.4f, TtsSettings.INSTANCE.getPrefs().getFloat("tts_voice_volume", 0), 0.001f);
            assertEquals(0.4f, TtsManager.speechVolume, 0.001f);
            assertEquals(0.7f, TtsSettings.INSTANCE.getPrefs().getFloat("sound_effect_volume", 0), 0.001f);
            assertEquals(0.7f, SoundEffects.effectVolume, 0.001f);

            screen.findViewById(R.id.me_workout_restart_progress).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(0, WorkoutProgressSp.INSTANCE.countCompletedDays(100001L));
            assertEquals(0, WorkoutProgressSp.INSTANCE.countCompletedDays(100004L));
        }
    }

    @Test
    public void generalSettingsOpenTheReminderAndUnitScreens() {
        for (boolean metric : new boolean[] {true, false}) {
            units(metric);
            GeneralSettingsActivity screen = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
            assertTrue(texts(screen).containsAll(Arrays.asList("Reminder", "Units", "Reset app")));
            screen.findViewById(R.id.me_general_reminder).performClick();
            assertEquals(ReminderSetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.me_general_unit).performClick();
            assertEquals(UnitSetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** ReminderStore needs no set-up (its init is empty): a reopened list reads what was saved. */
    @Test
    public void reminderListAddsChangesSwitchesAndDeletesRemindersAndArmsTheirAlarms() {
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        assertEquals(0, ReminderStore.getReminders(screen).size());

        // add 07:05, repeating on every day but Sunday and Tuesday
        screen.findViewById(R.id.btn_add_reminder).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView days = repeat.getListView();
        days.measure(0, 0);
        days.layout(0, 0, 1000, 3000);
        shadowOf(days).performItemClick(0);
        shadowOf(days).performItemClick(2);
        repeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(screen).containsAll(Arrays.asList("07:05", "Mon, Wed, Thu, Fri, Sat")));
        AlarmManager alarms = screen.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertTrue(at.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && at.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY);

        screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.reminder_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.select_time).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReminderItem saved = ReminderStore.getReminders(screen).get(0);
        assertEquals(Arrays.asList(21, 30), Arrays.asList(saved.hour, saved.minute));

        // switched off: no alarm
        list.getAdapter().getView(0, null, list).findViewById(R.id.isSelected).performClick();
        assertFalse(ReminderStore.getReminders(screen).get(0).isSelected);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ReminderStore.getReminders(screen).size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void unitsScreenSwitchesTheWeightAndHeightUnits() {
        for (boolean metric : new boolean[] {true, false}) {
            units(metric);
            UnitSetActivity screen = Robolectric.buildActivity(UnitSetActivity.class).setup().get();
            assertTrue(texts(screen).containsAll(Arrays.asList(metric ? "kg" : "lb", metric ? "cm" : "in")));

            screen.findViewById(R.id.me_general_weight_unit).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            pick(dialog, R.id.unitWeightPicker, metric ? "lbs" : "kg");
            dialog.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 0 : 1, HealthPrefs.getWeightUnit());

            screen.findViewById(R.id.me_general_height_unit).performClick();
            dialog = ShadowDialog.getLatestDialog();
            pick(dialog, R.id.unitHeightPicker, metric ? "ft \u00b7 in" : "cm");
            dialog.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 3 : 0, HealthPrefs.getHeightUnit());
            assertTrue(texts(screen).containsAll(Arrays.asList(metric ? "lbs" : "kg", metric ? "ft \u00b7 in" : "cm")));

            // a cancelled pick keeps the unit
            screen.findViewById(R.id.me_general_weight_unit).performClick();
            dialog = ShadowDialog.getLatestDialog();
            pick(dialog, R.id.unitWeightPicker, metric ? "kg" : "lbs");
            dialog.findViewById(R.id.btnNegative).performClick();
            assertEquals(metric ? 0 : 1, HealthPrefs.getWeightUnit());
        }
    }

    /** Signed out (the sign-in stand-in has nobody): the local reset. */
    @Test
    public void resetAppWipesTheDataAndRestartsAtTheSplashAsANewUser() {
        Context context = RuntimeEnvironment.getApplication();
        for (boolean metric : new boolean[] {true, false}) {
            units(metric);
            HealthPrefs.recordWeight(150.0, System.currentTimeMillis());
            ReminderStore.addReminder(context, new ReminderItem(8, 0), true);
            TimeUtils.setLanguageIndex(context, 2);
            GeneralSettingsActivity screen = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();

            screen.findViewById(R.id.me_general_delete).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(confirm.getWindow().getDecorView()).contains(screen.getString(R.string.reset_app_tip)));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            ExitGuard.run(() -> ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS));

            assertTrue(ExitGuard.exited);
            Intent splash = shadowOf(screen).getNextStartedActivity();
            assertEquals(SPLASH, splash.getComponent().getClassName());
            assertTrue(splash.getBooleanExtra("isNewUser", false));
            assertEquals(0f, context.getSharedPreferences("health_prefs", 0).getFloat("last_input_weight", 0f), 0f);
            assertEquals(0, ReminderStore.getReminders(context).size());
        }
    }

    /** Signed in with Google (a user the sign-in stand-in is given): the cloud copies go first. */
    @Test
    public void resetAppSignedInDeletesTheCloudDataThenSignsOutAndRestartsAtTheSplash() throws Exception {
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser() {
            public String getUid() {
                return "ann";
            }

            public List<? extends UserInfo> getProviderData() {
                return List.of(this);
            }

            public String getProviderId() {
                return "google.com";
            }

            public Uri getPhotoUrl() {
                return null;
            }

            public String getDisplayName() {
                return "Ann";
            }

            public String getEmail() {
                return "ann@example.com";
            }
        });
        // Me > General > Reset app
        AppPreferences.instance.setHasGuideComplete(true);
        Intent meTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.me_general_settings).performClick();
        GeneralSettingsActivity screen = Robolectric.buildActivity(GeneralSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.me_general_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(screen.getString(R.string.reset_app_dele_data)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);

        // the storage stand-in holds no copy (object not found counts as deleted): signed out, reset
        assertTrue(ServerFiles.await(() -> FirebaseAuth.getInstance().getCurrentUser() == null));
        assertFalse(progress.isShowing());
        ExitGuard.run(() -> ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS));
        assertTrue(ExitGuard.exited);
        assertEquals(SPLASH, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceOptionsOpenTheEngineScreensAndRestartTheApp() throws Exception {
        new WorkoutSessionTest().deviceHasRoomAndASpeechEngine();
        TTSSettingsActivity screen = Robolectric.buildActivity(TTSSettingsActivity.class).setup().get();
        List<String> rows = screen.settingItems;
        assertEquals(6, rows.size());
        // test voice: the engine chosen at an earlier start is set up, then speaks the test phrase
        TtsSettings.INSTANCE.setEngineName("com.google.android.tts");
        click(screen, rows.get(0));
        shadowOf(TtsManager.getInstance(screen).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(ServerFiles.await(() -> shadowOf(TtsManager.getInstance(screen).tts).getSpokenTextList()
                .contains(screen.getString(R.string.test_result_tip))));
        String[] actions = {null, null, Intent.ACTION_VIEW, "android.speech.tts.engine.INSTALL_TTS_DATA",
                "android.speech.tts.engine.INSTALL_TTS_DATA", "com.android.settings.TTS_SETTINGS"};
        for (int i = 2; i < 6; i++) {
            click(screen, rows.get(i));
            assertEquals(rows.get(i), actions[i], shadowOf(screen).getNextStartedActivity().getAction());
        }

        // with the engine's voice list, the voice language is picked from it
        TtsSettings.INSTANCE.getPrefs().edit().putString("voice_config", "{\"result\":\"success\",\"data\":\"[\\\"en-US\\\",\\\"fr-FR\\\"]\"}").commit();
        click(screen, rows.get(3));
        AlertDialog voices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = voices.getListView();
        assertEquals(2, list.getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals("fr-FR", TtsSettings.INSTANCE.getLanguage());

        ExitGuard.run(() -> click(screen, rows.get(1)));
        assertTrue(ExitGuard.exited);
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SPLASH, splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("from_tts_activity", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languagePickSavesTheIndexAndRestartsAtTheSplash() {
        TimeUtils.setLanguageIndex(RuntimeEnvironment.getApplication(), 0);
        LanguageSetActivity screen = Robolectric.buildActivity(LanguageSetActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertTrue(texts(screen).containsAll(Arrays.asList("English", "Fran\u00e7ais", "Deutsch")));

        // the language in use: nothing happens
        ExitGuard.run(() -> list.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertFalse(ExitGuard.exited);
        assertNull(shadowOf(screen).getNextStartedActivity());

        ExitGuard.run(() -> list.findViewHolderForAdapterPosition(1).itemView.performClick());
        assertTrue(ExitGuard.exited);
        assertEquals(1, TimeUtils.getLanguageIndex(screen));
        assertEquals(SPLASH, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 70.5 picked in either unit is kept in lb (70.5 kg as 155.43 lb) and shown and reopened in
     * that unit; a height picked in ft/in is kept in cm.
     */
    @Test
    public void profileStoresGenderWeightHeightAndBirthdayInEitherUnit() {
        for (boolean metric : new boolean[] {true, false}) {
            units(metric);
            ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            screen.findViewById(R.id.me_profile_weight).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            pick(dialog, R.id.integerPicker, "70");
            pick(dialog, R.id.decimalPicker, ".5");
            dialog.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 155.43 : 70.5, HealthPrefs.getLastInputWeightValue2(), 0.01);
            assertTrue(texts(screen).contains(metric ? "70.5 kg" : "70.5 lb"));
            screen.findViewById(R.id.me_profile_weight).performClick();
            dialog = ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("70", ".5", metric ? "kg" : "lb"),
                    Arrays.asList(shown(dialog, R.id.integerPicker), shown(dialog, R.id.decimalPicker), shown(dialog, R.id.unitPicker)));
            dialog.dismiss();

            screen.findViewById(R.id.me_profile_height).performClick();
            dialog = ShadowDialog.getLatestDialog();
            if (metric) {
                // the unit switched there and back: 180.3 cm is 5'11", which is 180.3 cm again
                pick(dialog, R.id.integerPicker, "180");
                pick(dialog, R.id.decimalPicker, ".3");
                pick(dialog, R.id.unitPicker, "ft \u00b7 in");
                assertEquals(Arrays.asList("5", "11"), Arrays.asList(shown(dialog, R.id.integerPicker), shown(dialog, R.id.decimalPicker)));
                pick(dialog, R.id.unitPicker, "cm");
                assertEquals(Arrays.asList("180", ".3"), Arrays.asList(shown(dialog, R.id.integerPicker), shown(dialog, R.id.decimalPicker)));
            }
            pick(dialog, R.id.integerPicker, metric ? "180" : "5");
            pick(dialog, R.id.decimalPicker, metric ? ".0" : "11");
            dialog.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 180.0 : 180.34, HealthPrefs.getLastInputHeightValue2(), 0.01);
            assertTrue(texts(screen).contains(metric ? "180.0 cm" : "5'11\""));

            screen.findViewById(R.id.me_profile_gender).performClick();
            dialog = ShadowDialog.getLatestDialog();
            pick(dialog, R.id.genderPicker, screen.getString(metric ? R.string.female : R.string.male));
            dialog.findViewById(R.id.btnPositive).performClick();
            assertEquals(metric ? 2 : 1, HealthPrefs.getGender2());

            screen.findViewById(R.id.me_profile_birthday).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            assertTrue(HealthPrefs.getBirthday2() != 0);
            assertTrue(texts(screen).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(HealthPrefs.getBirthday2()))));
        }
    }

    static void pick(Dialog dialog, int pickerId, String label) {
        NumberPickerView picker = dialog.findViewById(pickerId);
        int to = Arrays.asList(picker.getDisplayedValues()).indexOf(label);
        assertTrue(label + " in " + Arrays.toString(picker.getDisplayedValues()), to >= 0);
        picker.scrollToValue(picker.getValue(), to, true);
    }

    static String shown(Dialog dialog, int pickerId) {
        NumberPickerView picker = dialog.findViewById(pickerId);
        return picker.getDisplayedValues()[picker.getValue()];
    }

    static void drag(View row, int progress) {
        SeekBar bar = row.findViewById(R.id.seekBarVoice);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void click(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** The restart paths end the process with System.exit: here the exit is refused and noted. */
    static final class ExitGuard {
        static boolean exited;

        static void run(Runnable action) {
            exited = false;
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    exited = true;
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                action.run();
            } catch (SecurityException e) {
                assertNotNull(e.getMessage());
            } finally {
                System.setSecurityManager(null);
            }
        }
    }
}

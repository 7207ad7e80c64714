package app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.AccountSyncHelper;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.model.BackupData;
import com.zaldadex.workout.framework.model.CommonSpData;
import com.zaldadex.workout.framework.utils.BackupMergeHelper;
import com.zaldadex.workout.framework.widget.LoginUIDialog;
import com.zaldadex.workout.health.UserWeightInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;
import androidx.core.lg.view.FacebookFindDataActivity;
import app.audio.player.BackupHelper;
import app.backup2.FacebookBackupDialog;
import app.filedownload.FacebookWebLogin;
import app.login.LoginManager;
import app.settings.AppPreferences;
import app.util.EventParams;
import health.HealthPrefs;
import app.sync2.SyncDispatchers;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import static testing.ViewTexts.texts;

/** Account and backup on the sign-in and storage stand-ins: nobody signed in, no cloud. */
@RunWith(AppTestRunner.class)
public class AccountBackupTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    static ActivityController<MainActivity> controller;

    static MainActivity meTab() {
        AppPreferences.instance.setHasGuideComplete(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 3);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static FacebookBackupDialog openBackupDialog(MainActivity main) {
        AccountRowView row = find(main.getWindow().getDecorView(), AccountRowView.class);
        assertTrue(texts(row).contains(main.getString(R.string.set_backup)));
        row.performClick();
        ShadowLooper.idleMainLooper();
        return (FacebookBackupDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInWithGoogleWithNobodySignedInShowsTheErrorAndKeepsTheBackupRow() {
        MainActivity main = meTab();
        FacebookBackupDialog dialog = openBackupDialog(main);
        dialog.getBinding().btnLoginGoogle.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.getComponent().getClassName());

        // the sign-in screen comes back without an account
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.toast_network_error, "")));
        assertTrue(shown.contains(main.getString(R.string.set_backup)));
        assertNull(LoginManager.userCallback);
    }

    /** Ann, signed in with Google through the sign-in stand-in. */
    static FirebaseUser ann() {
        return new FirebaseUser() {
            public String getUid() {
                return "ann";
            }

            public List<? extends UserInfo> getProviderData() {
                return List.of(this);
            }

            public String getProviderId() {
                return "google.com";
            }

            public String getEmail() {
                return "ann@example.com";
            }

            public android.net.Uri getPhotoUrl() {
                return null;
            }

            public String getDisplayName() {
                return "Ann";
            }
        };
    }

    /** Signed in with Google (a user the sign-in stand-in is given), the account dialog logs out. */
    @Test
    public void logOutFromTheAccountDialogSignsOutAndTheRowOffersTheBackupAgain() {
        FirebaseAuth.getInstance().setCurrentUser(ann());
        try {
            MainActivity main = meTab();
            AccountRowView row = find(main.getWindow().getDecorView(), AccountRowView.class);
            assertFalse(texts(row).contains(main.getString(R.string.set_backup)));
            row.findViewById(R.id.view_account_click_bg).performClick();
            ShadowLooper.idleMainLooper();
            LoginUIDialog sheet = (LoginUIDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(sheet.getWindow().getDecorView()).contains("ann@example.com"));
            sheet.findViewById(R.id.tv_logout).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(sheet.isShowing());
            assertTrue(texts(confirm.getWindow().getDecorView()).contains(main.getString(R.string.login_out_sure)));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();

            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertTrue(texts(row).contains(main.getString(R.string.set_backup)));
        } finally {
            FirebaseAuth.getInstance().setCurrentUser(null);
        }
    }

    @Test
    public void findMyDataAsksTheWebLoginServerAndReportsTheSyncThatFails() throws Exception {
        File folder = Files.createTempDirectory("weblogin").toFile();
        new File(folder, "weblogin").mkdirs();
        Files.write(new File(folder, "weblogin/getinfo").toPath(),
                "{\"data\":\"{\\\"uid\\\":\\\"u7\\\",\\\"providerData\\\":[{\\\"email\\\":\\\"a@b.c\\\"}]}\"}"
                        .getBytes(StandardCharsets.UTF_8));
        ResourceServer.start(8080, folder);
        try {
            MainActivity main = meTab();
            openBackupDialog(main).getBinding().tvFindData.performClick();
            Intent find = shadowOf(main).getNextStartedActivity();
            ActivityController<FacebookFindDataActivity> pageController =
                    Robolectric.buildActivity(FacebookFindDataActivity.class, find).setup();
            FacebookFindDataActivity page = pageController.get();
            page.findViewById(R.id.btnPositive).performClick();
            Intent web = shadowOf(page).getNextStartedActivity();
            assertTrue(web.getDataString(), web.getDataString().startsWith(page.getString(R.string.web_login_page_url)));
            assertTrue(FacebookWebLogin.INSTANCE.isLoginPending());

            // back from the browser: the page closes, the main screen asks the server
            pageController.pause().resume();
            assertTrue(page.isFinishing());
            controller.pause().resume();
            for (int i = 0; i < 1000 && (ShadowDialog.getLatestDialog() == null
                    || !ShadowDialog.getLatestDialog().getClass().getSimpleName().startsWith("FacebookAccount")); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("u7", EventParams.getPrefs().getString("firebase_user_id", ""));
            // the account is found; the storage stand-in holds no backup for it
            Dialog result = ShadowDialog.getLatestDialog();
            assertEquals("FacebookAccountFailedDialog", result.getClass().getSimpleName());
            assertTrue(texts(result.getWindow().getDecorView()).contains("a@b.c"));
        } finally {
            ResourceServer.stop();
        }
    }

    static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The account row's sync makes the first backup, then merges a second device's backup both ways. */
    @Test
    public void backupSyncFromTheAccountRowMakesTheFirstBackupThenMergesASecondDevicesBackup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // nobody signed in: the sync trigger starts nothing
        AccountSyncHelper.syncDefault(AccountSyncHelper.INSTANCE, context, null, 2);
        assertNull(SyncDispatchers.ioScope);

        long now = System.currentTimeMillis();
        WorkoutDaoUtils.addWorkout(new Workout(100001L, 0, now - 3_600_000, now - 3_000_000, 600, 60, 10, 10, 50));
        HealthPrefs.recordWeight(172.0, now);
        FirebaseAuth.getInstance().setCurrentUser(ann());
        try {
            MainActivity main = meTab();
            AccountRowView row = find(main.getWindow().getDecorView(), AccountRowView.class);
            row.performClick();
            String synced = main.getString(R.string.last_sync, "");
            assertTrue(ServerFiles.await(() -> texts(row).stream().anyMatch(text -> text.startsWith(synced))));
            assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.sync_successfully)));
            BackupData first = cloudBackup();
            assertEquals(1, first.getWorkoutHistoryList().size());
            assertEquals(172.0, first.getCommonSpData().getWeightInfos().get(0).getWeight(), 0);

            // a second device signed in as Ann backs up its own workout and weight
            CommonSpData otherSp = new CommonSpData();
            long yesterday = DateTimeUtils.addDaysDefault(now, -1, 0);
            otherSp.setWeightInfos(List.of(new UserWeightInfo(180.0, yesterday, yesterday)));
            BackupData other = new BackupData(List.of(new Workout(100002L, 1, now - 90_000_000, now - 86_400_000, 300, 30, 5, 5, 30)),
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new HashMap<>(), otherSp, "", "{\"edited_workout_map\":\"{}\"}");
            File upload = new File(context.getCacheDir(), "other_device.json");
            Files.write(upload.toPath(), new Gson().toJson(other).getBytes(StandardCharsets.UTF_8));
            FirebaseStorage.getInstance().getReference().child("/ann/remote_backup.json").putFile(Uri.fromFile(upload));

            row.performClick();
            assertTrue(ServerFiles.await(() -> cloudBackup().getWorkoutHistoryList().size() == 2));
            assertEquals(2, WorkoutDaoUtils.getAllWorkoutCount());
            List<Double> weights = new ArrayList<>();
            cloudBackup().getCommonSpData().getWeightInfos().forEach(info -> weights.add(info.getWeight()));
            assertEquals(List.of(180.0, 172.0), weights);
        } finally {
            FirebaseAuth.getInstance().setCurrentUser(null);
        }

        // an unreadable backup: the local data goes up as it is, nothing is written here
        String local = offMain(() -> new RemoteMergeHandler().prepareMergeInput(false, "[1,"));
        assertEquals(2, new Gson().fromJson(local, BackupData.class).getWorkoutHistoryList().size());
        assertEquals(2, WorkoutDaoUtils.getAllWorkoutCount());
    }

    /** Ann's backup as the cloud holds it. */
    static BackupData cloudBackup() {
        byte[] json = FirebaseStorage.getInstance().getReference().child("/ann/remote_backup.json").getBytes(1 << 20).getResult();
        return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), BackupData.class);
    }

    @Test
    public void legacyBackupKeepsEachSoundOptionUnderItsOwnKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String remote = "{\"exerciseData\":{\"categoryPos\":0,\"levelPos\":0,\"lastExerciseTime\":0,"
                + "\"body_beginner1_days_during\":\"\",\"body_intermediate1_days_during\":\"\","
                + "\"body_advanced1_days_during\":\"\"},\"userData\":{\"soundOptionsLMT\":5,"
                + "\"isAllSoundMute\":false,\"isTTSMute\":true,\"enableCoachTip\":true}}";
        String json = offMain(() -> BackupHelper.toBackupJson(context, remote, BackupMergeHelper.collectBackupData(context)));
        JSONObject userData = new JSONObject(json).getJSONObject("userData");
        assertFalse(userData.getBoolean("isAllSoundMute"));
        assertTrue(userData.getBoolean("isTTSMute"));
        assertTrue(userData.getBoolean("enableCoachTip"));
    }
}

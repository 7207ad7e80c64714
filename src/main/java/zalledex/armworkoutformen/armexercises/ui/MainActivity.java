/*
 * Hosts the app's main screen inside a single MainFragment and routes the user from incoming
 * intents and activity results. initContent sets up ads, creates or reuses MainFragment, checks
 * TTS data, opens step or drink details from the "from" extra and starts Google Fit. initStartup
 * clears notifications and reports leftover backup text. onNewIntent and onKeyDown switch tabs and
 * launch follow-up screens. The mainFragment field is set in initContent, and getMainFragment
 * throws until then, so the tab handlers depend on initContent having run. Static flags on
 * SplashActivity are cleared on back press and on destroy.
 */
package zalledex.armworkoutformen.armexercises.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import adconfig.AdConfig;

import app.ads.AdManager;

import analytics.Analytics;

import app.backup.AppContextHolder;

import mvp.MvpActivity;
import app.base.BaseFragment;

import app.workout.callbacks.BackupMergeCallback;
import app.workout.callbacks.BackupSyncTask;
import app.workout.callbacks.CheckAudioCoroutine;
import app.workout.callbacks.CrashReportCallback;
import app.workout.callbacks.EnableAudioCoroutineTask;
import app.workout.callbacks.NoOpCallback;
import app.workout.callbacks.SettingsRowCallback;
import app.workout.callbacks.VoiceRowCallback;

import channel.ads;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.AdLogger;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import fit.DeviceUtils;
import fit.PermissionCallback;

import health.HealthDataManager;

import app.fit.GoogleFitHelper;

import getmodpc.dialog;
import getmodpc.update;

import app.fit2.GoogleFitDataManager;
import app.fit2.GoogleFitManager;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.login.LoginManager;
import app.login.LoginProvider;

import app.main.MainFragment;

import mvp.MainPresenter;
import mvp.Presenter;

import notification.NotificationHelper;

import com.chibatching.kotpref.pref.AbstractPref;

import quitdialog.QuitDialogCallback;
import quitdialog.QuitDialogManager;
import quitdialog.QuitKeyListener;

import app.core.RatePrompt;

import app.toast.ToastHelper;

import app.tts.TtsManager;

import me.yokeyword.fragmentation.SupportHelper;

import app.filedownload.FacebookWebLogin;

import app.sync.OnWebSyncConfig;

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

public final class MainActivity extends MvpActivity {
    public static final int DEFAULT_PAGE = 0;

    public static final int DEFAULT_VALUE;

    /**
     * Lazily filled view lookup keyed by view id; only onActivityResult uses it, for the fragment
     * container.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public MainFragment mainFragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public final void exitApp() {
        QuitDialogManager.getInstance().release(this);
        finish();
    }

    /**
     * When the field was never set, the Kotlin helper always throws, so the trailing throw is
     * never reached.
     */
    public final MainFragment getMainFragment() {
        MainFragment mainFragment = this.mainFragment;
        if (mainFragment != null) {
            return mainFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainFragment");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_b;
    }

    @Override
    public void initContent() {
        // The ad shown here depends on a flag set elsewhere; onDestroy clears it so a later
        // instance does not repeat the ad.
        if (SplashActivity.showGuideOnAdClose) {
            AdManager.getInstance().showAd(this, new SettingsRowCallback(this));
        }
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.url = "https://ad.vendor.example/arm";
        builder.publisherId = "pub-XXXXXXXXXXXXXXXX";
        builder.type = 39;
        // Ad SDK setup failures are only printed, so a broken ad config never stops the main
        // screen from loading.
        try {
            AdConfig.init(this, builder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        Intent intent = getIntent();
        // The consent or rate prompt appears only on the launch from the splash screen; the null
        // check covers a missing intent.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("main_from_page") : null, "from_splash")) {
            RatePrompt.showConsentOrRate(this, false);
        }
        int page = getIntent().getIntExtra("page", 0);
        // Reuses a MainFragment that is already attached so it is not added twice; only a new
        // fragment gets the "page" argument.
        MainFragment mainFragment = (MainFragment) SupportHelper.findFragment(getSupportFragmentManager(), MainFragment.class);
        if (mainFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            MainFragment newFragment = new MainFragment();
            newFragment.setArguments(bundle);
            this.mainFragment = newFragment;
            fragmentSwitcher.addFragment(R.id.fl_container, getMainFragment(), true, false);
        } else {
            this.mainFragment = mainFragment;
        }
        // Both Exception and Error are caught so that TTS voice problems cannot crash startup.
        try {
            TtsManager.getInstance(this).checkVoiceData(this);
            TtsManager.getInstance(this).checkVoiceConfig(this);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        int from = getIntent().getIntExtra("from", 0);
        // "from" 1 opens step details, 2 opens drink details with an add-drink action, and any
        // other value opens nothing.
        if (from != 1) {
            if (from == 2) {
                Intent drinkIntent = new Intent(this, (Class<?>) DrinkDetailActivity.class);
                drinkIntent.setAction(DateTimeUtils.intentAction(this, "action_add_drink"));
                startActivity(drinkIntent);
            }
        } else {
            startActivity(new Intent(this, (Class<?>) StepDetailActivity.class));
        }
        GoogleFitHelper googleFitHelper = GoogleFitHelper.instance;
        // Asks for Fit permission when the helper says it is needed; otherwise it goes straight to
        // a weight sync.
        if (googleFitHelper.shouldRequestFit(this, true)) {
            googleFitHelper.requestFitPermission(this, null, new EnableAudioCoroutineTask(this));
        } else {
            HealthDataManager.INSTANCE.syncWeight(this);
        }
    }

    @Override
    public void initStartup() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            NotificationHelper.cancelNotification(this);
        }
        GoogleFitDataManager.syncWithGoogleFitIfAuthed(this);
        // Both reading and deleting the backup file lock the holder so they do not overlap other
        // users of the file.
        try {
            AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
            String str;
            synchronized (appContextHolder) {
                str = AppContextHolder.readText(appContextHolder.getBackupFile(this), null, 1);
            }
            // Non-empty stored text is sent to the logger as an exception and the file is then
            // removed, so each text is reported once; any failure is only printed.
            if (str.length() > 0) {
                // report the stored text, then remove the file
                AdLogger.getInstance().logError(this, new IllegalStateException(str));
                synchronized (appContextHolder) {
                    File file = appContextHolder.getBackupFile(this);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Runs on the IO dispatcher in GlobalScope, so the coroutine is not cancelled when this
        // activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckAudioCoroutine(this, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // TTS gets the result first, and its exceptions are swallowed so the later handlers still
        // run.
        try {
            TtsManager.getInstance(this).handleActivityResult(this, requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginProvider loginProvider = LoginManager.currentProvider;
        if (loginProvider != null) {
            loginProvider.onActivityResult(requestCode, resultCode, intent);
        }
        // Request 13 ends the permission flow started through DeviceUtils: the shared dialog is
        // dismissed and nulled, then the shared callback is told the outcome.
        if (requestCode == 13) {
            try {
                try {
                    Dialog dialog = DeviceUtils.permissionDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog currentDialog = DeviceUtils.permissionDialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                        DeviceUtils.permissionDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -1 is Activity.RESULT_OK; any other code counts as denial. An analytics event is
                // logged in either case.
                if (resultCode == -1) {
                    Analytics.logEvent(this, "FitPermission", "获取权限成功");
                    PermissionCallback permissionListener = DeviceUtils.permissionCallback;
                    if (permissionListener != null) {
                        permissionListener.onGranted();
                    }
                } else {
                    Analytics.logEvent(this, "FitPermission", "获取权限失败");
                    PermissionCallback permissionListener = DeviceUtils.permissionCallback;
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
                // Cleared after notifying, so a stored callback fires at most once.
                DeviceUtils.permissionCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A successful request 233 shows a toast on the fragment container that counts this week's
        // workouts.
        if (requestCode == 233 && resultCode == -1) {
            Map<Integer, View> map = this.viewCache;
            View view = map.get(R.id.fl_container);
            if (view == null) {
                view = findViewById(R.id.fl_container);
                if (view != null) {
                    map.put(R.id.fl_container, view);
                } else {
                    view = null;
                }
            }
            FrameLayout frameLayout = (FrameLayout) view;
            String str = null;
            // Fields 11, 12, 13, 14 and 7 are HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND and
            // DAY_OF_WEEK; for example, with Monday as the first day and now Thursday 15:30, the
            // start becomes Monday 00:00.
            Calendar calendar = Calendar.getInstance();
            calendar.set(11, 0);
            calendar.clear(12);
            calendar.clear(13);
            calendar.clear(14);
            calendar.set(7, calendar.getFirstDayOfWeek());
            List<Workout> allWorkout = WorkoutDaoUtils.getAllWorkout(calendar.getTimeInMillis(), System.currentTimeMillis());
            if (allWorkout != null) {
                int size = allWorkout.size();
                // Needs at least two workouts: size 3 gives the "finish x times" text with "3",
                // while size 1 or 0 gives the nice-start text.
                if (size - 1 > 0) {
                    str = getString(R.string.toast_finish_x_times, new Object[]{"", String.valueOf(size)});
                } else {
                    str = getString(R.string.toast_nice_start);
                }
            }
            // A null list leaves str unset, so the nice-start text is the fallback.
            if (str == null) {
                str = getString(R.string.toast_nice_start);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.toast_nice_start)");
            }
            ToastHelper.show(this, frameLayout, str, R.drawable.icon_toast_success);
        }
        // Every result also goes to the Fit manager and then to super, which lets fragments see it
        // too.
        new GoogleFitManager(this).onActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super so the splash screen treats main as not launched on the next start.
        SplashActivity.mainLaunched = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashActivity.showGuideOnAdClose = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK; every other key gets the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // On the first tab, back either shows the quit dialog or exits. No quit dialog is shown if
        // one is already showing or canShowAds is false; in that case the app exits.
        if (getMainFragment().selectedTab == 0) {
            if (ff_2.k()) {
                QuitDialogManager quitDialogManager = QuitDialogManager.getInstance();
                VoiceRowCallback voiceRowCallback = new VoiceRowCallback(this);
                Dialog currentDialog = quitDialogManager.dialog;
                boolean shown;
                if (currentDialog != null && currentDialog.isShowing() || !quitDialogManager.canShowAds(this)) {
                    shown = false;
                } else {
                    // Both the dialog callback and the key listener wrap the same
                    // VoiceRowCallback, so either way of closing reaches it.
                    quitDialogManager.dialog = quitDialogManager.new QuitDialog(this, R.layout.dialog_quit_ads, quitDialogManager.canShowAds(this), new QuitDialogCallback(quitDialogManager, voiceRowCallback));
                    quitDialogManager.dialog.setOnKeyListener(new QuitKeyListener(quitDialogManager, voiceRowCallback));
                    quitDialogManager.dialog.show();
                    shown = true;
                }
                if (!shown) {
                    exitApp();
                }
            } else {
                exitApp();
            }
            return true;
        }
        // From any other tab except the workout tab, back returns to the first tab instead of
        // leaving.
        if (getMainFragment().selectedTab != MainFragment.tabWorkoutIndex) {
            getMainFragment().resetToFirstTab();
            return true;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // On the workout tab, back resets to the first tab unless the workout dialog fragment is
        // showing. Every path returns true, so back never reaches super here.
        if (!MyDialogWorkoutFragment.isShown(supportFragmentManager)) {
            getMainFragment().resetToFirstTab();
            return true;
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        String str = null;
        // Notification launches skip all page routing and jump to the block at the end that
        // resumes the last workout.
        if (!(intent != null && intent.getBooleanExtra("from_notification", false))) {
            if (intent != null) {
                str = intent.getStringExtra("main_from_page");
            }
            // "from_result" returns to tab 0 and opens the workout data detail on pager index 1,
            // passing TAG_SHOW_TIP through.
            if (Intrinsics.areEqual(str, "from_result")) {
                boolean booleanExtra = intent.getBooleanExtra("TAG_SHOW_TIP", false);
                MainFragment mainFragment = getMainFragment();
                BaseFragment targetPage = mainFragment.getFragments()[0];
                Intrinsics.checkNotNull(targetPage);
                BaseFragment currentPage = mainFragment.getFragments()[mainFragment.selectedTab];
                Intrinsics.checkNotNull(currentPage);
                mainFragment.showHideFragment(targetPage, currentPage);
                mainFragment.getBottomBar().setCurrentItem(0);
                Intent workoutDataDetailIntent = AppRouter.INSTANCE.getWorkoutDataDetailIntent(mainFragment.getHostActivity());
                workoutDataDetailIntent.putExtra("workout_history_detail_pager_index", 1);
                workoutDataDetailIntent.putExtra("TAG_SHOW_TIP", booleanExtra);
                mainFragment.getHostActivity().startActivity(workoutDataDetailIntent);
            } else if (Intrinsics.areEqual(str, "from_splash")) {
                getMainFragment().resetToFirstTab();
            }
            Integer page = null;
            if (intent != null) {
                // getIntExtra defaults to 0, so an intent without "page" resets to the first tab
                // below; page is null only when the intent is null.
                page = intent.getIntExtra("page", 0);
            }
            // Tab switching happens only when a MainFragment is attached; otherwise the method
            // ends here.
            androidx.fragment.app.Fragment fragment = (MainFragment) SupportHelper.findFragment(getSupportFragmentManager(), MainFragment.class);
            if (fragment != null) {
                // Page 2 selects the report tab, page 0 the first tab, page 3 the Me tab plus TTS
                // settings; any other value changes nothing.
                if (page == null || page.intValue() != 2) {
                    if (page == null || page.intValue() != 0) {
                        if (page != null && page.intValue() == 3) {
                            MainFragment mainFragment = getMainFragment();
                            int tabIndex = MainFragment.tabMeIndex;
                            BaseFragment targetPage = mainFragment.getFragments()[tabIndex];
                            Intrinsics.checkNotNull(targetPage);
                            BaseFragment currentPage = mainFragment.getFragments()[mainFragment.selectedTab];
                            Intrinsics.checkNotNull(currentPage);
                            mainFragment.showHideFragment(targetPage, currentPage);
                            mainFragment.getBottomBar().setCurrentItem(tabIndex);
                            // The extra tells the settings screen it was opened from here; the
                            // fragment starts it, so results go back through the fragment.
                            Intent ttsIntent = new Intent(this, (Class<?>) TTSSettingsActivity.class);
                            ttsIntent.putExtra("from_tts_activity", true);
                            fragment.startActivity(ttsIntent);
                            return;
                        }
                        return;
                    }
                    getMainFragment().resetToFirstTab();
                    return;
                }
                MainFragment mainFragment = getMainFragment();
                int tabIndex = MainFragment.tabReportIndex;
                BaseFragment targetPage = mainFragment.getFragments()[tabIndex];
                Intrinsics.checkNotNull(targetPage);
                BaseFragment currentPage = mainFragment.getFragments()[mainFragment.selectedTab];
                Intrinsics.checkNotNull(currentPage);
                mainFragment.showHideFragment(targetPage, currentPage);
                mainFragment.getBottomBar().setCurrentItem(tabIndex);
                return;
            }
            return;
        }
        TtsManager.getInstance(this).getOrInitTts();
        NotificationHelper.cancelNotification(this);
        getMainFragment().resetToFirstTab();
        WorkoutSp workoutSp = WorkoutSp.instance;
        // Reads the last workout saved in WorkoutSp through its Kotpref delegate; null means there
        // is nothing to resume.
        Workout workout = (Workout) ((AbstractPref) WorkoutSp.lastWorkoutPref).getValue(workoutSp, WorkoutSp.propertyDelegates[3]);
        if (workout != null) {
            Intent exerciseIntent = new Intent(this, (Class<?>) ExerciseActivity.class);
            exerciseIntent.putExtra("workout_id", workout.getWorkoutId());
            // Uses the same extra names that the router's getExerciseIntent declares for
            // ExerciseActivity.
            exerciseIntent.putExtra("workout_day", workout.ROW_DAY);
            startActivity(exerciseIntent);
        }
    }

    @Override
    public void onResume() {
        ads.daIvik(this);
        dialog.daIvik(this);
        update.daIvik(this);
        super.onResume();
        BackupMergeCallback backupMergeCallback = new BackupMergeCallback(this);
        // A new sync config is built on every resume, so the web sync is started again each time
        // the screen returns to the foreground.
        OnWebSyncConfig onWebSyncConfig = new OnWebSyncConfig(backupMergeCallback, NoOpCallback.INSTANCE_A, new CrashReportCallback(this), 0, new BackupSyncTask(backupMergeCallback), 8);
        FacebookWebLogin facebookWebLogin = FacebookWebLogin.INSTANCE;
        String string = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
        facebookWebLogin.startWebSync(this, string, onWebSyncConfig, false, null);
    }

    @Override
    public Presenter createPresenter() {
        // Supplies the presenter that MvpActivity attaches to this screen.
        return new MainPresenter();
    }

    @Override
    public void showBanner() {
        // Only makes the status bar transparent through StatusBarUtils; no banner view is created
        // here.
        StatusBarUtils.setTransparentStatusBar(this, false);
    }
}

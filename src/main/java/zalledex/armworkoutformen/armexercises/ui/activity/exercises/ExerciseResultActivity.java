/*
 * Shows the post-workout result screen. It loads the finished Workout from the launching Intent,
 * or else the last stored one, logs completion analytics, and fills a RecyclerView through
 * ResultAdapter from the fixed items list. The adapter receives this activity as its
 * ResultActionCallbacks. Through those methods, resetValues opens reminder setup, refreshView
 * saves the weight row and saveState shares a text message. initParams must run before initViews,
 * which reads the workout field. Results of reminder setup (request 1000) and of the Google Fit
 * permission flow (request 13) arrive in onActivityResult. backToMain replaces this screen with
 * the main one.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import utils.ValueHolder;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;
import com.zaldadex.workout.framework.utils.MySoundUtil;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.AccountSyncHelper;

import com.zaldadex.workout.framework.utils.EmailUtils;

import app.toast.ToastHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.listener.ResultClickListener;
import app.listener.ShareResultObserver;
import app.listener.DelayedActionRunnable;
import app.listener.ResultAdRunnable;
import app.listener.ConfettiRunnable;

import app.result.ResultActionCallbacks;

import app.fit2.GoogleFitDataManager;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import permission.guide.UnitConverter;
import model.ResultItem;
import fit.DeviceUtils;
import fit.PermissionCallback;
import app.core.RatePrompt;
import reminder.ReminderHelper;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import app.settings.AppPreferences;
import app.tts.AppUtils;
import app.tts.SoundEffects;
import com.zaldadex.workout.base.BaseActivity;
import com.chibatching.kotpref.pref.AbstractPref;

public final class ExerciseResultActivity extends BaseActivity implements ResultActionCallbacks {

    public static final int DEFAULT_CODE = 0;
    /**
     * Workout the screen reports on, set by initParams. When it is null, initViews goes to main
     * without building the list.
     */
    public Workout workout;
    /**
     * Created only in initViews when a workout exists, so every other use checks it for null
     * first.
     */
    public ResultAdapter adapter;
    /**
     * Memo of views found by findViewCached, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * This order fixes the adapter positions. refreshView reads position 3 and onActivityResult
     * refreshes position 2, so reordering means updating those indices too.
     */
    public final List<ResultItem> items = kotlin.collections.CollectionsKt.listOf(new ResultItem[]{
            new ResultItem(1),
            new ResultItem(0),
            new ResultItem(2),
            new ResultItem(3),
            new ResultItem(4),
            new ResultItem(5),
            new ResultItem(6)
    });

    /**
     * One-shot request for playSound. onResume clears it before calling playSound, so each true
     * value triggers the sound and confetti once.
     */
    public boolean shouldPlaySound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    /**
     * Sets a blank title and an up arrow, routes the toolbar's navigation click to a
     * ResultClickListener bound to this activity, and makes the status bar transparent.
     */
    @Override
    public void setupToolbar() {
        setSupportActionBar(getToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ResultClickListener(this, 0));
        }
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Prefers the Serializable extra RESULT_WORKOUT. With no intent or no extra it falls back to
     * WorkoutDaoUtils.getLastWorkout(); the field may still end up null, which initViews handles.
     */
    @Override
    public void initParams() {
        Intent intent = getIntent();
        Workout workout = (Workout) ((intent != null) ? intent.getSerializableExtra("RESULT_WORKOUT") : null);
        if (workout == null) {
            workout = WorkoutDaoUtils.getLastWorkout();
        }
        this.workout = workout;
    }

    @Override
    public void initViews() {
        // Posted to the main looper, so the ad runnable runs only after initViews returns and the
        // current message finishes.
        new Handler(Looper.getMainLooper()).post(new ResultAdRunnable(this));
        AccountSyncHelper.syncDefault(AccountSyncHelper.INSTANCE, this, null, 2);
        GoogleFitDataManager.syncWithGoogleFitIfAuthed(this);
        Workout workout = this.workout;
        // Without a workout there is nothing to show, so it goes straight to main with the tip
        // flag on.
        if (workout == null) {
            backToMain(true);
        } else {
            String stringBuilder;
            // Analytics use the id modulo 1000; for example, id 21003 is logged as "3".
            String detail = String.valueOf(workout.getWorkoutId() % 1000);
            Intrinsics.checkNotNullParameter(detail, "detail");
            Analytics.logEvent(this, "fin_show", detail);
            Workout workout2 = this.workout;
            Intrinsics.checkNotNull(workout2);
            // Plan workouts append the day: id 21003 on ROW_DAY 5 logs "3_5", while other workouts
            // log just "3".
            if (UnitConverter.isPlanWorkout(workout2.getWorkoutId())) {
                Workout workout3 = this.workout;
                Intrinsics.checkNotNull(workout3);
                stringBuilder = String.valueOf(workout3.getWorkoutId() % 1000) +
                        "_" +
                        workout3.ROW_DAY;
            } else {
                Workout workout4 = this.workout;
                Intrinsics.checkNotNull(workout4);
                stringBuilder = String.valueOf(workout4.getWorkoutId() % 1000);
            }
            AppUtils.logAnalyticsEvent(this, "exercise_complete", stringBuilder);
            // The adapter gets the fixed items list, the workout and this activity as its
            // ResultActionCallbacks, so rows follow the order documented on items.
            adapter = new ResultAdapter(this, items, this.workout, this);
            ((RecyclerView) findViewCached(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) findViewCached(R.id.recycler_view)).setAdapter(adapter);
            ResultAdapter resultAdapter = adapter;
            Intrinsics.checkNotNull(resultAdapter);
            resultAdapter.notifyDataSetChanged();
        }
        // Runs on both branches, even after backToMain, because finish() does not stop this
        // method. The observer is tied to this activity's lifecycle.
        EmailUtils.getShareLiveData().observe(this, new ShareResultObserver(this));
    }

    /**
     * Starts the main screen tagged from_result and finishes this one, so Back from main does not
     * return here. checkTip travels as TAG_SHOW_TIP: it is true from the automatic exits and false
     * from the Back key.
     */
    public final void backToMain(boolean checkTip) {
        Intent launchIntent = AppRouter.INSTANCE.getMainIntent(this);
        launchIntent.putExtra("main_from_page", "from_result");
        launchIntent.putExtra("TAG_SHOW_TIP", checkTip);
        startActivity(launchIntent);
        finish();
    }

    /**
     * If any reminder already exists, opens ReminderSetActivity without waiting for a result.
     * Otherwise opens SetFirstReminderActivity under request 1000 with no transition animation.
     */
    @Override
    public void resetValues() {
        if (ReminderHelper.getReminders(true).size() > 0) {
            Intent intent = new Intent(this, ReminderSetActivity.class);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(this, SetFirstReminderActivity.class);
            // first_set is true while the user has never set a reminder.
            intent2.putExtra("first_set", !WorkoutSp.instance.getHasSetReminder());
            startActivityForResult(intent2, 1000);
            overridePendingTransition(0, 0);
        }
    }

    public final void playSound() {
        if (!SoundEffects.soundMute) {
            MySoundUtil util = MySoundUtil.getInstance(this);
            if (util.soundEnabled && util.soundPool != null && util.soundIds != null) {
                AudioManager audioManager = util.audioManager;
                if (audioManager != null) {
                    // Volume is the music stream (3) level as a fraction of its maximum, e.g. 6 of
                    // 15 gives 0.4 on both channels. The float cast is applied first, so this is
                    // not integer division.
                    float volume = (float) audioManager.getStreamVolume(3) / util.audioManager.getStreamMaxVolume(3);
                    util.soundPool.play(util.soundIds.get(4).intValue(), volume, volume, 1, 0, 1.0F);
                }
            }
        }

        // Confetti is scheduled 100 ms later whether or not a sound played.
        new Handler(Looper.getMainLooper()).postDelayed(new ConfettiRunnable(this), 100L);
        AppPreferences prefs = AppPreferences.INSTANCE;
        AbstractPref tipShownPref = (AbstractPref) AppPreferences.hasShowFirstReminderDialogPref;
        boolean tipShown = (Boolean) tipShownPref.getValue(prefs, AppPreferences.p[17]);
        // The first time only, mark the flag and run the delayed action instead of the rate check
        if (!tipShown) {
            tipShownPref.setValue(prefs, AppPreferences.p[17], Boolean.TRUE);
            // Posting runs DelayedActionRunnable after playSound returns. On every later call, the
            // rate check in requestFitPermission runs directly instead.
            new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this, 0));
        } else {
            requestFitPermission();
        }
    }

    /**
     * Shows the first-completion rate prompt at most once. The && short-circuits when the p[16]
     * flag is already true. The flag is set only when RatePrompt.showConsentOrRate returns true,
     * so a false return leaves the prompt eligible next time.
     */
    public final void requestFitPermission() {
        AppPreferences prefs = AppPreferences.INSTANCE;
        AbstractPref ratePref = (AbstractPref) AppPreferences.hasShowFirstCompleteExerciseRateDialogPref;
        if (!(Boolean) ratePref.getValue(prefs, AppPreferences.p[16]) && RatePrompt.showConsentOrRate(this, true)) {
            ratePref.setValue(prefs, AppPreferences.p[16], Boolean.TRUE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Google Fit permission request
        if (requestCode == 13) {
            // Dismissing the shared permission dialog and notifying the callback sit in separate
            // try blocks, so a failure in the first still lets the callback run.
            try {
                Dialog dialog = DeviceUtils.permissionDialog;
                if (dialog != null && dialog.isShowing()) {
                    Dialog dialog2 = DeviceUtils.permissionDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    DeviceUtils.permissionDialog = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // -1 is RESULT_OK. Any other code, including a cancelled flow, goes to onDenied.
                if (resultCode == -1) {
                    Analytics.logEvent(this, "FitPermission", "获取权限成功");
                    PermissionCallback observer = DeviceUtils.permissionCallback;
                    if (observer != null) {
                        observer.onGranted();
                    }
                } else {
                    Analytics.logEvent(this, "FitPermission", "获取权限失败");
                    PermissionCallback observer2 = DeviceUtils.permissionCallback;
                    if (observer2 != null) {
                        observer2.onDenied();
                    }
                }
                // Cleared after the callback runs, so a later result cannot fire the same callback
                // again.
                DeviceUtils.permissionCallback = null;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Returning from the first reminder setup
        if (requestCode == 1000) {
            // SetFirstReminderActivity answers 1000 when a reminder was saved. The toast then
            // appears and row 2 is rebound.
            if (resultCode == 1000) {
                ToastHelper.show(
                        this,
                        (FrameLayout) findViewCached(R.id.ly_root),
                        getString(R.string.reminder_saved_successfully),
                        R.drawable.icon_toast_success
                );
                ResultAdapter resultAdapter = adapter;
                if (resultAdapter != null) {
                    resultAdapter.notifyItemChanged(2);
                }
            }
            // The rate check runs once the reminder screen closes, whatever its result.
            requestFitPermission();
        }
    }

    /**
     * Back always leaves for main with the tip flag off; the superclass back handling is not
     * called.
     */
    @Override
    public void onBackPressed() {
        backToMain(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row lets rows reflect changes made on screens opened without a result,
        // such as ReminderSetActivity.
        ResultAdapter resultAdapter = adapter;
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        if (shouldPlaySound) {
            shouldPlaySound = false;
            playSound();
        }
    }

    /**
     * Saves the weight typed into row 3 through the adapter. If the adapter is missing or not yet
     * initialized, it leaves for main instead.
     */
    @Override
    public void refreshView() {
        ResultAdapter resultAdapter = adapter;
        if (resultAdapter != null && resultAdapter.isInitialized) {
            View view = null;
            RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);
            if (recyclerView != null) {
                // Row 3 holds the weight input
                view = (recyclerView.getLayoutManager() != null) ? recyclerView.getLayoutManager().findViewByPosition(3) : null;
            }
            // findViewByPosition returns null when row 3 is not laid out, for example when it is
            // scrolled away. In that case nothing is saved.
            if (view != null) {
                EditText editText = (EditText) view.findViewById(R.id.et_weight);
                TextView textView = (TextView) view.findViewById(R.id.tv_kg);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_lb);
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.result_fit_tip);
                // Shared with ShowMainOnConfirm, which reads it only when invoked. It starts as
                // false, so a callback fired before saveWeight returns does not navigate.
                // Afterwards it holds saveWeight's return value.
                ValueHolder wasConsentFlag = new ValueHolder<>();
                wasConsentFlag.value = false;
                ResultAdapter resultAdapter2 = adapter;
                // Empty field text still reaches saveWeight as an empty string; "0" is used only
                // when the EditText or its text is null.
                wasConsentFlag.value = (resultAdapter2 == null) ? null :
                        resultAdapter2.saveWeight(
                                (editText == null || editText.getText() == null) ? "0" :
                                        editText.getText().toString(),
                                textView,
                                textView2,
                                editText,
                                constraintLayout,
                                new ShowMainOnConfirm(wasConsentFlag, this)
                        );
            }
        } else {
            backToMain(true);
        }
    }

    /**
     * Shares a plain-text message whose subject and body are formatted with the app name.
     */
    @Override
    public void saveState() {
        String str = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.app_name)");
        // ACTION_SEND plain-text share. If no app can take it, the exception is caught and
        // EmailUtils.shareCompleted stays unchanged.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_email_title, str));
            intent.putExtra("android.intent.extra.TEXT", getString(R.string.resultpage_share, str) + "https://app-share.example/download");
            startActivity(intent);
            EmailUtils.shareCompleted = true;
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Memoizes findViewById in viewCache. A null result is not stored, so a later call looks the
     * id up again.
     */
    public View findViewCached(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view == null) {
            view = findViewById(i2);
            if (view != null) {
                map.put(i2, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}

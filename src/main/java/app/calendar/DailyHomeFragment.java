/*
 * Shows the daily home screen. It places five card types (weight, workout, calories, steps and
 * water) in a container, using the order and on/off state stored in DailySp, and keeps each card's
 * content current. Lifecycle callbacks and the named events in onEvent drive two methods:
 * refreshCards sets up the charts and click listeners, and refreshCards2 rebuilds the card list.
 * onResume also starts or stops step counting and the drink reminder so they match the card
 * switches. Views are found through findViewById3, which caches them in viewCache until the view
 * hierarchy is destroyed. On Android 10 and later, step counting needs the activity recognition
 * permission, requested with code 1001.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.permission.HealthPermissionDialog;
import zalledex.armworkoutformen.armexercises.permission.HealthPermissionGoToSetDialog;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;
import zalledex.armworkoutformen.armexercises.view.DailyStepView;

import app.dialog2.DrinkActionCallback;
import app.fit.FitPermissionClickListener;
import app.fit.GoogleFitHelper;
import app.core.StepBroadcastReceiver;
import com.zaldadex.pedometer.utils.StepUtils;
import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.data.DateUtils;
import app.ui.SettingsClickListener;
import app.workout.ui.ClickHandler;
import app.step.StepCardClickHandler;
import app.task.DelayedCardTask;
import app.preferences.AlarmPrefs;
import app.preferences.LanreDorPrefs;
import app.settings.AppPreferences;
import app.lanredor.DrinkSettings;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import health.HealthDataManager;
import fit.DeviceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.pedometer.model.StepInfo;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.ug_2;
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout;
import com.cytevex.widget.workoutchart.DailyWorkoutChartLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the DrinkActionCallback that refreshCards2 hands to drinkView, so drink card
 * actions arrive in onDrinkLogged and onDrinkReset.
 */
public final class DailyHomeFragment extends DailyFragment implements DrinkActionCallback {

    public static final int ZERO = 0;

    /**
     * Set in initView from the step card. It is null until then, and also when that card has no
     * stepCardView child, so every use checks for null.
     */
    public DailyStepView stepView;
    /**
     * Read again from the water card on each refreshCards2 call, which also makes this fragment
     * its listener; onDestroy removes that listener.
     */
    public DailyDrinkView drinkView;

    // 每天的卡路里缓存
    public ArrayList<Float> calorieList = new ArrayList<>();

    /**
     * Wall-clock time in milliseconds of the last full rebuild in getCalorieList. It is compared
     * by calendar day to decide whether the cache can be reused.
     */
    public long lastCalorieTime;
    // 为 true 时，在绑定或恢复后重新检查“获取步数”的权限
    public boolean waitingForStepPermission;
    /**
     * Set once initData has made its one non-silent step permission request, so later initData
     * calls on this instance do not ask again. The value is not persisted.
     */
    public boolean goalPermissionAsked;

    /**
     * Maps resource ids to views found by findViewById3. It is cleared in onDestroyView and
     * clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Bit 0 of the mask picks the default. When the bit is set, the passed flag is replaced by
     * false. So a mask of 1 always asks non-silently, and a mask of 0 keeps z2 as given.
     */
    public static void requestStepPermissionDefault(DailyHomeFragment dailyHomeFragment, boolean z2, int i2) {
        if ((i2 & 1) != 0) {
            z2 = false;
        }
        dailyHomeFragment.requestStepPermission(z2);
    }

    @Override
    public String[] getEventNames() {
        // Each of these seven names has its own case in onEvent's switch.
        return new String[]{
                "daily_home_refresh", "daily_open_step",
                "daily_refresh_step", "daily_refresh_drink",
                "daily_open_drink_detail", "daily_drink_finish",
                "daily_request_step_permission",
        };
    }

    @Override
    public void initView() {
        // The five cards are fetched from the root view, not through findViewById3. The fields
        // keep them alive, so refreshCards2 can remove them from the container and add them back.
        mStepTrackCard = getRootView().findViewById(R.id.stepCard);
        mWaterCard = getRootView().findViewById(R.id.waterCard);
        mWeightCard = (CardView) getRootView().findViewById(R.id.weightCard);
        mWorkoutCard = (CardView) getRootView().findViewById(R.id.dailyWorkoutChartCard);
        mCaloriesCard = (CardView) getRootView().findViewById(R.id.dailyCaloriesChartCard);

        TextView tvEmptyWeightTip = (TextView) findViewById3(R.id.tvEmptyWeightTip);
        setTextDrawable(tvEmptyWeightTip, R.drawable.icon_daily_weight_b, ug_2.k(getHostActivity(), 12f));

        setTextDrawableDefault(this, (TextView) findViewById3(R.id.tvEmptyWeightTitle), R.drawable.icon_daily_weight_a, 0, 4, null);
        setTextDrawableDefault(this, (TextView) findViewById3(R.id.tvWeightTitle), R.drawable.icon_daily_weight_a, 0, 4, null);
        setTextDrawableDefault(this, (TextView) findViewById3(R.id.tvWorkoutTitle), R.drawable.icon_daily_workout_a, 0, 4, null);
        setTextDrawableDefault(this, (TextView) findViewById3(R.id.tvCaloriesTitle), R.drawable.icon_daily_calories_a, 0, 4, null);

        // The weight goal button, the workout card and the calories card go through
        // SingleClickHelper. The record button gets a plain click listener.
        SingleClickHelper.setOnSingleClickListener((TextView) findViewById3(R.id.btnSetGoal), 0L,
                new WeightGoalDialogAction(this), 1);

        TextView textView = (TextView) findViewById3(R.id.btnRecord);
        SettingsClickListener listener = new SettingsClickListener(this, 2);
        textView.setOnClickListener(listener);

        SingleClickHelper.setOnSingleClickListener((CardView) findViewById3(R.id.dailyWorkoutChartCard), 0L,
                new WorkoutDetailAction(this), 1);

        SingleClickHelper.setOnSingleClickListener((CardView) findViewById3(R.id.dailyCaloriesChartCard), 0L,
                new CaloriesDetailAction(this), 1);

        // Sets card order and visibility first; stepView is read from the step card afterwards.
        refreshCards2();

        stepView = (DailyStepView) getStepTrackCard().findViewById(R.id.stepCardView);
        // A wait left pending is rechecked silently. No dialog appears; the step view unlocks only
        // if the permission is now granted.
        if (waitingForStepPermission) {
            requestStepPermission(true);
        }
    }

    @Override
    public void refreshCards() {
        // The charts and the step and water setup sit in separate try blocks. An exception while
        // updating the weight card or charts still lets the step and water cards get their
        // listeners.
        try {
            updateWeightCard();

            DailyWorkoutChartLayout workoutEnergyLayout = (DailyWorkoutChartLayout) findViewById3(R.id.dailyWorkoutChartLayout);
            if (workoutEnergyLayout != null) {
                // The workout chart is refreshed with a target of 0. The calories chart takes the
                // list from getCalorieList, which reads the database on the first call of a new
                // day.
                workoutEnergyLayout.refreshWithTarget((FragmentActivity) getHostActivity(), 0.0f);
            }
            DailyCaloriesChartLayout layoutView = (DailyCaloriesChartLayout) findViewById3(R.id.dailyCaloriesChartLayout);
            if (layoutView != null) {
                layoutView.refreshWithCalories((FragmentActivity) getHostActivity(), getCalorieList(), 0.0f);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            getHostActivity();
            // Counting starts only when all hold: step tracking is open, the user has not paused
            // it, and counting is not already running. A null host activity skips the start.
            if (AppPreferences.instance.getHasOpenStep()) {
                Activity hostActivity = getHostActivity();
                if (hostActivity != null &&
                        !AppPreferences.instance.getHasStepPaused2() &&
                        !StepUtils.isCounted(hostActivity)) {
                    StepUtils.startCount(hostActivity, null);
                }
            }

            // This click handler is built with 2 and replaces the one that refreshCards2 installs
            // with 3.
            getStepTrackCard().setOnClickListener(new StepCardClickHandler(this, 2));
            // DelayedCardTask with 3 runs on the main thread one second after each refreshCards
            // call.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCardTask(this, 3), 1000);

            // The drink card is redrawn only while drink settings are enabled; otherwise it keeps
            // what it last showed.
            if (DrinkSettings.Companion.getInstance(getHostActivity()).isEnabled()) {
                DailyDrinkView view = drinkView;
                if (view != null) {
                    view.updateView(false);
                }
            }

            getWaterCard().setOnClickListener(new ClickHandler(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(String eventName, Object... params) {
        // Events arriving while isAdded() is false are dropped.
        if (!isAdded()) {
            return;
        }

        if (isAdded() && eventName.equals("daily_home_refresh")) {
            refreshCards();
        }

        switch (eventName) {
            case "daily_home_refresh":
                refreshCards();
                refreshCards2();
                break;
            case "daily_open_step":
                // daily_open_step only checks whether to show the permission guide; it never
                // requests the permission itself.
                showPermissionGuide();
                break;
            case "daily_refresh_step":
                try {
                    // Step updates redraw only the calories chart. If findViewById3 returns null,
                    // the resulting exception is caught and printed.
                    DailyCaloriesChartLayout layoutView = (DailyCaloriesChartLayout) findViewById3(R.id.dailyCaloriesChartLayout);
                    layoutView.refreshWithCalories((FragmentActivity) getHostActivity(), getCalorieList(), 0.0f);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case "daily_refresh_drink":
                try {
                    if (drinkView != null) {
                        drinkView.updateView(false);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case "daily_drink_finish":
                try {
                    if (drinkView != null) {
                        drinkView.showDrinkFinish();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case "daily_open_drink_detail":
                try {
                    // daily_open_drink_detail opens DrinkDetailActivity through onDrinkLogged.
                    onDrinkLogged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case "daily_request_step_permission":
                // Asked non-silently, so a missing permission brings up the system request dialog.
                requestStepPermission(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        // Request code 3 with RESULT_OK (-1) rebuilds the card list. Request code 1000, with any
        // result, redraws the step view while attached.
        if (i2 == 3 && i3 == -1) {
            refreshCards2();
        }
        if (!isAdded() || i2 != 1000 || stepView == null) {
            return;
        }
        stepView.updateView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The drink card is redrawn on every resume while drink settings are enabled, before the
        // card switches are synced below.
        if (isAdded() && DrinkSettings.Companion.getInstance(getHostActivity()).isEnabled()) {
            DailyDrinkView view = drinkView;
            if (view != null) {
                view.updateView(false);
            }
        }

        // 根据卡片开关同步计步服务和饮水提醒
        DailyCardConfig config = DailySp.INSTANCE.getDailyCardConfig2();
        // With no stored config or no status map, the step and drink sync below is skipped and
        // only refreshCards2 runs.
        HashMap<Integer, Boolean> cardStatusMap = null;
        if (config != null) {
            cardStatusMap = config.getCardStatusMap();
        }
        if (cardStatusMap != null) {

            // Key 4 is the step card. If it is on and the step goal is above 0, tracking is marked
            // open and counting starts unless paused or already running. If it is on with a goal
            // of 0 or less, nothing changes. If it is off, tracking is marked closed and counting
            // stops.
            if (Boolean.TRUE.equals(cardStatusMap.get(4))) {
                getHostActivity();
                if (AppPreferences.instance.getStepGoal() > 0) {
                    Activity hostActivity = getHostActivity();
                    AppPreferences.instance.setHasOpenStep(true);
                    if (hostActivity != null &&
                            !AppPreferences.instance.getHasStepPaused2() &&
                            !StepUtils.isCounted(hostActivity)) {
                        StepUtils.startCount(hostActivity, null);
                    }
                }

            } else {
                // 关闭计步服务
                Activity hostActivity = getHostActivity();
                AppPreferences.instance.setHasOpenStep(false);
                StepUtils.stopCount(hostActivity);
            }

            // 饮水模块的开启问题
            if (Boolean.TRUE.equals(cardStatusMap.get(5))) {
                // Key 5 is the water card. The drink module is enabled only when the card is on
                // and drinking is unlocked; then the next reminder time is stored as the drink
                // alarm and the reminder is refreshed. Every other case disables the module.
                if (AppPreferences.instance.getHasDrinkUnlocked()) {
                    LanreDorPrefs.INSTANCE.setModuleEnable(true);
                    if (LanreDorPrefs.INSTANCE.isModuleEnable()) {
                        AlarmPrefs.INSTANCE.setInstallAlarmDrink(DrinkSettings.Companion.getInstance(getHostActivity()).getReminder().getNextTime());
                    }
                    DrinkSettings.Companion.getInstance(getHostActivity()).getReminder().refresh();
                } else {
                    LanreDorPrefs.INSTANCE.setModuleEnable(false);
                }
            } else {
                LanreDorPrefs.INSTANCE.setModuleEnable(false);
            }
        }

        // Runs even without a status map, rebuilding the container from whatever config exists.
        refreshCards2();

        // A pending wait is rechecked silently on each resume, so a permission granted while
        // paused unlocks the step view without a new request.
        if (waitingForStepPermission) {
            requestStepPermission(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DailyStepView view = stepView;
        if (view != null) {
            // Unregistering the step view's receiver and clearing the drink listener stop both
            // views from delivering into this destroyed fragment.
            StepBroadcastReceiver receiver = view.stepManager;
            if (receiver != null) {
                receiver.unregister();
            }
        }

        DailyDrinkView drink = drinkView;
        if (drink != null) {
            drink.setListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the hierarchy being torn down. If kept, findViewById3 would
        // return views from the old layout after the view is recreated.
        super.onDestroyView();

        // clear view cache
        viewCache.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the permission guide is checked (only if step tracking is open) and the
        // drink card is redrawn. When hidden, the pedometer is asked to sync.
        if (isAdded()) {
            if (!hidden) {
                getHostActivity();
                if (AppPreferences.instance.getHasOpenStep()) {
                    showPermissionGuide();
                }
                if (DrinkSettings.Companion.getInstance(getHostActivity()).isEnabled()) {
                    DailyDrinkView view = drinkView;
                    if (view != null) {
                        view.updateView(false);
                    }
                }
            } else {
                // 隐藏时通知计步服务同步数据
                Context context = getHostActivity();
                try {
                    // setPackage keeps this broadcast inside the app's own package. The second
                    // broadcast goes through LocalBroadcastManager and stays in-process. Any
                    // failure is printed and ignored.
                    Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
                    Log.d("SYNC_INFO", "beforeSync send update req");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout) this.findViewById3(R.id.weightEmptyLayout);
        // 判断布局文件R.id.weightEmptyLayout是否可见
        if (layout != null && layout.getVisibility() == 0) {
            // When the empty-weight layout is visible, tip_set_goal is set up; otherwise
            // tip_set_weight is. The chosen tip is VISIBLE (0) only where DeviceUtils.isSupported
            // returns true, and GONE (8) elsewhere.
            Activity activity = getHostActivity();
            View view = findViewById3(R.id.tip_set_goal);
            view.setVisibility(DeviceUtils.isSupported(activity) ? 0 : 8);
            view.setOnClickListener(new FitPermissionClickListener(activity, view));
        } else {
            Activity activity = getHostActivity();
            View view = findViewById3(R.id.tip_set_weight);
            view.setVisibility(DeviceUtils.isSupported(activity) ? 0 : 8);
            view.setOnClickListener(new FitPermissionClickListener(activity, view));
        }

        getHostActivity();
        // Asks non-silently for the step permission at most once per fragment instance, and only
        // when step tracking is already open.
        if (AppPreferences.instance.getHasOpenStep() && !goalPermissionAsked) {
            requestStepPermission(false);
            goalPermissionAsked = true;
        }
    }

    @Override
    public void updateWeightProgress(float targetSteps) {
        Activity activity = getHostActivity();
        // If Fit access is still needed, the request is anchored to the tip that matches the empty
        // layout, and weight syncs only inside its callback. Otherwise weight syncs right away.
        if (GoogleFitHelper.INSTANCE.shouldRequestFit(activity, true)) {

            // 判断布局文件R.id.weightEmptyLayout是否可见
            RelativeLayout layout = (RelativeLayout) findViewById3(R.id.weightEmptyLayout);
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                GoogleFitHelper.INSTANCE.requestFitPermission(getHostActivity(), findViewById3(R.id.tip_set_goal), new Function0() {
                    // The callback may run after the permission flow ends, so isAdded() is checked
                    // again before syncing.
                    @Override
                    public Object invoke() {
                        if (isAdded()) {
                            HealthDataManager.INSTANCE.syncWeight(requireActivity());
                        }
                        return Unit.INSTANCE;
                    }
                });
            } else {
                GoogleFitHelper.INSTANCE.requestFitPermission(getHostActivity(), findViewById3(R.id.tip_set_weight), new Function0() {
                    @Override
                    public Object invoke() {
                        if (isAdded()) {
                            HealthDataManager.INSTANCE.syncWeight(requireActivity());
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // When not attached, this return also skips the tip binding below.
            if (!isAdded()) {
                return;
            }
            HealthDataManager.INSTANCE.syncWeight(requireActivity());
        }

        // google fit
        RelativeLayout weightEmptyLayout = (RelativeLayout) findViewById3(R.id.weightEmptyLayout);
        // After either path, the Fit tip card is bound to the tip chosen by the empty layout's
        // visibility at this point.
        if (weightEmptyLayout != null
                && weightEmptyLayout.getVisibility() == 0) {
            Activity hostActivity = getHostActivity();
            View tipSetGoal = findViewById3(R.id.tip_set_goal);
            GoogleFitHelper.INSTANCE.bindFitTipCard(hostActivity, tipSetGoal);
        } else {
            Activity hostActivity = getHostActivity();
            View tipSetWeight = findViewById3(R.id.tip_set_weight);
            GoogleFitHelper.INSTANCE.bindFitTipCard(hostActivity, tipSetWeight);
        }
    }

    /**
     * Works only on API 29 (Android 10) and later, where ACTIVITY_RECOGNITION is a runtime
     * permission. Below that it returns without touching waitingForStepPermission.
     */
    public final void requestStepPermission(boolean silent) {
        if (!isAdded()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // If the permission is not granted, silent callers only clear the wait flag. Others
            // also launch the request, whose answer returns to onRequestPermissionsResult with
            // code 1001.
            if (ContextCompat.checkSelfPermission(getHostActivity(), "android.permission.ACTIVITY_RECOGNITION") != 0) {
                if (!silent) {
                    requestPermissions(new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 1001);
                }
                waitingForStepPermission = false;
                return;
            }
            // If granted, the unlock runs only when a wait was pending. The flag is cleared so
            // later resumes do not unlock again.
            if (waitingForStepPermission) {
                waitingForStepPermission = false;
                DailyStepView view = stepView;
                if (view != null) {
                    view.onUnlockClicked();
                }
            }
        }
    }

    @Override
    public void onDrinkLogged() {
        // A detached fragment has no host to start from, so the call is dropped.
        if (!isAdded()) {
            return;
        }
        startActivity(new Intent(getHostActivity(), DrinkDetailActivity.class));
    }

    /** The water card: opens today's drinks. */
    public void openWaterTracker() {
        onDrinkLogged();
    }

    @Override
    public void onDrinkReset() {
    }

    @Override
    public void onRequestPermissionsResult(int i2, String[] permissions, int[] grantResults) {
        // 1001 is the code used by requestStepPermission. An empty result array, such as from a
        // cancelled request, takes the denied path.
        if (i2 == 1001) {
            if (grantResults.length != 0 && grantResults[0] == 0) {
                DailyStepView view = stepView;
                if (view != null) {
                    view.onUnlockClicked();
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                Activity activity = getHostActivity();
                // shouldShowRequestPermissionRationale returns false after a "don't ask again"
                // denial, and then the go-to-settings dialog with OpenAppSettingsAction is shown.
                // When it returns true, the retry dialog with RefreshAction is shown instead.
                // Below API 29 a denial shows nothing.
                if (!activity.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")) {
                    // 跳转
                    HealthPermissionGoToSetDialog dialog = new HealthPermissionGoToSetDialog(this.getHostActivity());
                    dialog.listener = new OpenAppSettingsAction(this);
                    dialog.show();
                } else {
                    // 重试刷新获取权限
                    HealthPermissionDialog dialog = new HealthPermissionDialog(this.getHostActivity());
                    dialog.listener = new RefreshAction(this);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public View findViewById3(int resId) {
        // Hits are cached by resource id. A miss, or a null getView(), returns null without caching,
        // so a later call looks again.
        Map<Integer, View> viewMap = viewCache;
        View view = viewMap.get(resId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null && (view = rootView.findViewById(resId)) != null) {
                viewMap.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // 卡片容器可以保留
    public void refreshCards2() {

        if (!isAdded()) {
            return;
        }

        DailyDrinkView view = (DailyDrinkView) getWaterCard().findViewById(R.id.drinkCardView);
        drinkView = view;
        if (view != null) {
            view.setListener(this);
        }
        // Both cards are made visible here. The step card gets a click handler built with 3, which
        // a later refreshCards replaces with one built with 2.
        getStepTrackCard().setOnClickListener(new StepCardClickHandler(this, 3));
        getStepTrackCard().setVisibility(View.VISIBLE);
        getWaterCard().setVisibility(View.VISIBLE);

        DailySp dailySp = DailySp.INSTANCE;
        DailyCardConfig config = dailySp.getDailyCardConfig2();
        if (config != null) {
            List<Integer> configList = config.getConfigList();
            if (configList != null) {
                // When the step id 4 is missing, ids 4 and 5 are moved to the front. For example,
                // [1, 5, 2] becomes [1, 2] after the remove, then [5, 1, 2], then [4, 5, 1, 2]. A
                // list that already has 4 is left unchanged, even if it lacks 5.
                if (!configList.contains(4)) {
                    configList.remove(Integer.valueOf(5));
                    configList.add(0, 5);
                    configList.add(0, 4);
                }

                HashMap<Integer, Boolean> cardStatusMap;
                // The status map comes from a second getDailyCardConfig2 call. Missing entries for
                // 4 and 5 default to on; entries stored as false stay off.
                DailyCardConfig latestConfig = dailySp.getDailyCardConfig2();
                if (latestConfig != null) {
                    cardStatusMap = latestConfig.getCardStatusMap();
                } else {
                    cardStatusMap = null;
                }

                if (cardStatusMap != null) {
                    if (!cardStatusMap.containsKey(4)) {
                        cardStatusMap.put(4, true);
                    }

                    if (!cardStatusMap.containsKey(5)) {
                        cardStatusMap.put(5, true);
                    }
                }

                ((LinearLayout) findViewById3(R.id.cardsContainer)).removeAllViews();
                // Cards are added back in list order, each only if its status is TRUE. With no
                // status map, none are added and the container stays empty.
                Iterator<Integer> iterator = configList.iterator();

                while (iterator.hasNext()) {
                    int cardType = ((Number) iterator.next()).intValue();
                    boolean enabled;
                    if (cardStatusMap != null) {
                        enabled = Boolean.TRUE.equals(cardStatusMap.get(Integer.valueOf(cardType)));
                    } else {
                        enabled = false;
                    }

                    if (enabled) {
                        // 1 is weight, 2 the workout chart, 3 the calories chart, 4 the step card
                        // and 5 the water card, matching the fields set in initView. Other ids are
                        // ignored.
                        switch (cardType) {
                            case 1:
                                ((LinearLayout) findViewById3(R.id.cardsContainer)).addView(mWeightCard);
                                break;
                            case 2:
                                ((LinearLayout) findViewById3(R.id.cardsContainer)).addView(mWorkoutCard);
                                break;
                            case 3:
                                ((LinearLayout) findViewById3(R.id.cardsContainer)).addView(mCaloriesCard);
                                break;
                            case 4:
                                ((LinearLayout) findViewById3(R.id.cardsContainer)).addView(getStepTrackCard());
                                break;
                            case 5:
                                ((LinearLayout) findViewById3(R.id.cardsContainer)).addView(getWaterCard());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否显示权限引导
     */
    public final void showPermissionGuide() {
        if (!isAdded()) {
            return;
        }
        // The guide is considered only before Android 10 or when the permission is granted. The
        // shown flag is saved before showGuide runs, so the guide appears at most once per stored
        // preference.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this.getHostActivity(), "android.permission.ACTIVITY_RECOGNITION") == 0) {
            PermissionGuideUtils guideUtils = PermissionGuideUtils.getInstance(this.getHostActivity());
            if (guideUtils.needsGuide(this.getHostActivity(), false)) {
                if (!AppPreferences.instance.getHasShowPermissionGuide()) {
                    AppPreferences.instance.setHasShowPermissionGuide(true);
                    guideUtils.showGuide(this.getHostActivity(), false);
                }
            }
        }
    }

    /**
     * Returns one calorie total for each day range from DateTimeUtils.daysOfWeek, summing
     * getTotalCalorie over that day's step records. A day with no records gives 0. The cache is
     * rebuilt from the database on first use or on a new calendar day. Any exception returns a
     * fresh empty list and leaves the cache as it was.
     */
    public List<Float> getCalorieList() {
        try {
            long currentTime = System.currentTimeMillis();
            if (!this.calorieList.isEmpty()) {
                long lastTime = this.lastCalorieTime;
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(currentTime);
                Calendar last = Calendar.getInstance();
                last.setTimeInMillis(lastTime);
                // 同一天内只更新今天的卡路里
                if (now.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                        && now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)) {
                    // The cache is reused only when it was built earlier on the same calendar day
                    // in the default time zone. The same day of year in a different year does not
                    // count. calorieList must then hold one entry per range from DateTimeUtils.daysOfWeek, in the
                    // same order, so that set(index) lands on the right range.
                    LongRange[] dayRanges = DateTimeUtils.daysOfWeek(System.currentTimeMillis());
                    // The last range that contains the current time wins, with both bounds
                    // inclusive. Example: the cache was built today at 08:00, the call comes at
                    // 20:00, and now falls in the range at index 2, so only entry 2 is replaced
                    // with todayCalories. If calorieList is shorter than the range array, set
                    // throws and the catch returns an empty list.
                    int index = -1;
                    for (int i = 0; i < dayRanges.length; i++) {
                        LongProgression dayRange = dayRanges[i];
                        if (currentTime <= dayRange.getLast() && dayRange.getFirst() <= currentTime) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        calorieList.set(index, (float) todayCalories(currentTime));
                        return calorieList;
                    }

                    // When no range contains now, the list is rebuilt from the database, but
                    // lastCalorieTime keeps its earlier value.
                    Context context = this.getHostActivity();
                    LongRange[] calDayInfoList = DateTimeUtils.daysOfWeek(System.currentTimeMillis());
                    ArrayList<Float> list = new ArrayList<>();
                    for (LongRange calDay : calDayInfoList) {
                        StepInfo[] stepInfoList = DatabaseUtils.getAllStepInfo(context, DateUtils.getDateByTime(calDay.getStart()), DateUtils.getDateByTime(calDay.getLast()));
                        if (stepInfoList != null) {
                            float totalCal = 0f;
                            for (StepInfo stepInfo : stepInfoList) {
                                if (stepInfo != null) {
                                    totalCal += (float) stepInfo.getTotalCalorie();
                                }
                            }
                            list.add(totalCal);
                        } else {
                            list.add(0.0f);
                        }
                    }
                    this.calorieList = list;
                    return calorieList;
                }
            }

            // Reached when the cache is empty or was built on another day. Only this path records
            // the rebuild time.
            Context context = this.getHostActivity();
            LongRange[] calDayInfoList2 = DateTimeUtils.daysOfWeek(System.currentTimeMillis());
            ArrayList<Float> list = new ArrayList<>();
            for (LongRange calDay : calDayInfoList2) {
                StepInfo[] stepInfoList = DatabaseUtils.getAllStepInfo(context, DateUtils.getDateByTime(calDay.getStart()), DateUtils.getDateByTime(calDay.getLast()));
                if (stepInfoList != null) {
                    float totalCal = 0f;
                    for (StepInfo stepInfo : stepInfoList) {
                        if (stepInfo != null) {
                            totalCal += (float) stepInfo.getTotalCalorie();
                        }
                    }
                    list.add(totalCal);
                } else {
                    list.add(0.0f);
                }
            }

            this.calorieList = list;
            this.lastCalorieTime = currentTime;
            return calorieList;

        } catch (Exception e2) {
            e2.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Today's step calories as the step database holds them; 0 before the first step. */
    private double todayCalories(long time) {
        // Reads the single step record for the date of the given time.
        StepInfo info = DatabaseUtils.getStepInfo(getHostActivity(), DateUtils.getDateByTime(time));
        return info != null ? info.getTotalCalorie() : 0.0;
    }

    @Override
    public void clearViewCache() {
        // Has the same effect as the clear in onDestroyView: later findViewById3 calls look each
        // view up again.
        viewCache.clear();
    }
}

/*
 * Runs the launch screen. It copies older settings into the current stores, starts background
 * setup, animates a two-stage progress bar, requests and shows a splash ad, and then opens either
 * the new-user guide or MainActivity. The ad listener registered in onCreate turns an ad load or
 * failure into AdLoadedShowTask or AdLoadFailedTask; both call animateProgressToFull, which takes
 * the bar from its current value to 100. initParams sets the guide flag and the first-stage
 * duration that initViews uses for its 0-to-60 animation. hasGone is saved across recreation, so
 * only the first of goToMain and goToNewUserGuide takes effect, and both detach the ad listener
 * before finishing.
 */
package zalledex.armworkoutformen.armexercises.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AccountHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.StringAppender;

import app.lp.decode.Decoder;

import ads2.AdClassNames;
import adcontrol.AdController;
import adlist.AdCallbackList;
import adlistener.AdFullListener;
import adlistener.AdListener;
import adloader.AdLoader;
import app.admob.card.AdEventReporter;
import app.ads.AdListenerAdapter;
import app.ads.AdManager;
import app.ads.SplashAdLoader;
import adconfig.AdConfig;
import base.BaseFragment;
import analytics.Analytics;
import app.tts.AppUtils;
import app.backup.AppContextHolder;
import com.zaldadex.workout.base.BaseActivity;
import app.workout.callbacks.SplashAdCallback;
import app.workout.callbacks.SplashAnimatorEndAction;
import app.workout.callbacks.SplashDismissListener;
import app.workout.callbacks.SplashProgressFirstStep;
import callbacks.SplashProgressUpdater;
import common.AdError;
import kotlin.jvm.internal.Intrinsics;
import app.config.AppConfig;
import app.core.AnimatorEndListener;
import app.core.SdkInitializer;
import app.core.WorkoutDownloadHelper;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import dialogs.CancelListener;
import dialogs.OpenStoreListener;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import app.permission.guide.GuideConfigProvider;
import health.HealthDataManager;
import health.HealthPrefs;
import app.selviren.SelviRen;
import liveaction.LiveActionVideoManager;
import liveaction.ManVideoListener;
import liveaction.VideoDownloadTask;
import liveaction.WomanVideoListener;
import app.utils.MathUtils;
import platforms.AdPlatformType;
import com.chibatching.kotpref.pref.AbstractPref;
import kotlin.reflect.KProperty;
import reminder.ReminderHelper;
import reminder.ReminderScheduler;
import reminder.ReminderStore;
import config.RemoteConfig;
import kotlin.Unit;
import runnables.ActivityRunnable;
import runnables.DelayedRunnable;
import app.fit.BillingHelper;
import app.fit.CountryResolver;
import app.fit.GoogleFitManager;
import fitauth.GoogleFitAuthHelper;
import app.settings.AppPreferences;
import app.style.AudioFiles;
import kotlin.coroutines.Continuation;
import app.imagetarget.TimeUtils;
import adtimer.AdTimer;
import notification.NotificationHelper;
import permission.guide.UnitConverter;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;

import com.android.utils.reminder.ReminderItem;
import com.zaldadex.daily.data.DailySp;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.health.UserWeightInfo;
import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cytevex.widget.CustomAlertDialog;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SplashActivity extends BaseActivity {
    /**
     * Stays 0 unless the launch intent's action matches: 1 for MainIntent, 2 for action_add_drink.
     * goToMain passes it to MainActivity as "from" and uses it to pick the page type.
     */
    public int fromSource;
    /**
     * Saved and restored under "goMain"; each navigation method resets it to false before its
     * hasGone check.
     */
    public boolean goMainPending;
    /**
     * One-way navigation guard shared by goToMain and goToNewUserGuide. It is saved in the
     * instance state so a recreated activity does not navigate again.
     */
    public boolean hasGone;
    /**
     * Bound to the main looper, so the runnables posted in initParams and initViews run on the UI
     * thread; onDestroy removes any that are still pending.
     */
    public final Handler handler;
    /**
     * Length in milliseconds of the first 0-to-60 progress stage. It starts at 15000 and
     * initParams replaces it with a third of the country group's time.
     */
    public long progressDurationMillis;
    /**
     * The single current progress animator. Each new stage cancels the previous one, and onPause,
     * onResume and onDestroy act on whatever is stored here.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Static, so it outlives this instance; only goToMain sets it, and nothing in this class
     * clears it.
     */
    public static boolean mainLaunched = false;
    /**
     * Static switch read by every navigation path. initData sets it on each launch, to true only
     * when the guide is due.
     */
    public static boolean showGuideOnAdClose = false;
    /**
     * Holds views found by findCachedViewById, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Kept so onDestroy can tell whether AdManager still holds this instance's listener before
     * clearing it.
     */
    private AdListener adListener;

    /**
     * Without initParams, the first stage lasts the full 15000 ms instead of a third of it.
     */
    public SplashActivity() {
        handler = new Handler(Looper.getMainLooper());
        progressDurationMillis = 15000L;
    }

    /**
     * Second progress stage, started from the ad callbacks. It replaces the running animator with
     * one that moves from the bar's current value to 100 in 1000 ms; from 42, for example, the
     * last 58 steps take one second. Listeners are removed before cancel because Animator.cancel
     * notifies onAnimationEnd, which would otherwise fire the cancelled stage's end action. When
     * this stage ends, SplashAnimatorEndAction runs with the activity.
     */
    public static final void animateProgressToFull(SplashActivity activity) {
        ObjectAnimator animator = activity.progressAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }
        ObjectAnimator runningAnimator = activity.progressAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        ProgressBar bar = (ContentLoadingProgressBar) activity.findCachedViewById(R.id.cl_pb_splash);
        // If the bar is not found, the new animation starts from 0 instead of the current
        // progress.
        int progress = bar != null ? bar.getProgress() : 0;
        ObjectAnimator fullAnimator = ObjectAnimator.ofInt((ContentLoadingProgressBar) activity.findCachedViewById(R.id.cl_pb_splash),
                "pb", new int[]{progress, 100});
        fullAnimator.setDuration(1000L);
        fullAnimator.setRepeatCount(0);
        SplashAnimatorEndAction endAction = new SplashAnimatorEndAction(activity);
        fullAnimator.addListener(new AnimatorEndListener(endAction));
        fullAnimator.addUpdateListener(new SplashProgressUpdater(activity));
        fullAnimator.start();
        // Stored so that a later call, or onPause, onResume and onDestroy, act on this animator
        // and not on the cancelled one.
        activity.progressAnimator = fullAnimator;
    }

    /**
     * Preloads an ordered list of ad sources through AdLoader when ff_2.k() is true and AdLoader
     * has no ad for this activity, then navigates or shows an ad. The order string comes from
     * ff_2.y when that is set, and otherwise from remote config or a built-in default.
     * BaseFragment.applyAdOrder applies it to the candidate configs.
     */
    public static final void loadAdsAndNavigate(SplashActivity activity) {
        if (ff_2.k() && !AdLoader.getInstance().hasAd(activity)) {
            AdLoader adLoader = AdLoader.getInstance();
            AdCallbackList adCallbackList = new AdCallbackList();
            String key;
            // A value of "[]" is treated like an absent key, which sends control into the
            // remote-config branch below.
            if (TextUtils.equals(ff_2.y, "[]")) {
                key = "";
            } else {
                key = ff_2.y;
            }

            // Preferred remote-config entry. It is replaced by "AD_R_N" when the JSON lacks it.
            String configKey = "R_N_ExitApp";

            // Candidates are added in a fixed order: three AdEventReporter.adapterName configs
            // tagged "h", "m" and "r", then one AdClassNames.nativeClassName config, then a final
            // AdPlatformType.adapterName config tagged "n". The "n" config is added with no check.
            ArrayList adConfigList = new ArrayList<>();
            String AD_ID_r_N_adh = "ca-app-pub-0000000000000000/1111111111";

            // Each ID sits behind an emptiness check, so an empty constant drops its config from
            // the list.
            if (!TextUtils.isEmpty(AD_ID_r_N_adh)) {
                pr adhConfig = new pr(AD_ID_r_N_adh);
                ((Bundle) adhConfig.w).putString("adh_id", AD_ID_r_N_adh);
                ((Bundle) adhConfig.w).putString("ads_id", AD_ID_r_N_adh);
                adConfigList.add(new AdConfig(AdEventReporter.adapterName, "h", adhConfig));
            }

            String AD_ID_r_N_admob = "ca-app-pub-0000000000000000/2222222222";

            if (!TextUtils.isEmpty(AD_ID_r_N_admob)) {
                pr admobConfig = new pr(AD_ID_r_N_admob);
                ((Bundle) admobConfig.w).putString("adh_id", AD_ID_r_N_admob);
                ((Bundle) admobConfig.w).putString("ads_id", AD_ID_r_N_admob);
                adConfigList.add(new AdConfig(AdEventReporter.adapterName, "m", admobConfig));
            }

            String AD_ID_r_N_mint = "ca-app-pub-0000000000000000/3333333333";
            if (!TextUtils.isEmpty(AD_ID_r_N_mint)) {
                pr mintConfig = new pr(AD_ID_r_N_mint);
                ((Bundle) mintConfig.w).putString("adh_id", AD_ID_r_N_mint);
                ((Bundle) mintConfig.w).putString("ads_id", AD_ID_r_N_mint);
                adConfigList.add(new AdConfig(AdEventReporter.adapterName, "r", mintConfig));
            }

            String AD_ID_r_N_ams = "/00000000000/ad_unit/placeholder";
            if (!TextUtils.isEmpty(AD_ID_r_N_ams)) {
                pr amsConfig = new pr(AD_ID_r_N_ams);
                adConfigList.add(new AdConfig(AdClassNames.nativeClassName, "r", amsConfig));
            }

            String noneBundleDefault = "";
            pr noneConfig = new pr(noneBundleDefault);
            adConfigList.add(new AdConfig(AdPlatformType.adapterName, "n", noneConfig));

            // Remote or default ordering is used only when there is no key; when a key is present,
            // that string orders the same list directly.
            if (TextUtils.isEmpty(key)) {
                // When isBuildNotExpired returns true, every candidate added above is removed, so
                // applyAdOrder and addAll then work on an empty list.
                if (AppUtils.Companion.isBuildNotExpired(activity)) {
                    adConfigList.clear();
                }

                String sources = null;
                String adConfig = RemoteConfig.getAdConfig(activity, null);

                // An empty config string skips parsing and leads to the default order.
                if (!adConfig.equals("")) {
                    try {
                        JSONObject json = new JSONObject(adConfig);
                        // If neither key exists, sources stays null and the default order applies.
                        if (!json.has("R_N_ExitApp")) {
                            configKey = "AD_R_N";
                        }

                        if (json.has(configKey)) {
                            String value = json.getString(configKey);

                            JSONArray configItems = new JSONArray(value);
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < configItems.length(); i++) {
                                // A bad entry, such as a non-numeric percent or nothing after the
                                // colon, is skipped on its own; later entries are still read.
                                try {
                                    String itemPoolItem = configItems.getString(i);

                                    // "source:percent" keeps the source with the given chance
                                    if (itemPoolItem.contains(":")) {
                                        String[] arr = TextUtils.split(itemPoolItem, ":");
                                        int percent = Integer.parseInt(arr[1].trim());
                                        // nextInt(100)+1 is uniform over 1 to 100. So "a-n-h:30"
                                        // is kept on rolls 1 to 30, a 30% chance; a percent of 0
                                        // never keeps the source and 100 or more always does. A
                                        // new Random is made for each entry.
                                        if (new Random().nextInt(100) + 1 <= percent) {
                                            jsonArray.put(arr[0].trim());
                                        }
                                    } else {
                                        jsonArray.put(itemPoolItem);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // If every entry is dropped, this is "[]", which is not empty, so the
                            // default order below is skipped. The defaults apply only when the
                            // config is empty, has neither key, or fails to parse before this
                            // line.
                            sources = jsonArray.toString();
                        }
                    } catch (Exception e) {
                        // A malformed config object or value array ends up here with sources still
                        // null.
                        e.printStackTrace();
                    }
                }

                // Default order of the ad sources
                if (TextUtils.isEmpty(sources)) {
                    JSONArray defaultSources = new JSONArray();
                    defaultSources.put("a-n-h");
                    defaultSources.put("f-n-h");
                    try {
                        // "vk" is inserted third only for the Russian locale language, giving
                        // a-n-h, f-n-h, vk, a-n-m, a-n-r, f-n-r, s; any other language gets the
                        // other six entries.
                        if (activity.getResources().getConfiguration().locale.getLanguage().equals("ru")) {
                            defaultSources.put("vk");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    defaultSources.put("a-n-m");
                    defaultSources.put("a-n-r");
                    defaultSources.put("f-n-r");
                    defaultSources.put("s");
                    sources = defaultSources.toString();
                }
                BaseFragment.applyAdOrder(sources, adConfigList);
            } else {
                BaseFragment.applyAdOrder(key, adConfigList);
            }

            adCallbackList.addAll(adConfigList);

            // Loading holds the shared AdLoader's monitor, so other threads that lock it cannot
            // interleave with this call.
            synchronized (adLoader) {
                adLoader.loadAds(activity, null, adCallbackList, false, false);
            }
        }

        // This step runs whether or not ads were preloaded above. When getSplashAdJustLoad2 is
        // true, no ad is shown here and the guide flag set by initParams picks the destination.
        // Otherwise SplashAdCallback receives the outcome of AdManager.showAd.
        if (AppPreferences.INSTANCE.getSplashAdJustLoad2()) {
            if (showGuideOnAdClose) {
                activity.goToNewUserGuide();
            } else {
                activity.goToMain();
            }
        } else {
            AdManager.getInstance().showAd(activity, new SplashAdCallback(activity));
        }
    }

    /**
     * Requests window feature 1 and sets system UI flag 4 on the decor view. A failure there is
     * only logged, so the layout id is still returned.
     */
    @Override
    public int getLayoutId() {
        try {
            this.requestWindowFeature(1);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_splash;
    }

    /**
     * Launch-time setup, in this order: legacy migration on this thread, a workout-day load with
     * an SDK fallback, copying the default live-action videos, the guide decision, background
     * reminder setup, audio download, a 100 ms delayed task, source detection from the intent
     * action, permission-guide and billing checks, and finally the first-stage progress duration.
     */
    @Override
    public void initParams() {
        // Moves the settings of the older app version over once
        @DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$initData$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
        final class MigrateLegacyDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scope, Object continuation) {
                // invoke builds a fresh task and calls invokeSuspend directly, so the migration
                // runs on the caller's thread with no dispatcher.
                MigrateLegacyDataTask task = new MigrateLegacyDataTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    kotlin.ResultKt.throwOnFailure(result);
                    SplashActivity activity = SplashActivity.this;
                    SelviRen legacyPrefs = SelviRen.INSTANCE;
                    KProperty<Object>[] legacyProperties = SelviRen.properties;
                    // The copy runs only when the legacy isNewUser value is not "yes" and legacy
                    // hasUpdatedSp is false. hasUpdatedSp is set true as the very last step, so a
                    // throw anywhere earlier leaves it false and the whole copy is tried again on
                    // the next launch. That throw passes through sneakyThrow unchanged, including
                    // checked ones such as JSONException, and leaves initParams.
                    if (!Intrinsics.areEqual((String) ((AbstractPref) SelviRen.isNewUser).getValue(legacyPrefs, legacyProperties[1]), "yes")) {
                        if (!(Boolean) ((AbstractPref) SelviRen.hasUpdatedSp).getValue(legacyPrefs, legacyProperties[0])) {
                            // Marking the user as not new and the guide as complete means the
                            // guide check later in initParams sends a migrated user to the guide
                            // only when getAlwaysShowNewUserGuide2 is true.
                            AppPreferences preferences = AppPreferences.INSTANCE;
                            KProperty<Object>[] properties = AppPreferences.p;
                            ((AbstractPref) AppPreferences.isNewUserPref).setValue(preferences, properties[19], Boolean.FALSE);
                            preferences.setHasGuideComplete(true);
                            preferences.setIndexLevelBody(((Number) ((AbstractPref) SelviRen.tagLevelPos).getValue(legacyPrefs, legacyProperties[18])).intValue());
                            preferences.setGuideAndIndexType(1L);
                            boolean soundOn = (Boolean) ((AbstractPref) SelviRen.hasShowReminderDialog).getValue(legacyPrefs, legacyProperties[2]);
                            ((AbstractPref) AppPreferences.hasShowFirstReminderDialogPref).setValue(preferences, properties[17], soundOn);
                            HealthPrefs.setGender(((Number) ((AbstractPref) SelviRen.userGender).getValue(legacyPrefs, legacyProperties[13])).intValue());
                            AbstractPref weightRecords = (AbstractPref) SelviRen.dataWeight;
                            // Weights are copied only when the legacy list is not "[]". The record
                            // with the largest date then sets the last, start and goal weights.
                            if (!Intrinsics.areEqual((String) weightRecords.getValue(legacyPrefs, legacyProperties[10]), "[]")) {
                                HealthPrefs.setWeights2((String) weightRecords.getValue(legacyPrefs, legacyProperties[10]));
                                long latestDate = 0L;
                                UserWeightInfo latest = null;
                                // Only dates above 0 can be chosen, and on equal dates the first
                                // record read wins. For example, records dated 5 and 9 pick the
                                // one dated 9, and its weight minus convertWeight(5.0, 1) becomes
                                // the goal.
                                for (UserWeightInfo info : HealthDataManager.INSTANCE.getWeightRecords()) {
                                    if (info.getDate() > latestDate) {
                                        latestDate = info.getDate();
                                        latest = info;
                                    }
                                }
                                if (latest != null) {
                                    HealthPrefs.setLastInputWeightValue2((float) latest.getWeight());
                                    HealthPrefs.setWeightStart(HealthPrefs.getLastInputWeightValue2());
                                    HealthPrefs.setWeightGoal(HealthPrefs.getLastInputWeightValue2() - (float) UnitConverter.convertWeight(5.0, 1));
                                    DailySp.instance.setHasUnlockWeight(true);
                                }
                            }
                            HealthPrefs.setWeightUnit(((Number) ((AbstractPref) SelviRen.weightUnit).getValue(legacyPrefs, legacyProperties[9])).intValue());
                            HealthPrefs.setLastInputHeightValue(((Number) ((AbstractPref) SelviRen.lastInputHeight).getValue(legacyPrefs, legacyProperties[12])).floatValue());
                            HealthPrefs.setHeightUnit(((Number) ((AbstractPref) SelviRen.heightUnit).getValue(legacyPrefs, legacyProperties[11])).intValue());
                            HealthPrefs.setBirthday(((Number) ((AbstractPref) SelviRen.userBirthDate).getValue(legacyPrefs, legacyProperties[14])).longValue());
                            TimeUtils.setLanguageIndex(activity, ((Number) ((AbstractPref) SelviRen.languageIndex).getValue(legacyPrefs, legacyProperties[3])).intValue());
                            GoogleFitAuthHelper.setGoogleFitOption(activity, (Boolean) ((AbstractPref) SelviRen.googleFitOption).getValue(legacyPrefs, legacyProperties[4]));
                            GoogleFitAuthHelper.setGoogleFitAuthed(activity, (Boolean) ((AbstractPref) SelviRen.googleFitAuthed).getValue(legacyPrefs, legacyProperties[5]));
                            GoogleFitManager.setLastUpdateTime(activity, ((Number) ((AbstractPref) SelviRen.googleFitLastUpdateTime).getValue(legacyPrefs, legacyProperties[6])).longValue());
                            WorkoutSp workoutSp = WorkoutSp.instance;
                            boolean reminderInitialized = (Boolean) ((AbstractPref) SelviRen.hasSetDefReminder).getValue(legacyPrefs, legacyProperties[7]);
                            ((AbstractPref) WorkoutSp.hasSetDefReminderPref).setValue(workoutSp, WorkoutSp.propertyDelegates[4], reminderInitialized);
                            workoutSp.setHasSetReminder((Boolean) ((AbstractPref) SelviRen.hasSetReminderManually).getValue(legacyPrefs, legacyProperties[8]));
                            ReminderStore.saveRemindersJson(activity, (String) ((AbstractPref) SelviRen.reminders).getValue(legacyPrefs, legacyProperties[15]));
                            ReminderStore.saveRemindersNum(activity, ((Number) ((AbstractPref) SelviRen.remindersNum).getValue(legacyPrefs, legacyProperties[16])).intValue());
                            String progressJson = (String) ((AbstractPref) SelviRen.exerciseProgress).getValue(legacyPrefs, legacyProperties[20]);
                            // Level 0 maps to workout 100001, 1 to 100002 and 2 to 100003. Any
                            // other level, or a missing one (which optInt reads as 0), maps to
                            // 100001. A missing day or progress is read as 0.
                            if (progressJson.length() > 0) {
                                JSONArray array = new JSONArray(progressJson);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    int level = object.optInt("level");
                                    long workoutId = 100001L;
                                    if (level != 0) {
                                        if (level != 1) {
                                            if (level == 2) {
                                                workoutId = 100003L;
                                            }
                                        } else {
                                            workoutId = 100002L;
                                        }
                                    }
                                    WorkoutProgressSp.saveProgress(workoutId, object.optInt("day"), object.optInt("progress"), 100);
                                }
                            }
                            HealthDataManager.syncAll(activity);
                            ((AbstractPref) SelviRen.hasUpdatedSp).setValue(legacyPrefs, legacyProperties[0], Boolean.TRUE);
                        }
                    }
                    return Unit.INSTANCE;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            public MigrateLegacyDataTask(Continuation<? super MigrateLegacyDataTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new MigrateLegacyDataTask((Continuation) continuation);
            }

            // The generic throws type lets the caught Throwable be rethrown as it is from a method
            // that declares no checked exceptions. The method never returns, so the throw at the
            // call site is never reached.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // Runs to completion here, so the guide check below reads the values the migration writes.
        new MigrateLegacyDataTask(null).invoke(null, null);

        try {
            AppConfig appConfig = AppConfig.getInstance();
            // On any failure, including Errors, SdkInitializer.init runs instead. WorkoutPlanUtils.loadWorkoutDay is not
            // retried.
            WorkoutPlanUtils.loadWorkoutDay(appConfig, 100001L, 0);
        } catch (Throwable e) {
            e.printStackTrace();
            SdkInitializer.init(this);
        }

        // isLiveActionVideoCopied is asked with true for the man set and false for the woman set.
        // Each missing set starts a VideoDownloadTask on a new thread that writes into its folder
        // under getFilesDir. Both blocks use the one static LiveActionVideoManager, created here
        // when first needed, so if both run, its listener ends up as the WomanVideoListener.
        if (!DateTimeUtils.isLiveActionVideoCopied(this, true)) {
            if (LiveActionVideoManager.instance == null) {
                LiveActionVideoManager.instance = new LiveActionVideoManager(this);
            }

            LiveActionVideoManager liveActionManager = LiveActionVideoManager.instance;
            // The path is built from getFilesDir, File.separator and "exercise_liveaction_man",
            // and the directory is created if absent before its absolute path goes to the download
            // task.
            String fullAndroidFilePath = StringAppender.appendBoth(new StringBuilder().append(getFilesDir()), File.separator, "exercise_liveaction_man");

            File file30 = new File(fullAndroidFilePath);
            if (!file30.exists()) {
                file30.mkdirs();
            }

            String fullAndroidFileFolderName = file30.getAbsolutePath();

            File file31 = new File(fullAndroidFileFolderName);
            if (!file31.exists()) {
                file31.mkdirs();
            }

            String androidGifPath = file31.getAbsolutePath();

            new Thread(new VideoDownloadTask(liveActionManager, "default_video/man", androidGifPath)).start();
            liveActionManager.listener = new ManVideoListener(this);
        }

        if (!DateTimeUtils.isLiveActionVideoCopied(this, false)) {
            if (LiveActionVideoManager.instance == null) {
                LiveActionVideoManager.instance = new LiveActionVideoManager(this);
            }

            LiveActionVideoManager liveActionManager4 = LiveActionVideoManager.instance;
            String exerciseDownloadExtractPath = StringAppender.appendBoth(new StringBuilder().append(getFilesDir()), File.separator, "exercise_liveaction_woman");

            File file4 = new File(exerciseDownloadExtractPath);
            if (!file4.exists()) {
                file4.mkdirs();
            }

            String exerciseUnzipFolder2 = file4.getAbsolutePath();

            File file40 = new File(exerciseUnzipFolder2);
            if (!file40.exists()) {
                file40.mkdirs();
            }

            String androidGifPath = file40.getAbsolutePath();

            new Thread(new VideoDownloadTask(liveActionManager4, "default_video/woman", androidGifPath)).start();
            liveActionManager4.listener = new WomanVideoListener(this);
        }

        AppPreferences preferences = AppPreferences.INSTANCE;
        KProperty<Object>[] properties = AppPreferences.p;
        // The guide is due when getAlwaysShowNewUserGuide2 is true, when the guide is not
        // complete, or when the user is still marked new.
        boolean alwaysShowNewUserGuide = preferences.getAlwaysShowNewUserGuide2()
                || !(Boolean) ((AbstractPref) AppPreferences.hasGuideCompletePref).getValue(preferences, properties[20])
                || (Boolean) ((AbstractPref) AppPreferences.isNewUserPref).getValue(preferences, properties[19]);
        showGuideOnAdClose = false;
        // Clearing isNewUser means later launches show the guide again only while it is incomplete
        // or the always-show flag is set.
        if (alwaysShowNewUserGuide) {
            ((AbstractPref) AppPreferences.isNewUserPref).setValue(preferences, properties[19], Boolean.FALSE);
            showGuideOnAdClose = true;

            // Audio preparation and pedometer setup run on Dispatchers.IO in the lifecycle scope,
            // and only when the guide is due. A launch failure is logged and does not stop
            // initParams.
            try {
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashPrefetchTask(this, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppRouter.INSTANCE.init();

        // Sets up the default reminder on first start
        @DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$initData$3", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
        final class ReminderSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scope, Object continuation) {
                ReminderSetupTask task = new ReminderSetupTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                SplashActivity activity = SplashActivity.this;
                WorkoutSp workoutSp = WorkoutSp.instance;
                // The default reminder is added only when no reminders exist, but the flag is set
                // true either way, so a user who already has reminders never gets the default
                // later. reschedule runs on every launch, and runs an extra time right after a
                // default is added.
                if (!workoutSp.getHasSetDefaultReminder()) {
                    if (ReminderHelper.getReminders(true).isEmpty()) {
                        ReminderStore.addReminder(activity, new ReminderItem(20, 30), false);
                        ReminderScheduler.reschedule(activity);
                        ReminderStore.saveLastUpdateTime(activity, -1L);
                    }
                    ((AbstractPref) WorkoutSp.hasSetDefReminderPref).setValue(workoutSp, WorkoutSp.propertyDelegates[4], Boolean.TRUE);
                }
                ReminderScheduler.reschedule(SplashActivity.this);
                return Unit.INSTANCE;
            }

            public ReminderSetupTask(Continuation<? super ReminderSetupTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ReminderSetupTask((Continuation) continuation);
            }
        }
        // Runs on Dispatchers.IO in the lifecycle scope, so initParams continues without waiting
        // for reminder setup.
        kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReminderSetupTask(null));

        Intent notificationIntent = getIntent();
        if (notificationIntent != null && notificationIntent.getBooleanExtra("from_notification", false)) {
            NotificationHelper.cancelNotification(this);
        }

        // If the first download throws an Exception, AccountHelper.appContext is set to the
        // application context and the download is tried once more. A second failure is not caught
        // and leaves initParams.
        try {
            WorkoutDownloadHelper.downloadAllAudio(this);
        } catch (Exception e) {
            AccountHelper.appContext = getApplicationContext();
            WorkoutDownloadHelper.downloadAllAudio(this);
        }

        // onDestroy's removeCallbacksAndMessages drops this if the activity dies within 100 ms.
        handler.postDelayed(new ActivityRunnable(this, 2), 100L);

        // With no action, or with one that matches neither, fromSource stays 0 and goToMain uses
        // page type 0.
        if (getIntent() != null && getIntent().getAction() != null) {
            if (Intrinsics.areEqual(DateTimeUtils.intentAction(this, "action_add_drink"), getIntent().getAction())) {
                fromSource = 2;
            }
            if (Intrinsics.areEqual(DateTimeUtils.intentAction(this, "MainIntent"), getIntent().getAction())) {
                fromSource = 1;
            }
        }

        // Errors as well as Exceptions from the permission-guide check are logged and ignored, so
        // the rest of initParams still runs.
        try {
            PermissionGuideUtils.getInstance(this).needsGuide(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        BillingHelper.checkSupport(this);
        BillingHelper.queryBillingInfoDefault(this, null, 2);

        // The splash duration depends on the country group of the user
        TimeUtils timeUtils7 = TimeUtils.INSTANCE;
        long parseLong;

        // Groups are: us, ca, jp and kr use splash_group1_time_millis; in, ru, iq, br and tr use
        // group2; eg, mx, id, ar and uz use group3; any other country uses group4. Each key
        // defaults to "15000", and a null or empty value also falls back to 15000. A non-numeric
        // value makes Long.parseLong throw NumberFormatException, which initParams does not catch.
        if (!AccountHelper.isCountry(timeUtils7, this, "us") && !AccountHelper.isCountry(timeUtils7, this, "ca")
                && !AccountHelper.isCountry(timeUtils7, this, "jp") && !AccountHelper.isCountry(timeUtils7, this, "kr")) {
            if (!AccountHelper.isCountry(timeUtils7, this, "in") && !AccountHelper.isCountry(timeUtils7, this, "ru")
                    && !AccountHelper.isCountry(timeUtils7, this, "iq") && !AccountHelper.isCountry(timeUtils7, this, "br")
                    && !AccountHelper.isCountry(timeUtils7, this, "tr")) {
                if (!AccountHelper.isCountry(timeUtils7, this, "eg") && !AccountHelper.isCountry(timeUtils7, this, "mx")
                        && !AccountHelper.isCountry(timeUtils7, this, "id") && !AccountHelper.isCountry(timeUtils7, this, "ar")
                        && !AccountHelper.isCountry(timeUtils7, this, "uz")) {
                    String splashGroup4TimeMillis = RemoteConfig.getString("splash_group4_time_millis", "15000");
                    if (splashGroup4TimeMillis != null && splashGroup4TimeMillis.length() != 0) {
                        parseLong = Long.parseLong(splashGroup4TimeMillis);
                    } else {
                        parseLong = Long.parseLong("15000");
                    }
                } else {
                    String splashGroup3TimeMillis = RemoteConfig.getString("splash_group3_time_millis", "15000");
                    if (splashGroup3TimeMillis != null && splashGroup3TimeMillis.length() != 0) {
                        parseLong = Long.parseLong(splashGroup3TimeMillis);
                    } else {
                        parseLong = Long.parseLong("15000");
                    }
                }
            } else {
                String splashGroup2TimeMillis = RemoteConfig.getString("splash_group2_time_millis", "15000");
                if (splashGroup2TimeMillis != null && splashGroup2TimeMillis.length() != 0) {
                    parseLong = Long.parseLong(splashGroup2TimeMillis);
                } else {
                    parseLong = Long.parseLong("15000");
                }
            }
        } else {
            String splashGroup1TimeMillis = RemoteConfig.getString("splash_group1_time_millis", "15000");
            if (splashGroup1TimeMillis != null && splashGroup1TimeMillis.length() != 0) {
                parseLong = Long.parseLong(splashGroup1TimeMillis);
            } else {
                parseLong = Long.parseLong("15000");
            }
        }

        // Only a third of the configured time goes to the first 0-to-60 stage in initViews: 15000
        // gives 5000 ms, and 10000 gives 3333 ms after integer division.
        progressDurationMillis = parseLong / 3;
    }

    /**
     * Stops early behind a dialog when free internal storage is under 10 MB or Decoder.loaded is
     * false. Otherwise it starts the first progress stage, the logo animations, and a task posted
     * one second later.
     */
    @Override
    public void initViews() {
        float freeMegabytes = 0;

        try {
            // Bytes divided twice by 1024 give megabytes; for example, 5,242,880 bytes gives 5.0.
            // If StatFs fails, the value stays 0 before rounding, which is below the 10 MB limit.
            freeMegabytes = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / 1024.0F / 1024.0F;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        double availableMegabytes = MathUtils.roundFloatToPlaces(freeMegabytes, 2);
        // Under 10 MB nothing else in initViews runs: there is no progress animation and no
        // delayed post. What happens after dismissal is up to SplashDismissListener.
        if (availableMegabytes < 10.0) {
            try {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);

                String result = getString(R.string.phone_memery_low, String.valueOf(availableMegabytes));

                builder.setMessage(result);

                builder.setPositiveButton(getString(R.string.action_ok), null);
                SplashDismissListener splashDismissListener = new SplashDismissListener(this);
                builder.setOnDismissListener(splashDismissListener);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        int interfaceTest = 1;
        // When Decoder.loaded is false, an analytics event is logged, a non-cancelable dialog
        // offers the store page or cancel, and initViews returns through the interfaceTest flag.
        if (!Decoder.loaded) {

            Analytics.logEvent(getApplicationContext(), "load zoe error", getPackageName());

            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

            int reinstall = R.string.reinstall_tip;

            builder2.setMessage(reinstall);

            int actionOk = R.string.action_ok;

            String url = "https://play.google.com/store/apps/details?id=zalledex.armworkoutformen.armexercises";
            OpenStoreListener openStoreListener = new OpenStoreListener(url, this);
            builder2.setPositiveButton(actionOk, openStoreListener);

            int actionCancel = R.string.action_cancel;

            CancelListener cancelListener = new CancelListener();
            builder2.setNegativeButton(actionCancel, cancelListener);

            builder2.setCancelable(false);

            builder2.show();

            interfaceTest = 0;
        }
        if (interfaceTest == 0) {
            return;
        }

        Analytics.logEvent(this, "splash_show", "");

        try {
            // On API 28 and later, the cutout mode and window flag are set first. The system UI
            // visibility flags that follow apply on every version, and failures are only logged.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                getWindow().addFlags(67108864);
                getWindow().setAttributes(attributes);
            }

            getWindow().getDecorView().setSystemUiVisibility(4098);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ProgressBar splashProgressBar = (ContentLoadingProgressBar) findCachedViewById(R.id.cl_pb_splash);

        // Posting through the bar runs the DelayedRunnable on the UI thread once the view can
        // process its queue.
        if (splashProgressBar != null) {
            splashProgressBar.post(new DelayedRunnable(splashProgressBar, 0));
        }

        // Any earlier animator is detached and cancelled first, so its end listener cannot start
        // another stage when cancel notifies the end.
        ObjectAnimator animator = progressAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }

        ObjectAnimator runningAnimator = progressAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

        // First stage: 0 to 60 over progressDurationMillis, with SplashProgressFirstStep running
        // from the end listener. With the default 15000 group time, for example, the bar reaches
        // 60 after 5000 ms.
        ObjectAnimator objectAnimatorres = ObjectAnimator.ofInt(
                (ContentLoadingProgressBar) findCachedViewById(R.id.cl_pb_splash),
                "pb",
                new int[]{0, 60}
        );

        objectAnimatorres.setDuration(progressDurationMillis);
        objectAnimatorres.setRepeatCount(0);

        SplashProgressFirstStep splashProgressFirstStep1 = new SplashProgressFirstStep(this);
        AnimatorEndListener animatorEndListenerDelegate = new AnimatorEndListener(splashProgressFirstStep1);
        objectAnimatorres.addListener(animatorEndListenerDelegate);

        SplashProgressUpdater splashProgressTicker = new SplashProgressUpdater(this);
        objectAnimatorres.addUpdateListener(splashProgressTicker);

        objectAnimatorres.start();
        progressAnimator = objectAnimatorres;

        // Each view gets a slide animation from its anim resource, then an alpha fade to 1: 1000
        // ms for both text images and 1500 ms for the icon. Every view is looked up through the
        // cache and skipped when absent.
        ImageView textArm = (ImageView) findCachedViewById(R.id.text_arm);
        if (textArm != null) {
            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_move_up);
            textArm.startAnimation(textAnimation);
        }

        ImageView textWorkout = (ImageView) findCachedViewById(R.id.text_workout);
        if (textWorkout != null) {
            Animation textWorkoutAnim = AnimationUtils.loadAnimation(this, R.anim.splash_move_down);
            textWorkout.startAnimation(textWorkoutAnim);
        }

        ImageView splashVerticalBar = (ImageView) findCachedViewById(R.id.splash_vertical_bar);
        if (splashVerticalBar != null) {
            Animation splashLineMoveDown = AnimationUtils.loadAnimation(this, R.anim.splash_line_move_down);
            splashVerticalBar.startAnimation(splashLineMoveDown);
        }

        ImageView splashArmTextView = (ImageView) findCachedViewById(R.id.text_arm);

        if (splashArmTextView != null) {
            ViewPropertyAnimator animateArm = splashArmTextView.animate();
            if (animateArm != null) {
                ViewPropertyAnimator alphaArm = animateArm.alpha(1f);
                if (alphaArm != null) {
                    ViewPropertyAnimator durationArm = alphaArm.setDuration(1000L);
                    if (durationArm != null) {
                        durationArm.start();
                    }
                }
            }
        }

        ImageView splashWorkoutTextView = (ImageView) findCachedViewById(R.id.text_workout);

        if (splashWorkoutTextView != null) {
            ViewPropertyAnimator animateWorkout = splashWorkoutTextView.animate();
            if (animateWorkout != null) {
                ViewPropertyAnimator alphaWorkout = animateWorkout.alpha(1f);
                if (alphaWorkout != null) {
                    ViewPropertyAnimator durationWorkout = alphaWorkout.setDuration(1000L);
                    if (durationWorkout != null) {
                        durationWorkout.start();
                    }
                }
            }
        }

        ImageView splashLeapIcon = (ImageView) findCachedViewById(R.id.leap_icon);

        if (splashLeapIcon != null) {
            ViewPropertyAnimator animateLeap = splashLeapIcon.animate();
            if (animateLeap != null) {
                ViewPropertyAnimator alphaLeap = animateLeap.alpha(1f);
                if (alphaLeap != null) {
                    ViewPropertyAnimator durationLeap = alphaLeap.setDuration(1500L);
                    if (durationLeap != null) {
                        durationLeap.start();
                    }
                }
            }
        }

        // Posted one second after the views start animating; onDestroy removes it if it is still
        // pending.
        DelayedRunnable adsLoader = new DelayedRunnable(this, 1);
        handler.postDelayed(adsLoader, 1000L);
    }

    /**
     * Opens MainActivity with main_from_page "from_splash", a page type and fromSource, then
     * finishes. pageType is 2 when fromSource is 1 or 2, and 0 otherwise, but becomes 3 when the
     * launch intent has from_tts_activity set to true. For example, fromSource 1 with that extra
     * gives 3.
     */
    public final void goToMain() {
        goMainPending = false;

        // hasGone is shared with goToNewUserGuide, so only the first navigation call in this
        // instance opens a screen; later calls from ad callbacks or runnables return here.
        if (hasGone) {
            return;
        }

        hasGone = true;
        // Set only on this path, not on the guide path.
        mainLaunched = true;

        int source = fromSource;
        int pageType = source != 1 && source != 2 ? 0 : 2;

        Intent intent3 = getIntent();

        if (intent3 != null && intent3.getBooleanExtra("from_tts_activity", false)) {
            pageType = 3;
        }

        // Detached before the next screen starts, so AdManager stops delivering callbacks to this
        // finishing activity.
        AdManager.getInstance().listener = null;

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("main_from_page", "from_splash");
        intent.putExtra("page", pageType);
        intent.putExtra("from", fromSource);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same guard and listener detach as goToMain, but opens NewUserGuideActivity with no
     * extras and leaves mainLaunched unchanged.
     */
    public final void goToNewUserGuide() {
        goMainPending = false;

        if (hasGone) {
            return;
        }

        hasGone = true;

        AdManager.getInstance().listener = null;

        Intent intent = new Intent(this, NewUserGuideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Registers this activity's ad listener and starts the splash-ad request only on a fresh
     * start. After recreation savedInstanceState is non-null, so the request block is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous listener is also kept in adListener so onDestroy can check whether
        // AdManager still holds it.
        AdManager.getInstance().listener = adListener = new AdListener() {
            @Override
            public void onAdClosed(Context context) {
                // A closed ad uses the same static guide flag as loadAdsAndNavigate to pick the
                // destination.
                if (SplashActivity.showGuideOnAdClose) {
                    SplashActivity.this.goToNewUserGuide();
                } else {
                    SplashActivity.this.goToMain();
                }
            }

            @Override
            public void onAdLoaded(Context context, GuideConfigProvider guideConfig) {
                SplashActivity splash2act = SplashActivity.this;

                // Seconds since AdTimer.startTime, which is set further down in this method. For
                // example, 12,345 ms gives 12, logged as the country code followed by "&12".
                long elapsedSeconds = (System.currentTimeMillis() - AdTimer.startTime) / 1000L;

                String elapsedStr = CountryResolver.INSTANCE.getCountryCode(splash2act) + "&" + elapsedSeconds;
                Analytics.logEvent(splash2act, "ad_int_new_load", elapsedStr);

                // launchWhenResumed holds the animation until the activity is at least resumed, so
                // a load that arrives while paused finishes the bar on return.
                AppUtils.getLifecycleScope(SplashActivity.this).launchWhenResumed(new AdLoadedShowTask(SplashActivity.this, null));
            }

            @Override
            public void onAdClicked(Context context, GuideConfigProvider provider) {
            }

            @Override
            public void onAdFailed(AdError error) {
                // A failure ends the same way as a load: the bar runs on to 100.
                AppUtils.getLifecycleScope(SplashActivity.this).launchWhenResumed(new AdLoadFailedTask(SplashActivity.this, null));
            }
        };

        // Set after the listener is created but before any request, so onAdLoaded measures from
        // here.
        AdTimer.startTime = System.currentTimeMillis();

        String detail = CountryResolver.INSTANCE.getCountryCode(this);
        Analytics.logEvent(this, "ad_int_new_req", detail);

        if (savedInstanceState == null) {
            AdManager adManager = AdManager.getInstance();
            // AdManager state is read and updated under its monitor.
            synchronized (adManager) {
                boolean showAd = ff_2.k();

                // When ff_2.k() is false, the listener set just above receives onAdFailed, so the
                // bar still runs to 100 through AdLoadFailedTask.
                if (!showAd) {
                    AdFullListener listener = adManager.listener;
                    if (listener != null) {
                        listener.onAdFailed(new AdError("!AdUtils.showAds(context)", 1));
                    }
                } else {
                    SplashAdLoader splashLoader = adManager.splashAd;
                    boolean hasAd;
                    if (splashLoader != null) {
                        AdController controller = splashLoader.loader;
                        // A loaded ad is usable only while its age is within ad_expired_time,
                        // 1800000 ms by default. An ad loaded 1,200,000 ms ago is reused; one
                        // loaded 2,400,000 ms ago is released and a new request follows.
                        if (controller != null ? controller.isLoaded() : false) {
                            long elapsed = System.currentTimeMillis() - adManager.lastLoadTime;
                            String expiredTime = RemoteConfig.getString("ad_expired_time", "1800000");
                            if (elapsed <= (expiredTime != null && expiredTime.length() != 0 ? Long.parseLong(expiredTime)
                                    : Long.parseLong("1800000"))) {
                                hasAd = true;
                            } else {
                                adManager.release(this);
                                hasAd = false;
                            }
                        } else {
                            hasAd = false;
                        }
                    } else {
                        hasAd = false;
                    }

                    // An ad that is already usable is reported through onAdFailed with
                    // "hasAd(context)", which also leads to the 100 stage instead of a new load.
                    if (hasAd) {
                        AdFullListener listenerUnavailable = adManager.listener;
                        if (listenerUnavailable != null) {
                            listenerUnavailable.onAdFailed(new AdError("hasAd(context)", 1));
                        }
                    } else {
                        // A lastRequestTime of 0 means no earlier request and skips this check.
                        // When the earlier request is older than ad_request_interval (1800000 ms
                        // by default), the old state is released before loading again.
                        if (adManager.lastRequestTime != 0L) {
                            long elapsed = System.currentTimeMillis() - adManager.lastRequestTime;
                            String requestInterval = RemoteConfig.getString("ad_request_interval", "1800000");
                            if (elapsed > (requestInterval != null && requestInterval.length() != 0 ? Long.parseLong(requestInterval)
                                    : Long.parseLong("1800000"))) {
                                adManager.release(this);
                            }
                        }
                        (adManager.splashAd = new SplashAdLoader()).load(this, new AdListenerAdapter(adManager, this));
                        // Stamped after load is called, so the next interval check measures from
                        // this request.
                        adManager.lastRequestTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the 100 ms and 1000 ms runnables if they have not run yet.
        handler.removeCallbacksAndMessages(null);
        // The listener is cleared only if it is still this instance's, so a newer SplashActivity's
        // listener is left in place.
        if (AdManager.getInstance().listener == adListener) {
            AdManager.getInstance().listener = null;
        }

        ObjectAnimator animator = progressAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ConstraintLayout lyRootAnimateCancel = (ConstraintLayout) findCachedViewById(R.id.ly_root);
        lyRootAnimateCancel.animate().cancel();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here and resuming in onResume keep the stage's progress, so time in the
        // background does not count toward the stage duration.
        ObjectAnimator animator = progressAnimator;
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Keys missing from the bundle keep the current values. Restoring hasGone stops a
        // recreated instance from navigating a second time.
        goMainPending = savedInstanceState.getBoolean("goMain", goMainPending);
        hasGone = savedInstanceState.getBoolean("hasGone", hasGone);
    }

    @Override
    public void onResume() {
        // Exceptions from super.onResume or from resuming the animator are logged and swallowed.
        try {
            super.onResume();

            ObjectAnimator animator = progressAnimator;
            if (animator != null && animator.isPaused()) {
                ObjectAnimator pausedAnimator = progressAnimator;
                if (pausedAnimator != null) {
                    pausedAnimator.resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These are the values onRestoreInstanceState reads back under the same keys.
        outState.putBoolean("goMain", goMainPending);
        outState.putBoolean("hasGone", hasGone);
        super.onSaveInstanceState(outState);
    }

    /**
     * A null result is not stored, so a view missing now is looked up again on the next call.
     * Found views stay cached for the activity's life, since nothing in this class clears the map.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> viewCache7 = viewCache;

        View cachedView = viewCache7.get(viewId);
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            if (cachedView != null) {
                viewCache7.put(viewId, cachedView);
            }
        }
        return cachedView;
    }
}

/*
 * Runs a workout session on top of WorkoutActivity, which drives the steps and calls the factory
 * and hook methods here. createWorkoutState reads the workout_id and workout_day extras and loads
 * the day plan; initWorkoutState then logs the start, saves the workout as the last one, checks
 * whether voice audio for every exercise is on disk, queues audio through loadNextWorkout and
 * schedules ads. After each finished action updateActionState logs it and queues more downloads.
 * Leaving goes through ExitActivity with request 100, and the finished session is handed to
 * ExerciseResultActivity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.challenge.BaseWorkoutFragment;
import app.challenge.InfoFragment;
import app.challenge.ReadyFragment;
import app.challenge.RestFragment;

import app.dialog.ExerciseFragment;
import app.dialog.WorkoutInfoFragment;

import app.audio.AudioPrefs;
import app.audio.model.QueueState;
import app.core.ErrorToastListener;
import app.core.ToastDownloadListener;
import app.core.WorkoutDownloadHelper;
import app.ads.NativeAdCache;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.fit.VoiceConfig;
import app.fit2.GoogleFitDataManager;
import app.selviren.VideoDownloadHelper;
import app.listener.DelayedAdTask;
import app.listener.ExerciseOrientationListener;
import app.listener.InterstitialAdLoader;
import app.listener.NoOpListener;
import app.model.ActiveOption;
import app.settings.AppPreferences;
import app.style.AudioFiles;
import app.tts.AppUtils;
import app.tts.TtsInitializer;
import app.workout2.WorkoutActivity;
import download.FileDownloader;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.framework.utils.MySoundUtil;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.AccountSyncHelper;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.DayVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConfig;

import locale.LocaleConfig;

import app.permission.guide.GuideConfigProvider;

import adcontrol.AdController;

import analytics.Analytics;

import text.TextSymbols;

import permission.guide.UnitConverter;

import workout.data.SharedData;

import audio.AudioDownloaderKt;

import transition.FragmentAnimation;

import voice.AudioBackend;
import app.audio.player.BackupHelper;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.reflect.KProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExerciseActivity extends WorkoutActivity {
    public static final int defaultCode = 0;
    /**
     * Set when the exit dialog returns 301, 302 or 303; onQuitExerciseEvent then sets result code
     * 101.
     */
    public boolean quitRequested;
    /**
     * Orientation read from the configuration on the first attachBaseContext, then replaced on
     * every configuration change.
     */
    public Integer orientationCache;
    /**
     * Created in attachBaseContext and disabled in onDestroy; onDestroy assumes it is non-null.
     */
    public ExerciseOrientationListener orientationListener;

    /**
     * Action ids of the next plan day as strings, built once in updateActionState; an empty list
     * means none could be resolved and stops further attempts.
     */
    public ArrayList<String> missingActionList;

    public ExerciseActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public BaseWorkoutFragment createDefaultExerciseFragment() {
        return new ExerciseFragment();
    }

    @Override
    public Animation createFragmentAnimation(boolean enter, int nextAnim) {
        // Every fragment switch uses a FragmentAnimation of 600 ms.
        return new FragmentAnimation(nextAnim, enter, 600L);
    }

    @Override
    public SharedData createWorkoutState() {
        // These fields are set here and read by the other methods of this class; missing extras
        // leave -1 in both, and no plan for the pair yields a null state.
        workoutId = getIntent().getLongExtra("workout_id", -1L);
        workoutDay = getIntent().getIntExtra("workout_day", -1);
        AppConfig appConfig = AppConfig.getInstance();
        WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDay(appConfig, workoutId, workoutDay);
        if (workoutVo == null) {
            return null;
        }
        // ProgressSource keeps a reference to this activity, so progress is read from the current
        // workoutId and workoutDay when asked.
        return SharedData.create(this, new ExerciseActivity$ProgressSource(workoutVo, this));
    }

    @Override
    public InfoFragment createInfoFragment() {
        return new WorkoutInfoFragment();
    }

    @Override
    public ReadyFragment createDoActionFragment() {
        return new app.dialog.ReadyFragment();
    }

    @Override
    public RestFragment createRestFragment() {
        return new app.dialog.RestFragment();
    }

    @Override
    public void initWorkoutState(Bundle bundle) {
        // super runs first; the voice branch below reads workoutState without a null check, so a
        // state must exist by then.
        super.initWorkoutState(bundle);
        StatusBarUtils.setTransparentStatusBar(this, false);
        SharedData state = this.workoutState;
        QueueState names = null;
        WorkoutVo workoutVo;
        Number workoutId;
        if (state != null && (workoutVo = state.workoutVo) != null) {
            workoutId = workoutVo.getWorkoutId();
        } else {
            workoutId = null;
        }
        // With no state or plan, the start event and the last-workout preference are skipped, but
        // audio and ads still run.
        if (workoutId != null) {
            long workoutIdLoader = workoutId.longValue();
            int workoutDayLoader = workoutDay;
            String group;
            // Example: a special id with plan level 0 on day index 4 in series 1 gives B1_5; any
            // other id gives dis_ plus its last three digits, so 12345 gives dis_345.
            if (UnitConverter.isSpecialWorkout(workoutIdLoader)) {
                WorkoutScreenHelper groupHelper = WorkoutScreenHelper.INSTANCE;
                long series;
                // only workouts 100004-100006 use the second series prefix
                if (workoutIdLoader == 100001L || workoutIdLoader == 100002L || workoutIdLoader == 100003L
                        || !(workoutIdLoader == 100004L || workoutIdLoader == 100005L || workoutIdLoader == 100006L)) {
                    series = 1L;
                } else {
                    series = 2L;
                }
                if (series == 1L) {
                    group = TextSymbols.builderOf('B').append(groupHelper.getPlanLevel(workoutIdLoader) + 1).append('_').append(workoutDayLoader + 1).toString();
                } else if (series == 2L) {
                    group = TextSymbols.builderOf('D').append(groupHelper.getPlanLevel(workoutIdLoader) + 1).append('_').append(workoutDayLoader + 1).toString();
                } else {
                    group = "none";
                }
            } else {
                group = new StringBuilder("dis_").append(workoutIdLoader % 1000).toString();
            }
            Analytics.logEvent(this, "workout_start", group);
            AppPreferences appPreferences = AppPreferences.instance;
            ReadWriteProperty lastWorkoutIdDelegate = AppPreferences.lastProjectIdPref;
            KProperty<Object> property = AppPreferences.p[21];
            // The workout id is stored through preference property 21 (lastProjectIdPref).
            Long lastWorkoutId = workoutIdLoader;
            ((AbstractPref) lastWorkoutIdDelegate).setValue(appPreferences, property, lastWorkoutId);
        }
        MySoundUtil.getInstance(this);
        // With the new voice on and the TTS setting off, the backend is marked not loaded and
        // readiness is checked on disk; otherwise it is marked loaded.
        if (VoiceConfig.isNewVoiceEnabled(this) && !AppPreferences.instance.getTTSSettingSelectTTS12()) {
            AudioBackend backend = BackupHelper.backend;
            if (backend instanceof FileDownloader) {
                ((FileDownloader) backend).loaded = false;
            }
            WorkoutVo loaderWorkoutVo = this.workoutState.workoutVo;
            int dayOfWorkout = workoutDay;
            if (loaderWorkoutVo != null) {
                // Names and coach tip texts are collected in plan order; null actions, actions
                // without an ExerciseVo and null tips are skipped.
                ArrayList<String> names1 = new ArrayList<>();
                ArrayList<String> tips = new ArrayList<>();
                List<ActionListVo> dataList = loaderWorkoutVo.getDataList();
                Map<Integer, ExerciseVo> exerciseVoMap = loaderWorkoutVo.getExerciseVoMap();

                if (dataList != null && exerciseVoMap != null) {
                    for (ActionListVo actionListVo : dataList) {
                        if (actionListVo != null) {
                            ExerciseVo exerciseVo = exerciseVoMap.get(actionListVo.actionId);
                            if (exerciseVo != null) {
                                names1.add(exerciseVo.name);
                                List<GuideTips> tempList = exerciseVo.coachTips;
                                if (tempList != null) {
                                    for (GuideTips tip : tempList) {
                                        if (tip != null) {
                                            tips.add(tip.text);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Queue id is workoutId*100000 + day*1000 + 14; workout 5 on day 2 gives 502014.
                names = new QueueState(loaderWorkoutVo.getWorkoutId() * 100000 + dayOfWorkout * 1000 + 0
                        + 10 + 4, names1, tips, false);
            }
            if (names != null) {
                Iterable<String> audioNames = names.names;
                boolean ready;

                // ready only when the base package is present and every audio file exists and is not empty
                boolean checkNextFile = false;
                // The scan stops at the first missing or empty file; an empty name list counts as
                // ready when the base package is OK.
                if (AudioPrefs.isBaseZipOk(this, false)) {
                    checkNextFile = true;
                    for (String audioName : audioNames) {
                        File audioFiles = AudioFiles.getFile(this, audioName, false);
                        if (!(audioFiles.exists() && audioFiles.length() != 0L)) {
                            checkNextFile = false;
                            break;
                        }
                    }
                }
                ready = checkNextFile;
                // Only a FileDownloader backend gets the enabled flag; with no plan this check is
                // skipped and the flag keeps its old value.
                AudioBackend readyBackend = BackupHelper.backend;
                if (readyBackend instanceof FileDownloader) {
                    ((FileDownloader) readyBackend).enabled = ready;
                }
            }
        } else {
            AudioBackend backend = BackupHelper.backend;
            if (backend instanceof FileDownloader) {
                ((FileDownloader) backend).loaded = true;
            }
        }
        // Queues audio for the current action, and prepares the next day when that action is the
        // last.
        loadNextWorkout();
        AppPreferences.instance.setScreenOrientation(2);
        // Both ad tasks run on the main thread, the first after 500 ms and the second after 1000
        // ms.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdTask(this), 500L);
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialAdLoader(this), 1000L);
    }

    /**
     * Logs the finished action, lets the base class advance, then either queues audio for the new
     * position (z false) or, with the coach intro choice off, prefetches videos for the next plan
     * day. Example log detail: workout 100004, index 2, action 17 gives 4&03&17, with the 1-based
     * index padded to two digits. currentAction must be non-null here.
     */
    @Override
    public void updateActionState(boolean z) {
        long workoutIdLoader = workoutId;
        SharedData state = this.workoutState;
        int actionIndex = state.actionIndex;
        int actionId = state.currentAction.actionId;
        StringBuilder builder = new StringBuilder();
        long divisor = 1000;
        builder.append(workoutIdLoader % divisor).append('&');
        int actionNumber = actionIndex + 1;
        String detail = builder.append(actionNumber < 10 ? "0" : "").append(actionNumber).append('&').append(actionId).toString();
        Analytics.logEvent(this, "exe_finishone", detail);
        super.updateActionState(z);
        if (!z) {
            loadNextWorkout();
        } else if (!AppPreferences.instance.getSelectIntroCoach2()) {
            ArrayList<String> list = this.missingActionList;
            resolved:
            {
                // Resolved only on the first call; later calls reuse the cached list.
                if (list == null) {
                    try {
                        int nextDay = 0;
                        long nextWorkoutId;
                        if (UnitConverter.isSpecialWorkout(this.workoutId)) {
                            nextWorkoutId = this.workoutId;
                            // Ids 100001-100006 have 30 days, other special ids 1. Example: 100001
                            // on day 29 reaches 30 and moves to 100002 day 0, while 100002 on day
                            // 5 stays on 100002 day 6.
                            int dayCount = nextWorkoutId != 100001L && nextWorkoutId != 100002L && nextWorkoutId != 100003L
                                    && nextWorkoutId != 100004L && nextWorkoutId != 100005L && nextWorkoutId != 100006L ? 1 : 30;
                            int followingDay = this.workoutDay + 1;
                            if (followingDay >= dayCount) {
                                // After the last day 100001 and 100002 go on to the next id,
                                // 100004 and 100005 keep their own id at day 0, and any other id
                                // gets -1.
                                if (nextWorkoutId == 100001L) {
                                    nextWorkoutId = 100002L;
                                } else if (nextWorkoutId == 100002L) {
                                    nextWorkoutId = 100003L;
                                } else if (nextWorkoutId != 100003L) {
                                    if (nextWorkoutId == 100004L) {
                                        nextWorkoutId = 100004L;
                                    } else if (nextWorkoutId == 100005L) {
                                        nextWorkoutId = 100005L;
                                    } else {
                                        nextWorkoutId = -1L;
                                    }
                                } else {
                                    nextWorkoutId = -1L;
                                }
                            } else {
                                nextDay = followingDay;
                            }
                            // A single empty day is passed over by moving one day further.
                            if (((DayVo) AppConfig.getInstance().getDays(this, nextWorkoutId).get(nextDay)).dayList.isEmpty()) {
                                nextDay++;
                            }
                        } else {
                            // Non-special workouts get -1 and end with the empty fallback list.
                            nextWorkoutId = -1L;
                        }
                        if (nextWorkoutId != -1L) {
                            AppConfig appConfig = AppConfig.getInstance();
                            // Each non-null action id of the resolved day is kept as a string.
                            WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDay(appConfig, nextWorkoutId, nextDay);
                            if (workoutVo != null) {
                                list = new ArrayList<>();
                                for (ActionListVo listVo : workoutVo.getDataList()) {
                                    if (listVo != null) {
                                        list.add(String.valueOf(listVo.actionId));
                                    }
                                }
                                this.missingActionList = list;
                                // The break skips the fallback below, so a found plan is kept.
                                break resolved;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while resolving is printed and ends with the empty
                        // fallback list.
                        e.printStackTrace();
                    }
                    this.missingActionList = new ArrayList<>();
                    list = new ArrayList<>();
                }
            }
            // Downloads only when some listed file is uncached and a network is up. The batch id
            // is workoutId*1000 + day*10 + flag; here the flag is 0, so workout 12 on day 3 gives
            // 12030.
            if (!AppUtils.areAllFilesCached(this, list, true) && GuideConfigProvider.isNetworkAvailable(this)) {
                VideoDownloadHelper.enqueueVideoDownloads(workoutId * divisor + workoutDay * 10 + (long) (AppPreferences.instance.getSelectIntroCoach2() ? 1 : 0), list, true, null, false, 24);
            }
        }
        // A native ad is loaded after every finished action, whichever branch ran.
        NativeAdCache.getInstance().load(this);
    }

    @Override
    public boolean hasProgress() {
        // Only special workouts have stored progress, matching ProgressSource.
        return UnitConverter.isSpecialWorkout(workoutId);
    }

    @Override
    public void onExtraCleanup() {
        // Packs the session into a Workout, from startTime to now, with duration, count, reached
        // index, total actions and calories, and opens the result screen with it under
        // RESULT_WORKOUT.
        long endTime = System.currentTimeMillis();
        SharedData state = this.workoutState;
        int duration = state.duration;
        int count = state.count;
        double calories = state.calories;
        Workout workout = new Workout(workoutId, workoutDay, startTime, endTime, duration, count, state.actionIndex, state.actions.size(), calories);
        Intent intent = new Intent(this, ExerciseResultActivity.class);
        intent.putExtra("RESULT_WORKOUT", workout);
        startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        // Only the first call records the orientation; later values come from
        // onConfigurationChanged.
        if (orientationCache == null) {
            orientationCache = getResources().getConfiguration().orientation;
        }
        // The listener is enabled only when the device can report its orientation, and disabled in
        // onDestroy.
        ExerciseOrientationListener listener = new ExerciseOrientationListener(this);
        orientationListener = listener;
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /**
     * Queues audio for the current position when audio language is enabled. When that position is
     * the plan's last action it also prepares audio for a following day, using local copies so the
     * activity's workoutDay is not changed. Nothing is queued or prepared when buildWorkoutVo
     * returns null.
     */
    public final void loadNextWorkout() {
        long workoutId = this.workoutId;
        int workoutDay = this.workoutDay;
        // currentIndex: on a move the host calls this before actionIndex follows it (refresh)
        int actionIndex = workoutState.currentIndex;
        if (WorkoutDownloadHelper.isAudioLanguageEnabled(this)) {
            AppConfig appConfig = AppConfig.getInstance();
            WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDay(appConfig, workoutId, workoutDay);
            boolean skipEmptyDay = true;
            boolean isLastAction;
            List<ActionListVo> dataList;
            if (workoutVo != null && (dataList = workoutVo.getDataList()) != null) {
                // A missing plan or list counts as not last, so no next day is prepared.
                isLastAction = actionIndex == dataList.size() - 1;
            } else {
                isLastAction = false;
            }
            QueueState queueState = WorkoutDownloadHelper.buildWorkoutVo(this, workoutId, workoutDay, actionIndex, 2);
            if (queueState != null) {
                WorkoutDownloadHelper.showToast(this,
                        new StringBuilder("\u5f00\u59cb\u4e0b\u8f7d\u57fa\u7840\u5305 ").append(queueState.names)
                        .toString(), 0);
                AudioDownloaderKt.enqueueMissions(queueState, new ErrorToastListener(this));
                if (isLastAction) {
                    // preload the following day, skipping an empty day and staying within the last day
                    if (workoutId == 100001L || workoutId == 100002L || workoutId == 100003L
                            || workoutId == 100004L || workoutId == 100005L || workoutId == 100006L) {
                        // Inside this branch lastDay is always 29. Example: day 28 moves to 29; if
                        // day 29 is empty it moves to 30 and is clamped back to 29.
                        int lastDay = (workoutId != 100001L && workoutId != 100002L && workoutId != 100003L
                                && workoutId != 100004L && workoutId != 100005L && workoutId != 100006L ? 1 : 30) - 1;
                        workoutDay++;
                        ArrayList<DayVo> days = AppConfig.getInstance().getDays(this, workoutId);
                        // A day past the end of the list is not skipped again; the clamp below
                        // bounds it.
                        if (days != null && workoutDay < days.size()) {
                            DayVo dayVo = days.get(workoutDay);
                            ArrayList<ActionListVo> dayList;
                            int size;
                            if (dayVo != null && (dayList = dayVo.dayList) != null) {
                                size = dayList.size();
                            } else {
                                size = 0;
                            }
                            if (size > 0) {
                                skipEmptyDay = false;
                            }
                        } else {
                            skipEmptyDay = false;
                        }
                        if (skipEmptyDay) {
                            workoutDay++;
                        }
                        if (workoutDay > lastDay) {
                            workoutDay = lastDay;
                        }
                    }
                    // Other workout ids prepare audio for the same day again, since only ids
                    // 100001-100006 advance the day.
                    ToastDownloadListener toastDownloadListener = new ToastDownloadListener(this);
                    WorkoutDownloadHelper.showToast(this, "--load data--" + workoutId + " " + workoutDay, 0);
                    WorkoutDownloadHelper.prepareWorkoutAudio(this, workoutId, workoutDay, toastDownloadListener);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation and the app locale are written into the current resources before
        // updateConfiguration, so strings keep LocaleConfig.currentLocale after rotation.
        orientationCache = newConfig.orientation;
        getResources().getConfiguration().orientation = newConfig.orientation;
        getResources().getConfiguration().locale = LocaleConfig.currentLocale;
        getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        int n = newConfig.orientation;
        // Landscape (2) hides the system bars and portrait (1) shows them; other values leave them
        // unchanged.
        if (n == 2) {
            WorkoutScreenHelper.setSystemBarsHidden(this, true);
        } else if (n == 1) {
            WorkoutScreenHelper.setSystemBarsHidden(this, false);
        }
        // super runs last, after the resources hold the new configuration.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Ends the ready stage and moves on to the exercise: the ready screen's finishReady records
     * its time and posts the switch to the exercise screen.
     */
    public final void startExercise() {
        if (currentFragment instanceof ReadyFragment) {
            ((ReadyFragment) currentFragment).finishReady();
        }
    }

    /**
     * Request code 100 ties the result to onActivityResult; the bundle carries the workout id, the
     * current index and the current action id.
     */
    public final void openExitDialog() {
        long workoutId = this.workoutId;
        SharedData state = this.workoutState;
        int actionIndex = state.actionIndex;
        int actionId = state.currentAction.actionId;
        int n = ExitActivity.DEFAULT_CODE;
        Intent intent = new Intent(this, ExitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("workout_id", workoutId);
        bundle.putInt("index", actionIndex);
        bundle.putInt("exerciseId", actionId);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            switch (resultCode) {
                case 300:
                case 301:
                case 302:
                case 303:
                    // 300 posts the quit event without setting quitRequested; 301 to 303 also set
                    // it. Any other result code is ignored.
                    if (resultCode != 300) {
                        quitRequested = true;
                    }
                    EventBus.getDefault().post(new ActiveOption());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onQuitExerciseEvent(ActiveOption event) {
        // Result 101 is set before the base class handles the quit.
        if (quitRequested) {
            setResult(101);
        }
        super.onQuitExerciseEvent(event);
        AccountSyncHelper.syncDefault(AccountSyncHelper.INSTANCE, this, null, 2);
        try {
            // Label example: special workout 100004, day 2, index 4 gives 4_2_5; workout 12345 at
            // index 0 gives 345_1. A failure here is printed, so the Google Fit sync still runs.
            AppUtils.logAnalyticsEvent(this, "exercise_jump_out",
                    (UnitConverter.isSpecialWorkout(workoutId) ? String.valueOf(workoutId % 1000) + "_" + workoutDay : String.valueOf(workoutId % 1000)) + "_" + (workoutState.actionIndex + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GoogleFitDataManager.syncWithGoogleFitIfAuthed(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new WorkoutInfoFragment();
        // Each fragment found by these tags after a restore is passed to TtsSettings.hideFragment; tags with no
        // fragment are skipped.
        Fragment doActionFragment = supportFragmentManager.findFragmentByTag("DoAction");
        if (doActionFragment != null) {
            TtsSettings.hideFragment(getSupportFragmentManager(), doActionFragment);
        }
        // The ready and info fragments are looked up with their own title texts as tags.
        Fragment readyStepFragment = getSupportFragmentManager().findFragmentByTag(this.doActionFragment.getTitleText());
        if (readyStepFragment != null) {
            TtsSettings.hideFragment(getSupportFragmentManager(), readyStepFragment);
        }
        Fragment infoStepFragment = getSupportFragmentManager().findFragmentByTag(infoFragment.getTitleText());
        if (infoStepFragment != null) {
            TtsSettings.hideFragment(getSupportFragmentManager(), infoStepFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Locale locale2Local = LocaleConfig.currentLocale;
        // The TTS engine is initialised with the current app locale on every resume.
        TtsInitializer.TtsInstanceHolder.INSTANCE.init(getApplicationContext(), locale2Local, SplashActivity.class, NoOpListener.INSTANCE);
        NativeAdCache nativeAd = NativeAdCache.getInstance();
        // The native ad controller, when one exists, is resumed here and paused in onPause.
        if (nativeAd != null) {
            AdController controller = nativeAd.ad;
            if (controller != null) {
                controller.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NativeAdCache nativeAd = NativeAdCache.getInstance();
        if (nativeAd != null) {
            AdController controller = nativeAd.ad;
            if (controller != null) {
                controller.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
    }

    public void onActionStarted() {}

    public void onActionPaused() {}

    public void onActionResumed() {}

    public void onActionSkipped() {}
}

/*
 * Decides whether workout audio may be downloaded and queues the downloads. isAudioLanguageEnabled
 * gates every path on free storage and a per-language flag, both computed once and kept in static
 * fields. buildWorkoutVo gathers exercise names and coach tip texts for a workout into a
 * QueueState keyed by buildAudioId. prepareWorkoutAudio passes that task to
 * AudioDownloaderKt.enqueueMissions, and downloadAllAudio does this for six fixed workouts after
 * requesting the base zip. showToast reports progress only while AccountLoginHandler.loginPending
 * is set.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.TtsSettings;

import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import androidx.lifecycle.helper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.MyTrainingPlan;
import com.cylalor.workouthelper.vo.WorkoutVo;

import app.audio.model.QueueState;
import app.audio.player2.AccountLoginHandler;
import app.dialog2.SingleQuoteFormatter;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.settings.LanguageConfig;
import audio.AudioDownloaderKt;
import app.listener.DownloadListener;
import locale.LocaleConfig;
import permission.guide.UnitConverter;
import config.RemoteConfig;
import kotlin.jvm.internal.Intrinsics;
import app.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkoutDownloadHelper {

    /**
     * Cached gate results: -1 means not yet computed, 1 passed and 0 failed. Nothing here resets
     * them, so a failed storage check keeps audio disabled until the process restarts.
     */
    public static int cachedStorageState = -1;
    public static int cachedLanguageState = -1;

    /**
     * Shares one toast listener across the six workouts, each queued at the level
     * UnitConverter.getWorkoutLevel returns for its id.
     */
    @SuppressLint("CheckResult")
    public static void downloadAllAudio(Context context) {
        if (!isAudioLanguageEnabled(context)) {
            return;
        }
        AudioDownloaderKt.downloadBaseZip$default(null, null, false, 3);

        // 只使用一个简单的下载进度监听器
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onFailed(long workoutId, String string) {
                showToast(context, " " + string, Toast.LENGTH_SHORT);
            }

            @Override
            public void onProgress(long workoutId, String fbUrl, String fileName, int progress, int total) {
                showToast(context, fileName + " 名称+第一句教练训话下载进度(" + progress + "/" + total + ")", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCompleted(long workoutId) {}
        };
        prepareWorkoutAudio(context, 100001, UnitConverter.getWorkoutLevel(context, 100001), downloadListener
        );
        prepareWorkoutAudio(context, 100002, UnitConverter.getWorkoutLevel(context, 100002), downloadListener
        );
        prepareWorkoutAudio(context, 100003, UnitConverter.getWorkoutLevel(context, 100003), downloadListener
        );
        prepareWorkoutAudio(context, 100004, UnitConverter.getWorkoutLevel(context, 100004), downloadListener
        );
        prepareWorkoutAudio(context, 100005, UnitConverter.getWorkoutLevel(context, 100005), downloadListener
        );
        prepareWorkoutAudio(context, 100006, UnitConverter.getWorkoutLevel(context, 100006), downloadListener
        );
    }

    // 为指定训练构建音频任务（步骤1）并加入下载队列
    public static QueueState prepareWorkoutAudio(Context context, long workoutId, int level, DownloadListener listener) {
        if (!isAudioLanguageEnabled(context)) {
            return null;
        }
        // Step 1 with action index 0: every exercise name, plus coach tips up to the first
        // non-alert tip.
        QueueState audio = buildWorkoutVo(context, workoutId, level, 0, 1);
        if (audio != null) {
            try {
                AudioDownloaderKt.enqueueMissions(audio, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return audio;
    }

    /**
     * downloadStep selects what is collected. Step 1 takes every exercise name, plus tips up to
     * the first non-alert tip of the whole workout; step 2 takes the tips of one action; step 3
     * takes every tip but no names. The result is null when no workout is found, or when it has no
     * actions or no exercise map.
     */
    public static QueueState buildWorkoutVo(Context context, long workoutId, int level, int actionId, int downloadStep) {
        Intrinsics.checkNotNullParameter(context, "context");
        SingleQuoteFormatter.checkNotNull(downloadStep, "step");
        WorkoutVo workoutVo;
        // For negative ids, a null plan or one whose actions fail TtsSettings.isNotEmpty falls back to the same
        // lookup used for non-negative ids.
        if (workoutId < 0) {   // 自定义任务
            MyTrainingPlan myTrainingPlan = MyPlanDataHelper.INSTANCE.getPlanById(workoutId);
            if (myTrainingPlan != null && TtsSettings.isNotEmpty(myTrainingPlan.getActions())) {
                workoutVo = new WorkoutVo(workoutId,
                        myTrainingPlan.getActions(), new LinkedHashMap<>(),
                        AppConfig.getInstance().getExerciseData(context));
            } else {    // 没有动作，当作简单锻炼处理
                workoutVo = WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), workoutId, level);
            }
        } else {
            workoutVo = WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), workoutId, level);
        }
// 音频资源列表：用于存放待下载的动作名称
        ArrayList exerciseAudiolist = new ArrayList();

// 锻炼教练训话列表：用于存放需要发布的音频教练文本
        ArrayList audioCoachList = new ArrayList();

// 检查workoutVo是否有效，以及其中的动作列表和Map是否为空
        if (workoutVo != null) {
            List<ActionListVo> dataList = workoutVo.getDataList();
            Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
            if ((dataList == null || dataList.isEmpty()) || exerciseVoMap == null) {
                // 关键逻辑：如果满足if条件，函数会在此处提前结束，并返回null（隐含）
            } else {
                if (downloadStep == 2) {
                    // actionId is used as an index into dataList, not as an exercise id. An
                    // out-of-range index still yields a QueueState, with both lists empty.
                    if (actionId >= 0 && actionId < dataList.size()) {
                        if (dataList.get(actionId) != null) {
                            ActionListVo actionListVo = dataList.get(actionId);
                            ExerciseVo exerciseVo = exerciseVoMap.get(actionListVo.actionId);
                            if (exerciseVo != null) {
                                List<GuideTips> tips = exerciseVo.coachTips;
                                ArrayList nonAlertTips = new ArrayList();
                                for (GuideTips tip : tips != null ? tips : new ArrayList<GuideTips>()) {
                                    if (tip != null) {
                                        // Every alert tip is kept; of the other tips, one chosen
                                        // at random is added after them.
                                        if (GuideTips.isTypeAlert(tip.type)) {
                                            String tipsText = tip.text;
                                            Intrinsics.checkNotNullExpressionValue(tipsText, "tip.tips");
                                            audioCoachList.add(tipsText);
                                        } else {
                                            nonAlertTips.add(tip);
                                        }
                                    }
                                }
                                if (nonAlertTips.size() > 0) {
                                    // A new Random is made on each call, so repeated calls can
                                    // pick different tips for the same action.
                                    Random random = new Random();
                                    String tipsText = ((GuideTips) nonAlertTips.get(random.nextInt(nonAlertTips.size()))).text;
                                    Intrinsics.checkNotNullExpressionValue(tipsText, "tipListWithOutEqui[randomIndex].tips");
                                    audioCoachList.add(tipsText);
                                }
                            }
                        }
                    }
                } else {
                    int size = dataList.size();
                    // Shared across all actions: once any non-alert tip is added, steps other than
                    // 3 add no further tips, alert tips included. Example with actions A [alert,
                    // normal, normal] and B [normal]: step 1 keeps A's alert tip and its first
                    // normal tip, while step 3 keeps all four.
                    boolean atLeastOneTipDownloaded = false;
                    for (int i = 0; i < size; i++) {
                        if (dataList.get(i) != null) {
                            ActionListVo actionListVo = dataList.get(i);
                            ExerciseVo exerciseVo = exerciseVoMap.get(actionListVo.actionId);
                            if (exerciseVo != null) {
                                if (downloadStep == 1) {
                                    String name = exerciseVo.name;
                                    Intrinsics.checkNotNullExpressionValue(name, "exerciseVo.name");
                                    exerciseAudiolist.add(name);
                                }
                                List<GuideTips> coachTips = exerciseVo.coachTips;
                                if (coachTips != null) {
                                    for (GuideTips tip : coachTips) {
                                        if (tip != null && (downloadStep == 3 || !atLeastOneTipDownloaded)) {
                                            String tipsText = tip.text;
                                            Intrinsics.checkNotNullExpressionValue(tipsText, "tip.tips");
                                            audioCoachList.add(tipsText);

                                            if (!GuideTips.isTypeAlert(tip.type)) {
                                                atLeastOneTipDownloaded = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A downloadStep of 0 ends here with a NullPointerException instead of a result.
                if (downloadStep == 0) {
                    throw null;
                }
                // Task ids use downloadStep - 1, so steps 1, 2 and 3 map to 0, 1 and 2.
                long audioId = buildAudioId(workoutId, level, downloadStep - 1);
                QueueState exerciseAudioVo = new QueueState(audioId, exerciseAudiolist, audioCoachList,
                        false);

                return exerciseAudioVo;
            }
        }
        return null;
    }

    /**
     * The storage check runs first, and the language check runs only after it passes. The method
     * returns true only when both cached states are 1.
     */
    public static boolean isAudioLanguageEnabled(Context context) {
        // 检查存储空间
        if (cachedStorageState == -1) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Bytes are computed as a long from blockSize times availableBlocks before converting
            // to gigabytes; e.g. 4096-byte blocks times 262144 free blocks is 1 GB.
            float availableSpace = (float) (blockSize * availableBlocks) / 1024 / 1024 / 1024; // 剩余存储空间（单位：GB）

            File dataDir = Environment.getDataDirectory();
            StatFs dataStat = new StatFs(dataDir.getPath());
            long dataBlockSize = dataStat.getBlockSize();
            long dataBlockCount = dataStat.getBlockCount();
            float dataCapacity = (float) (dataBlockSize * dataBlockCount) / 1024 / 1024 / 1024; // 存储空间总量（单位：GB）

            // 根据不同的手机存储容量，自定义设置对应的阈值
            if (dataCapacity <= 1) {  // 如果存储容量小于等于1GB
                cachedStorageState = availableSpace > 0.1 ? 1 : 0;  // 比较剩余存储空间是否大于0.1GB
            } else if (dataCapacity <= 32) {  // 如果存储容量小于等于32GB
                cachedStorageState = availableSpace > 0.5 ? 1 : 0;  // 比较剩余存储空间是否大于0.5GB
            } else {  // 如果存储容量大于32GB
                cachedStorageState = availableSpace > 1.0 ? 1 : 0;  // 比较剩余存储空间是否大于1.0GB
            }
        }

        // 检查语言设置
        if (cachedStorageState == 1) {
            if (cachedLanguageState == -1) {
                String baseJson = LanguageConfig.supportedLanguagesJson;
                // The remote value is read with the bundled LanguageConfig JSON as its default,
                // and an empty result also falls back to that JSON.
                String supportedLanguagesJson = RemoteConfig.getString("audio_language", baseJson);
                if (TextUtils.isEmpty(supportedLanguagesJson)) {
                    supportedLanguagesJson = LanguageConfig.supportedLanguagesJson;
                }
                if (supportedLanguagesJson != null) {
                    try {
                        String lang = context.getResources().getConfiguration().locale
                                .getLanguage().toLowerCase(LocaleConfig.DEFAULT_LOCALE);

                        int state;
                        JSONObject jsonObject;
                        // Chinese locales are looked up by language and country, e.g. zh_TW, while
                        // other locales use only the language code, such as en. optInt gives 0 for
                        // a missing or non-numeric key, which disables audio.
                        if (TextUtils.equals(lang, "zh")) {
                            String country = context.getResources().getConfiguration().locale.getCountry().toUpperCase(LocaleConfig.DEFAULT_LOCALE);

                            jsonObject = new JSONObject(supportedLanguagesJson);
                            state = jsonObject.optInt(lang + "_" + country);
                        } else {
                            jsonObject = new JSONObject(supportedLanguagesJson);
                            state = jsonObject.optInt(lang);
                        }

                        cachedLanguageState = state != 0 ? 1 : 0;
                    } catch (JSONException e) {
                        // On a parse error the language state stays -1, so the check repeats on
                        // the next call, and this call returns false.
                        e.printStackTrace();
                    }
                }
            }
        }

        return cachedStorageState == 1 && cachedLanguageState == 1;
    }

    public static long buildAudioId(long workoutId, int level, int step) {
        // Packs the parts into one number: workoutId 100001, level 2 and step 0 give 10000100000 +
        // 2000 + 10 + 0 = 10000102010. Ids stay distinct only while level is in 0..99 and step is
        // in 0..989.
        return (workoutId * 100000) + (level * 1000) + 0 + 10 + step;
    }

    public static void showToast(Context context, String string, int msgDuration) {
        Intrinsics.checkNotNullParameter(string, "string");
        // Toasts are suppressed unless AccountLoginHandler.loginPending is true; string must not
        // be null.
        if (AccountLoginHandler.loginPending) {
            Toast.makeText(context, string, msgDuration).show();
        }
    }
}

/*
 * Builds a backup JSON string from remote data and local workout, health and reminder state, and
 * folds a parsed remote backup back into local storage. toBackupJson copies some fields from the
 * remote JSON text and fills the rest from local progress, workout records, preferences and a
 * BackupData, giving "userData" and "exerciseData" objects. mergeUserData, mergeReminders and
 * mergeWorkoutDetails each take part of the parsed remote data, write the winning values to local
 * storage, and return the same BackupData updated. For health fields and reminders, the update
 * time on each side decides which value wins. The class also passes text to the static audio
 * backend, gated by backend.tryPlay, and holds static lookup tables.
 */
package app.audio.player;

import android.app.Activity;
import android.content.Context;

import app.backup.AppContextHolder;

import app.selviren.VideoDownloadHelper;
import app.selviren.WeightHistoryParser;
import app.selviren.WorkoutBackup;

import ads.AdShowTask;

import com.zaldadex.workout.data.model.DayProgress;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.WorkoutProgress;
import com.zaldadex.workout.data.model.utils.CaloriesUtil;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.model.BackupData;
import com.zaldadex.workout.health.UserWeightInfo;
import com.google.android.gms.internal.ads.ja0;
import com.google.android.gms.internal.ads.lr0;
import app.adtasks.AdTask;
import kotlin.collections.MapsKt;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import featureconfig.FeatureConfig;

import featureconfig.FeatureValues;

import flags.FlagSnapshot;
import flags.FlagSnapshots;
import flags.FlagSupplier;

import health.HealthDataManager;
import health.HealthPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.Callback;

import app.model.WeightEntry;
import app.model.WorkoutRecord;

import reminder.ReminderStore;

import kotlin.jvm.internal.Intrinsics;

import app.config.AppConfig;

/**
 * Each interface method is small and needs no per-instance state. d runs an AdTask, construct
 * makes an empty map, supply reads feature values, and onActivity and zza do nothing.
 */
public class BackupHelper implements lr0, ObjectConstructor, FlagSupplier, AdShowTask, ja0 {

    /**
     * BackupHelper has no instance fields, so INSTANCE, SHARED, DEFAULT and instance behave the
     * same. Everything they say or stop goes through the static backend.
     */
    public static final BackupHelper INSTANCE = new BackupHelper();

    /**
     * Static and not final, so assigning a new backend changes show, release and canShow for every
     * BackupHelper object at once.
     */
    public static voice.AudioBackend backend = new voice.AudioBackend();

    public static final BackupHelper SHARED = new BackupHelper();

    public static final BackupHelper DEFAULT = new BackupHelper();

    /**
     * Speaks the session's short texts (counts, names, prompts) through backend.
     */
    public static final BackupHelper instance = new BackupHelper();

    /** The same speaker under the names the session screens use. */
    public static final BackupHelper actionHelper = instance;
    public static final BackupHelper pageHelper = instance;
    public static final BackupHelper player = instance;

    /**
     * Parallel to USER_PROPERTY_SHORT_NAMES by index, with 15 entries in each. "_sno" and "_sid"
     * each appear twice in the short list, at indexes 10 and 13 and at 11 and 14, so mapping a
     * short name back to a long name is not one-to-one.
     */
    public static final String[] USER_PROPERTY_NAMES = {"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};

    public static final String[] USER_PROPERTY_SHORT_NAMES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    // Activity type names indexed by activity type id.
    public static final String[] ACTIVITY_TYPE_NAMES = new String[123];

    static {
        // The assignments are grouped by name rather than ordered by id. Before adding an entry,
        // check that its index is not already used: a second write to the same slot silently
        // replaces the first name.
        String[] strArr = ACTIVITY_TYPE_NAMES;
        strArr[9] = "aerobics";
        strArr[119] = "archery";
        strArr[10] = "badminton";
        strArr[11] = "baseball";
        strArr[12] = "basketball";
        strArr[13] = "biathlon";
        strArr[1] = "biking";
        strArr[14] = "biking.hand";
        strArr[15] = "biking.mountain";
        strArr[16] = "biking.road";
        strArr[17] = "biking.spinning";
        strArr[18] = "biking.stationary";
        strArr[19] = "biking.utility";
        strArr[20] = "boxing";
        strArr[21] = "calisthenics";
        strArr[22] = "circuit_training";
        strArr[23] = "cricket";
        strArr[113] = "crossfit";
        strArr[106] = "curling";
        strArr[24] = "dancing";
        strArr[102] = "diving";
        strArr[117] = "elevator";
        strArr[25] = "elliptical";
        strArr[103] = "ergometer";
        strArr[118] = "escalator";
        strArr[6] = "exiting_vehicle";
        strArr[26] = "fencing";
        strArr[121] = "flossing";
        strArr[27] = "football.american";
        strArr[28] = "football.australian";
        strArr[29] = "football.soccer";
        strArr[30] = "frisbee_disc";
        strArr[31] = "gardening";
        strArr[32] = "golf";
        strArr[122] = "guided_breathing";
        strArr[33] = "gymnastics";
        strArr[34] = "handball";
        strArr[114] = "interval_training.high_intensity";
        strArr[35] = "hiking";
        strArr[36] = "hockey";
        strArr[37] = "horseback_riding";
        strArr[38] = "housework";
        strArr[104] = "ice_skating";
        strArr[115] = "interval_training";
        strArr[0] = "in_vehicle";
        strArr[39] = "jump_rope";
        strArr[40] = "kayaking";
        strArr[41] = "kettlebell_training";
        strArr[42] = "kickboxing";
        strArr[107] = "kick_scooter";
        strArr[43] = "kitesurfing";
        strArr[44] = "martial_arts";
        strArr[45] = "meditation";
        strArr[46] = "martial_arts.mixed";
        strArr[2] = "on_foot";
        strArr[108] = "other";
        strArr[47] = "p90x";
        strArr[48] = "paragliding";
        strArr[49] = "pilates";
        strArr[50] = "polo";
        strArr[51] = "racquetball";
        strArr[52] = "rock_climbing";
        strArr[53] = "rowing";
        strArr[54] = "rowing.machine";
        strArr[55] = "rugby";
        strArr[8] = "running";
        strArr[56] = "running.jogging";
        strArr[57] = "running.sand";
        strArr[58] = "running.treadmill";
        strArr[59] = "sailing";
        strArr[60] = "scuba_diving";
        strArr[61] = "skateboarding";
        strArr[62] = "skating";
        strArr[63] = "skating.cross";
        strArr[105] = "skating.indoor";
        strArr[64] = "skating.inline";
        strArr[65] = "skiing";
        strArr[66] = "skiing.back_country";
        strArr[67] = "skiing.cross_country";
        strArr[68] = "skiing.downhill";
        strArr[69] = "skiing.kite";
        strArr[70] = "skiing.roller";
        strArr[71] = "sledding";
        strArr[72] = "sleep";
        strArr[112] = "sleep.awake";
        strArr[110] = "sleep.deep";
        strArr[109] = "sleep.light";
        strArr[111] = "sleep.rem";
        strArr[73] = "snowboarding";
        strArr[74] = "snowmobile";
        strArr[75] = "snowshoeing";
        strArr[120] = "softball";
        strArr[76] = "squash";
        strArr[77] = "stair_climbing";
        strArr[78] = "stair_climbing.machine";
        strArr[79] = "standup_paddleboarding";
        strArr[3] = "still";
        strArr[80] = "strength_training";
        strArr[81] = "surfing";
        strArr[82] = "swimming";
        strArr[84] = "swimming.open_water";
        strArr[83] = "swimming.pool";
        strArr[85] = "table_tennis";
        strArr[86] = "team_sports";
        strArr[87] = "tennis";
        strArr[5] = "tilting";
        strArr[88] = "treadmill";
        strArr[4] = "unknown";
        strArr[89] = "volleyball";
        strArr[90] = "volleyball.beach";
        strArr[91] = "volleyball.indoor";
        strArr[92] = "wakeboarding";
        strArr[7] = "walking";
        strArr[93] = "walking.fitness";
        strArr[94] = "walking.nordic";
        strArr[116] = "walking.stroller";
        strArr[95] = "walking.treadmill";
        strArr[96] = "water_polo";
        strArr[97] = "weightlifting";
        strArr[98] = "wheelchair";
        strArr[99] = "windsurfing";
        strArr[100] = "yoga";
        strArr[101] = "zumba";
    }

    public BackupHelper() {
    }

    /**
     * Returns null instead of partial JSON whenever any JSONException occurs. Causes include
     * remoteData that is not a JSON object, a missing "exerciseData" or "userData", a missing
     * "categoryPos", "levelPos" or "lastExerciseTime", any of the three days-during keys missing,
     * or a stored weights string that is not a JSON array. The result is the input that
     * mergeUserData, mergeReminders and mergeWorkoutDetails later read back, with the same key
     * names.
     */
    public static final String toBackupJson(Context context, String remoteData, BackupData localBackUpData) {
        String result;
        try {
            JSONObject root = new JSONObject();
            JSONObject exerciseData = new JSONObject();
            JSONObject remoteDataObj = new JSONObject(remoteData);
            JSONObject remoteExercise = remoteDataObj.getJSONObject("exerciseData");
            Intrinsics.checkNotNullExpressionValue(remoteExercise, "remoteDataObj.getJSONObject(\"exerciseData\")");
            // These three values come straight from the remote object; no local state is consulted
            // for them.
            exerciseData.put("categoryPos", remoteExercise.getInt("categoryPos"));
            exerciseData.put("levelPos", remoteExercise.getInt("levelPos"));
            exerciseData.put("lastExerciseTime", remoteExercise.getLong("lastExerciseTime"));
            // When the local progress map is null or empty, the "dayList" key is left out of
            // exerciseData entirely rather than written as an empty array.
            Map<Long, WorkoutProgress> progressMap = WorkoutProgressSp.INSTANCE.getProgressMap();
            if (!(progressMap == null || progressMap.isEmpty())) {
                JSONArray dayList = new JSONArray();
                for (Long key : progressMap.keySet()) {
                    long workoutId = key.longValue();
                    // Each workout id belongs to one of three levels.
                    int level;
                    if (workoutId == 100001L || workoutId == 100004L) {
                        level = 0;
                    } else if (workoutId == 100002L || workoutId == 100005L) {
                        level = 1;
                    } else if (workoutId == 100003L || workoutId == 100006L) {
                        level = 2;
                    } else {
                        level = 0;
                    }
                    // Keys whose value is null contribute no day entries.
                    if (progressMap.get(workoutId) != null) {
                        WorkoutProgress workoutProgress = progressMap.get(workoutId);
                        Intrinsics.checkNotNull(workoutProgress);
                        // One JSON object per stored day. Example: workout 100002 with day 3 at
                        // progress 50 yields {"level":1,"day":3,"progress":50}. Entries from
                        // 100002 and 100005 both carry level 1 and cannot be told apart in the
                        // output.
                        for (Map.Entry<Integer, DayProgress> entry : workoutProgress.getDayProgress().entrySet()) {
                            int day = entry.getKey().intValue();
                            int progress = entry.getValue().getProgress();
                            JSONObject dayObject = new JSONObject();
                            // A failing put is caught here, so the object is still appended,
                            // possibly missing fields, and the loop carries on.
                            try {
                                dayObject.put("level", level);
                                dayObject.put("day", day);
                                dayObject.put("progress", progress);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dayList.put(dayObject);
                        }
                    }
                }
                exerciseData.put("dayList", dayList);
            }
            // These four keys are optional. Each is copied only when the remote exercise object
            // has it, so an absent key stays absent in the output.
            if (remoteExercise.has("level0LastDay")) {
                exerciseData.put("level0LastDay", remoteExercise.getInt("level0LastDay"));
            }
            if (remoteExercise.has("level1LastDay")) {
                exerciseData.put("level1LastDay", remoteExercise.getInt("level1LastDay"));
            }
            if (remoteExercise.has("level2LastDay")) {
                exerciseData.put("level2LastDay", remoteExercise.getInt("level2LastDay"));
            }
            if (remoteExercise.has("currentLevel")) {
                exerciseData.put("currentLevel", remoteExercise.getInt("currentLevel"));
            }
            // Unlike the optional keys above, these three keys are required. getString throws when
            // any one is missing, and the whole method then returns null.
            String daysDuringKey = VideoDownloadHelper.buildDaysDuringKey(0, 0);
            exerciseData.put(daysDuringKey, remoteExercise.getString(daysDuringKey));
            String daysDuringKey2 = VideoDownloadHelper.buildDaysDuringKey(0, 1);
            exerciseData.put(daysDuringKey2, remoteExercise.getString(daysDuringKey2));
            String daysDuringKey3 = VideoDownloadHelper.buildDaysDuringKey(0, 2);
            exerciseData.put(daysDuringKey3, remoteExercise.getString(daysDuringKey3));
            // getWorkoutRecords is called separately for the count, the time sum and the detail
            // array. "totalWorkouts", "totalTimes" and "detail" line up only if those three calls
            // return the same records.
            exerciseData.put("totalWorkouts", WorkoutBackup.getWorkoutRecords(context).size());
            Iterator<WorkoutRecord> recordIterator = WorkoutBackup.getWorkoutRecords(context).iterator();
            // Sums each record's during value. Example: records of 600000 and 900000 give
            // totalTimes 1500000, in the same unit as during.
            long totalTimes = 0L;
            while (recordIterator.hasNext()) {
                totalTimes += recordIterator.next().during;
            }
            exerciseData.put("totalTimes", totalTimes);
            List<WorkoutRecord> workoutRecords = WorkoutBackup.getWorkoutRecords(context);
            JSONArray detail = new JSONArray();
            for (WorkoutRecord workoutRecord : workoutRecords) {
                workoutRecord.toJson();
                detail.put(workoutRecord.toJson());
            }
            exerciseData.put("detail", detail);
            JSONObject userData = new JSONObject();
            JSONObject remoteUserData = remoteDataObj.getJSONObject("userData");
            // From here on, values come from the local BackupData rather than from the remote
            // object. Each "…LMT" entry is the local update time that the merge methods later
            // compare against incoming times.
            userData.put("reminderLMT", localBackUpData.getCommonSpData().getRemindersInfo().getUpdateTime());
            userData.put("reminders", (String) localBackUpData.getCommonSpData().getRemindersInfo().getValue());
            // Read straight from the "reminder_sp" preferences, defaulting to 0 when no count is
            // stored.
            userData.put("remindersNum", context.getSharedPreferences("reminder_sp", 0).getInt("reminders_num", 0));
            // The stored weights text is parsed as a JSON array. Text that does not parse ends the
            // method with null.
            String weights = HealthPrefs.getWeights2();
            userData.put("weight", new JSONArray(weights));
            userData.put("heightLMT", localBackUpData.getCommonSpData().getHeightInfo().getUpdateTime());
            userData.put("height", localBackUpData.getCommonSpData().getHeightInfo().getValue());
            userData.put("unitLMT", localBackUpData.getCommonSpData().getWeightUnit().getUpdateTime());
            userData.put("weightunit", localBackUpData.getCommonSpData().getWeightUnit().getValue());
            userData.put("heightunit", localBackUpData.getCommonSpData().getHeightUnit().getValue());
            long genderTime = localBackUpData.getCommonSpData().getGenderInfo().getUpdateTime();
            long birthdayTime = localBackUpData.getCommonSpData().getBirthdayInfo().getUpdateTime();
            long healthDataTime;
            // healthDataLMT is the later of the two update times. Example: gender time 1000 and
            // birthday time 2000 give 2000. mergeUserData later tests both birthday and gender
            // against this one value.
            if (genderTime > birthdayTime) {
                healthDataTime = genderTime;
            } else {
                healthDataTime = birthdayTime;
            }
            userData.put("healthDataLMT", healthDataTime);
            userData.put("gender", localBackUpData.getCommonSpData().getGenderInfo().getValue());
            userData.put("birthday", localBackUpData.getCommonSpData().getBirthdayInfo().getValue());
            // The three booleans are copied only when soundOptionsLMT exists. If that key is
            // present but any boolean is missing, getBoolean throws and the result is null.
            if (remoteUserData.has("soundOptionsLMT")) {
                userData.put("soundOptionsLMT", remoteUserData.getLong("soundOptionsLMT"));
                userData.put("isAllSoundMute", remoteUserData.getBoolean("isAllSoundMute"));
                userData.put("isTTSMute", remoteUserData.getBoolean("isTTSMute"));
                userData.put("enableCoachTip", remoteUserData.getBoolean("enableCoachTip"));
            }
            // Stamped with the current wall-clock time in milliseconds each time the JSON is
            // built.
            userData.put("updatetime", System.currentTimeMillis());
            root.put("userData", userData);
            root.put("exerciseData", exerciseData);
            result = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Mutates and returns the same BackupData it receives. It throws JSONException when "weight"
     * is missing, and also when one of the present "…LMT" keys wins but its value key is missing.
     * Values already written to preferences before such a throw stay written.
     */
    public static final BackupData mergeUserData(JSONObject userData, BackupData localBackUpData) throws JSONException {
        // Serialises the local weights into the same shape as the remote "weight" array, so a
        // plain string comparison can skip the merge when both sides match exactly. Any change in
        // order or formatting counts as different and runs the merge.
        JSONArray localWeightArray = new JSONArray();
        for (UserWeightInfo userWeightInfo : localBackUpData.getCommonSpData().getWeightInfos()) {
            double weight = userWeightInfo.component1();
            long date = userWeightInfo.component2();
            long modifyTime = userWeightInfo.component3();
            localWeightArray.put(new JSONObject().put("date", date).put("weight", weight).put("modifyTime", modifyTime));
        }
        String localWeights = localWeightArray.toString();
        Intrinsics.checkNotNullExpressionValue(localWeights, "localWeightArray.toString()");
        String remoteWeights = userData.getJSONArray("weight").toString();
        Intrinsics.checkNotNullExpressionValue(remoteWeights, "userData.getJSONArray(\"weight\").toString()");
        if (!Intrinsics.areEqual(localWeights, remoteWeights)) {
            // Both sides are keyed by the day key that parseWeightsByDay produces, so at most one
            // weight per key survives on each side before merging.
            Map<String, WeightEntry> localWeightsByDay = WeightHistoryParser.parseWeightsByDay(localWeights);
            Map<String, WeightEntry> remoteWeightsByDay = WeightHistoryParser.parseWeightsByDay(remoteWeights);
            HashMap<String, WeightEntry> mergedWeights = new HashMap<>(localWeightsByDay);
            if (!remoteWeightsByDay.isEmpty()) {
                for (String key : remoteWeightsByDay.keySet()) {
                    WeightEntry remoteEntry = remoteWeightsByDay.get(key);
                    // When both sides hold the same day, the lower weight is kept. Example: local
                    // 72.5 and remote 71.0 set the local entry to 71.0. Local 70.0 and remote 71.0
                    // keep 70.0, which is already in mergedWeights from the copy. The local entry
                    // object itself is mutated, so localWeightsByDay sees the new value too.
                    if (localWeightsByDay.containsKey(key)) {
                        WeightEntry localEntry = localWeightsByDay.get(key);
                        if (remoteEntry != null && localEntry != null) {
                            double localWeight = localEntry.weight;
                            double remoteWeight = remoteEntry.weight;
                            if (localWeight > remoteWeight) {
                                localEntry.weight = remoteWeight;
                                Intrinsics.checkNotNullExpressionValue(key, "key");
                                mergedWeights.put(key, localEntry);
                            }
                        }
                        continue;
                    }
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // Days that exist only on the remote side are added as they are, even if the
                    // remote entry is null.
                    mergedWeights.put(key, remoteEntry);
                }
            }
            if (!localWeightsByDay.isEmpty()) {
                for (String key : localWeightsByDay.keySet()) {
                    WeightEntry localEntry = localWeightsByDay.get(key);
                    if (!mergedWeights.containsKey(key)) {
                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        mergedWeights.put(key, localEntry);
                    }
                }
            }
            if (!mergedWeights.isEmpty()) {
                ArrayList<UserWeightInfo> weightInfos = new ArrayList<>();
                for (WeightEntry weightEntry : mergedWeights.values()) {
                    Intrinsics.checkNotNull(weightEntry);
                    double weight = weightEntry.weight;
                    long date = weightEntry.date;
                    // The entry's date fills both the date and the modify-time arguments, so
                    // modifyTime values read earlier are not carried into the merged list.
                    weightInfos.add(new UserWeightInfo(weight, date, date));
                }
                // mergedWeights is a HashMap, so the list order is not fixed. The equality check
                // can therefore differ for the same entries in another order and trigger a save.
                // After saving, the list is reloaded from HealthDataManager, so BackupData
                // reflects what storage actually holds.
                if (!Intrinsics.areEqual(localBackUpData.getCommonSpData().getWeightInfos(), weightInfos)) {
                    HealthDataManager healthDataManager = HealthDataManager.INSTANCE;
                    healthDataManager.saveWeights(weightInfos);
                    localBackUpData.getCommonSpData().setWeightInfos(healthDataManager.loadWeights());
                }
            }
        }
        // The remote height wins only when its time is strictly later. Equal times, for example
        // 5000 and 5000, keep the local height.
        if (userData.has("heightLMT") && localBackUpData.getCommonSpData().getHeightInfo().getUpdateTime() < userData.getLong("heightLMT")) {
            HealthPrefs.setLastInputHeightValue((float) userData.getDouble("height"));
            long heightTime = userData.getLong("heightLMT");
            HealthPrefs healthPrefs = HealthPrefs.INSTANCE;
            HealthPrefs.setLastInputHeightTime(heightTime);
            // Value and time are read back from HealthPrefs after writing, so BackupData holds
            // whatever the preferences stored rather than the raw remote numbers.
            localBackUpData.getCommonSpData().getHeightInfo().setValue(HealthPrefs.getLastInputHeightValue2());
            localBackUpData.getCommonSpData().getHeightInfo().setUpdateTime(HealthPrefs.getLastInputHeightTime2());
        }
        // A single remote unitLMT governs both units, but each unit is compared against its own
        // local update time. One unit can therefore change while the other does not.
        if (userData.has("unitLMT")) {
            long unitTime = userData.getLong("unitLMT");
            if (localBackUpData.getCommonSpData().getWeightUnit().getUpdateTime() < unitTime) {
                HealthPrefs.setWeightUnit(userData.getInt("weightunit"));
                HealthPrefs healthPrefs2 = HealthPrefs.INSTANCE;
                healthPrefs2.setHeightUnitTime(unitTime);
                localBackUpData.getCommonSpData().getWeightUnit().setValue(HealthPrefs.getWeightUnit());
                localBackUpData.getCommonSpData().getWeightUnit().setUpdateTime(healthPrefs2.getHeightUnitTime());
            }
            if (localBackUpData.getCommonSpData().getHeightUnit().getUpdateTime() < unitTime) {
                HealthPrefs.setHeightUnit(userData.getInt("heightunit"));
                HealthPrefs healthPrefs3 = HealthPrefs.INSTANCE;
                healthPrefs3.setHeightUnitTime(unitTime);
                localBackUpData.getCommonSpData().getHeightUnit().setValue(HealthPrefs.getHeightUnit());
                localBackUpData.getCommonSpData().getHeightUnit().setUpdateTime(healthPrefs3.getHeightUnitTime());
            }
        }
        // Birthday and gender are checked independently against one remote time. Example: local
        // birthday time 3000, gender time 1000 and remote 2000 replace only the gender.
        if (userData.has("healthDataLMT")) {
            long healthDataTime = userData.getLong("healthDataLMT");
            if (localBackUpData.getCommonSpData().getBirthdayInfo().getUpdateTime() < healthDataTime) {
                HealthPrefs.setBirthday(userData.getLong("birthday"));
                localBackUpData.getCommonSpData().getBirthdayInfo().setValue(HealthPrefs.getBirthday2());
                localBackUpData.getCommonSpData().getBirthdayInfo().setUpdateTime(healthDataTime);
            }
            if (localBackUpData.getCommonSpData().getGenderInfo().getUpdateTime() < healthDataTime) {
                HealthPrefs.setGender(userData.getInt("gender"));
                localBackUpData.getCommonSpData().getGenderInfo().setValue(HealthPrefs.getGender2());
                localBackUpData.getCommonSpData().getGenderInfo().setUpdateTime(healthDataTime);
            }
        }
        return localBackUpData;
    }

    /**
     * Only when the remote reminderLMT is strictly later than the local reminders time does this
     * write the remote reminders. It marks a reminder as set, stores the JSON and time through
     * ReminderStore, and then copies the stored preferences into BackupData. Without reminderLMT,
     * nothing changes.
     */
    public static final BackupData mergeReminders(Context context, JSONObject userData, BackupData localBackUpData) throws JSONException {
        if (userData.has("reminderLMT")) {
            long reminderTime = userData.getLong("reminderLMT");
            if (localBackUpData.getCommonSpData().getRemindersInfo().getUpdateTime() < reminderTime) {
                WorkoutSp.instance.setHasSetReminder(true);
                // setHasSetReminder(true) has already run at this point. If "reminders" is
                // missing, getString throws and leaves that flag set with no reminders stored.
                ReminderStore.saveRemindersJson(AppContextHolder.getContext(), userData.getString("reminders"));
                ReminderStore.saveLastUpdateTime(AppContextHolder.getContext(), reminderTime);
                localBackUpData.getCommonSpData().getHasSetReminderInfo().setValue(Boolean.TRUE);
                localBackUpData.getCommonSpData().getHasSetReminderInfo().setUpdateTime(reminderTime);
                // Read back from "reminder_sp" after the save, falling back to "" and 0, so
                // BackupData mirrors storage. The writes use AppContextHolder's context, while
                // these reads use the context argument.
                localBackUpData.getCommonSpData().getRemindersInfo().setValue(context.getSharedPreferences("reminder_sp", 0).getString("reminders", ""));
                localBackUpData.getCommonSpData().getRemindersInfo().setUpdateTime(context.getSharedPreferences("reminder_sp", 0).getLong("reminders_update_time", 0L));
            }
        }
        return localBackUpData;
    }

    /**
     * Adds backup workout records whose date is not already stored locally, then turns each into a
     * Workout row and a saved progress entry. Rows are skipped when a stored workout has the same
     * end time. getJSONArray throws JSONException when "detail" is missing. BackupData's progress
     * map is refreshed only when at least one new record was found.
     */
    public static final BackupData mergeWorkoutDetails(Context context, JSONObject exerciseData, BackupData localBackUpData) throws JSONException {
        JSONArray detail = exerciseData.getJSONArray("detail");
        if (detail != null) {
            ArrayList<WorkoutRecord> newRecords = new ArrayList<>();
            List<WorkoutRecord> localRecords = WorkoutBackup.getWorkoutRecords(context);
            int length = detail.length();
            // A failure on any field is caught. The fields after it keep the defaults of a new
            // WorkoutRecord, and the partly filled record still goes through the duplicate check.
            for (int i = 0; i < length; i++) {
                WorkoutRecord workoutRecord = new WorkoutRecord();
                JSONObject recordObject = detail.getJSONObject(i);
                if (recordObject != null) {
                    try {
                        workoutRecord.id = recordObject.getInt("_id");
                        workoutRecord.uid = recordObject.getInt("uid");
                        workoutRecord.date = recordObject.getLong("date");
                        workoutRecord.during = recordObject.getLong("during");
                        workoutRecord.category = recordObject.getInt("category");
                        workoutRecord.level = recordObject.getInt("level");
                        workoutRecord.day = recordObject.getInt("day");
                        workoutRecord.temp4 = recordObject.getLong("temp4");
                        workoutRecord.temp5 = recordObject.getInt("temp5");
                        workoutRecord.temp6 = recordObject.getInt("temp6");
                        if (recordObject.has("temp1")) {
                            workoutRecord.temp1 = recordObject.getString("temp1");
                        } else {
                            workoutRecord.temp1 = "";
                        }
                        if (recordObject.has("temp2")) {
                            workoutRecord.temp2 = recordObject.getString("temp2");
                        } else {
                            workoutRecord.temp2 = "";
                        }
                        if (recordObject.has("temp3")) {
                            workoutRecord.temp3 = recordObject.getString("temp3");
                        } else {
                            workoutRecord.temp3 = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A record counts as already present when any local record has the same date,
                // whatever its other fields hold. The check scans the full local list for every
                // incoming record.
                Iterator<WorkoutRecord> it = localRecords.iterator();
                boolean exists = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (it.next().date == workoutRecord.date) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    newRecords.add(workoutRecord);
                }
            }
            if (newRecords.size() > 0) {
                try {
                    ArrayList<Workout> workouts = new ArrayList<>();
                    List<Workout> allWorkout = WorkoutDaoUtils.getAllWorkout(true);
                    Intrinsics.checkNotNullExpressionValue(allWorkout, "allDBWorkout");
                    // Presizes the map from the number of stored workouts, with 16 as the floor,
                    // so filling it does not trigger a resize.
                    int expectedSize = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allWorkout, 10));
                    int capacity = expectedSize < 16 ? 16 : expectedSize;
                    LinkedHashMap<Long, Workout> workoutsByEndTime = new LinkedHashMap<>(capacity);
                    for (Workout workout : allWorkout) {
                        // Keyed by end time. If two stored workouts share an end time, the later
                        // one replaces the earlier, which does not affect the containsKey check
                        // below.
                        workoutsByEndTime.put(workout.getROW_ENDTIME(), workout);
                    }
                    for (WorkoutRecord record : newRecords) {
                        Objects.requireNonNull(record);
                        long during = record.during;
                        long endTime = record.temp4;
                        // A second duplicate check, this time against the database: temp4 is used
                        // as the end time, and a record is skipped when a stored workout already
                        // ends at that moment.
                        if (workoutsByEndTime.containsKey(endTime)) {
                            continue;
                        }
                        int level = record.level;
                        int day = record.day;
                        int currentExercise = record.temp5;
                        String totalExerciseCount = record.temp1;
                        Intrinsics.checkNotNullExpressionValue(totalExerciseCount, "totalExerciseCount");
                        AppConfig appConfig = AppConfig.getInstance();
                        long workoutId = 100001L;
                        long levelWorkoutId;
                        // Levels 1 and 2 map to 100002 and 100003. Level 0 and any other level map
                        // to 100001. The workoutId chosen further down follows the same rule, so
                        // both ids match for every level.
                        if (level != 0) {
                            if (level == 1) {
                                levelWorkoutId = 100002L;
                            } else if (level == 2) {
                                levelWorkoutId = 100003L;
                            } else {
                                levelWorkoutId = 100001L;
                            }
                        } else {
                            levelWorkoutId = 100001L;
                        }
                        WorkoutVo workoutVo = appConfig.loadWorkout(context, levelWorkoutId, day);
                        if (level != 0) {
                            if (level != 1) {
                                if (level == 2) {
                                    workoutId = 100003L;
                                }
                            } else {
                                workoutId = 100002L;
                            }
                        }
                        // Example: endTime 1000000 and during 300000 give startTime 700000 and
                        // seconds 300.
                        long startTime = endTime - during;
                        int seconds = (int) (during / 1000);
                        List<ActionListVo> dataList;
                        int size;
                        if (workoutVo != null && (dataList = workoutVo.getDataList()) != null) {
                            size = dataList.size();
                        } else {
                            size = 0;
                        }
                        // temp1 is parsed as an exercise count. A missing temp1 becomes "", and the
                        // day's total exercise count is used instead.
                        int exerciseCount = totalExerciseCount.isEmpty() ? size : Integer.parseInt(totalExerciseCount);
                        // A non-numeric temp1 makes parseInt throw. The outer catch then drops
                        // every remaining record and never calls addWorkouts, while progress
                        // already saved for earlier records stays saved.
                        double caloriesBurned = CaloriesUtil.getCaloriesBurned(during, exerciseCount);
                        Workout workout = new Workout(workoutId, day, startTime, endTime, seconds, 0, currentExercise, size, caloriesBurned);
                        // Progress is saved per record before the batch insert, so it is kept even
                        // when addWorkouts later fails.
                        WorkoutProgressSp.saveProgress(workout.getWorkoutId(), workout.ROW_DAY, workout.ROW_CURR_EXERCISE, workout.ROW_TOTAL_EXERCISE);
                        workouts.add(workout);
                    }
                    WorkoutDaoUtils.addWorkouts(workouts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the batch above failed, so BackupData reflects whatever progress
                // was saved.
                localBackUpData.setWorkoutProgressMap(WorkoutProgressSp.INSTANCE.getProgressMap());
            }
            return localBackUpData;
        }
        return localBackUpData;
    }

    /**
     * Stops what the session voice is saying; the session screens call it as they go away (also
     * as update and register).
     */
    public void release(Context context) {
        // All instances share the one static backend, so release through any name affects the same
        // speech.
        backend.release(context);
    }

    public void update(Context context) {
        release(context);
    }

    public void register(Context context) {
        release(context);
    }

    /**
     * A null context throws from the null check. Otherwise the answer comes only from
     * backend.isEnabled.
     */
    public boolean canShow(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return backend.isEnabled(context);
    }

    @Override
    public void d(Object obj) {
        ((AdTask) obj).execute();
    }

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }

    public void show(Context context, String text, boolean interrupt) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // The same as the four-argument form with a null callback.
        show(context, text, interrupt, null);
    }

    public void show(Context context, String text, boolean interrupt, Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // Always passes force false. Only a direct call to showIfAllowed can pass true.
        showIfAllowed(context, text, interrupt, callback, false);
    }

    public void showIfAllowed(Context context, String text, boolean interrupt, Callback callback, boolean force) {
        // When tryPlay returns false, nothing is played and this method does not invoke the
        // callback.
        if (backend.tryPlay(context, text, force)) {
            backend.play(context, text, interrupt, callback, force);
        }
    }

    @Override
    public Object supply() {
        FlagSnapshot holder = FlagSnapshots.latest;
        // Throws ClassCastException if the source holds something other than FeatureValues.
        return ((FeatureValues) FeatureConfig.instance.source.get()).value();
    }

    /**
     * Takes a ConstructorConstructor but keeps nothing from it, so the object behaves like one
     * made with the no-argument constructor.
     */
    public BackupHelper(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public void onActivity(Activity activity) {
    }

    @Override
    public void zza() {
    }
}

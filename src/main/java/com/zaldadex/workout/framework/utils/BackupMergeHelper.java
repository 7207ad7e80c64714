/*
 * Merges a backup of the workout app's data with the data already on the device. collectBackupData
 * gathers the local workouts, steps, water records, recent workouts, workout progress and edited
 * plans into a BackupData. syncBackupData either hands a legacy JSON layout to BackupHelper, or
 * parses the backup as BackupData and merges each category with its own rule. It then writes the
 * merged records to the databases and preferences and returns the merged data as JSON. The static
 * appDataSerializer hook must be assigned before a sync, or the backup's app data becomes an empty
 * string.
 */
package com.zaldadex.workout.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.audio.player.BackupHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.workout.data.model.DayProgress;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.WorkoutProgress;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.model.BackupData;
import com.zaldadex.workout.framework.model.CommonSpData;
import com.zaldadex.workout.health.UserWeightInfo;
import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cylalor.workouthelper.utils.EditedWorkoutPlanSp;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import com.zaldadex.pedometer.utils.StepUtils;


import app.settings.EditedWorkoutPreferences;

import com.zaldadex.pedometer.data.DatabaseUtils;

import app.storage.model.SpInfo;

import kotlin.text.StringsKt;

/**
 * Stateless holder of static merge helpers. The only shared state is the appDataSerializer hook.
 */
public final class BackupMergeHelper {
    /**
     * Optional hook that transforms the backup's appData string during a non-legacy sync. When it
     * is null, or when it returns null, the merged appData is "".
     */
    public static AppDataSerializer appDataSerializer;

    /**
     * Callback that receives the backup's appData string and returns the value stored in the
     * merged BackupData.
     */
    public interface AppDataSerializer {
        String process(String str);
    }

    /**
     * Picks the newer of two preference records by updateTime, and local wins every tie. For
     * example, local 100 and remote 200 gives remote, local 200 and remote 200 gives local, and
     * both 0 also gives local.
     */
    public static final <T> SpInfo<T> pickLatest(SpInfo<T> localInfo, SpInfo<T> remoteInfo) {
        Intrinsics.checkNotNullParameter(localInfo, "localInfo");
        Intrinsics.checkNotNullParameter(remoteInfo, "remoteInfo");
        if (localInfo.getUpdateTime() == 0 && remoteInfo.getUpdateTime() == 0) {
            return localInfo;
        }
        return remoteInfo.getUpdateTime() > localInfo.getUpdateTime() ? remoteInfo : localInfo;
    }

    /**
     * Indexes water records by date, with a later record of the same date replacing the earlier
     * value. Because LinkedHashMap keeps the first insertion position of a key, the dates [5, 7,
     * 5] produce keys 5 then 7, and key 5 holds the third record.
     */
    public static final Map<Long, WaterRecord> mapByDate(List<WaterRecord> list) {
        Map<Long, WaterRecord> linkedHashMap = new LinkedHashMap();
        for (WaterRecord next : list) {
            linkedHashMap.put(Long.valueOf(next.getDate()), next);
        }
        return linkedHashMap;
    }

    /**
     * Snapshots the local data for a backup. The CommonSpData is a freshly constructed instance
     * and appData is set to "". Any exception, checked ones included, is rethrown unchanged
     * through sneakyThrow.
     */
    public static final BackupData collectBackupData(Context context) {
        try {
            List<Workout> allWorkoutRecords = WorkoutDaoUtils.getAllWorkoutRecords();
            List<WaterRecord> all = WaterRecordRepository.Companion.getInstance(context).waterRecordDao().getAll();
            List<RecentWorkout> allRecentWorkoutRecords = WorkoutDaoUtils.getAllRecentWorkoutRecords();
            Map<Long, WorkoutProgress> progressMap = WorkoutProgressSp.INSTANCE.getProgressMap();
            // The second argument is passed as false. The steps read here are the same list that
            // syncBackupData later merges day by day.
            List<StepInfo> stepList = DatabaseUtils.getAllStepInfo(context, false);
            CommonSpData commonSpData = new CommonSpData();
            JSONObject editedWorkoutPlanJSONObject = new JSONObject();
            SharedPreferences sharedPreferences = EditedWorkoutPreferences.instance.getPreferences();
            // A missing preferences object leaves the edited-plan JSON empty, and the result is
            // then "{}".
            Map allEntries = (sharedPreferences == null ? null : sharedPreferences.getAll());
            if (allEntries instanceof Map) {
                Map<?, ?> map = allEntries;
                if (map != null) {
                    // Each key in the edited-plan store names a separate SharedPreferences file.
                    // That file's "plan_actions" string, or "[]" when it is absent, is stored
                    // under the same key. Every value in the store is cast to Number, so a
                    // non-numeric entry throws a ClassCastException.
                    for (Map.Entry entry : map.entrySet()) {
                        String key = (String) entry.getKey();
                        ((Number) entry.getValue()).longValue();
                        String planActions = context.getSharedPreferences(key, 0).getString("plan_actions", "[]");
                        editedWorkoutPlanJSONObject.put(key, planActions);
                    }
                    Gson gson = new GsonBuilder().create();
                    // The whole key-to-timestamp map is embedded as a JSON string, not a nested
                    // object, under "edited_workout_map". syncBackupData reads it back with
                    // optString and Gson in the same layout.
                    editedWorkoutPlanJSONObject.put("edited_workout_map", gson.toJson(map, new TypeToken<Map<String, ? extends Long>>() {
                    }.getType()));
                }
            }
            String editedWorkoutPlan = editedWorkoutPlanJSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(editedWorkoutPlan, "editedWorkoutPlanJSONObject.toString()");
            return new BackupData(allWorkoutRecords, stepList, all, allRecentWorkoutRecords, progressMap, commonSpData, "", editedWorkoutPlan);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Merges backupJson into the device data and returns the merged JSON. In legacy mode the
     * result can be null. Otherwise, if the backup cannot be parsed, it returns the local snapshot
     * without writing anything. Only a successfully parsed non-legacy backup causes database and
     * preference writes.
     */
    public static final String syncBackupData(Context context, boolean isLegacyBackup, String backupJson) {
        try {
            String result;
            Intrinsics.checkNotNullParameter(context, "context");
            // Legacy backups are expected to hold "exerciseData" and "userData" objects. A missing
            // key throws a JSONException, which the inner catch turns into a null result, as it
            // does for an empty backupJson.
            if (isLegacyBackup) {
                BackupData localData = collectBackupData(context);
                try {
                    if (!(backupJson.length() == 0)) {
                        JSONObject jSONObject = new JSONObject(backupJson);
                        JSONObject exerciseData = jSONObject.getJSONObject("exerciseData");
                        JSONObject userData = jSONObject.getJSONObject("userData");
                        Intrinsics.checkNotNullExpressionValue(exerciseData, "exerciseData");
                        BackupHelper.mergeWorkoutDetails(context, exerciseData, localData);
                        Intrinsics.checkNotNullExpressionValue(userData, "userData");
                        BackupHelper.mergeUserData(userData, localData);
                        BackupHelper.mergeReminders(context, userData, localData);
                        // BackupHelper merges into localData in place, so the merges must run
                        // before toBackupJson reads localData.
                        return BackupHelper.toBackupJson(context, backupJson, localData);
                    }
                } catch (Exception e) {
                    Exception exc = e;
                    exc.printStackTrace();
                }
                result = null;
            } else {
                BackupData localData = collectBackupData(context);
                BackupData backupData = null;
                try {
                    // A parse failure is swallowed and treated like a null result, so malformed or
                    // empty input falls through to the return of the local snapshot.
                    backupData = new Gson().fromJson(backupJson, BackupData.class);
                } catch (Exception unused) {
                }
                if (backupData == null) {
                    return new Gson().toJson(localData);
                }
                List<Workout> workoutHistoryList = localData.getWorkoutHistoryList();
                List<Workout> remoteWorkoutHistoryList = backupData.getWorkoutHistoryList();
                // Local workouts seed the merged list. Remote workouts are matched to them by
                // ROW_ENDTIME.
                ArrayList<Workout> mergedWorkouts = new ArrayList<>();
                if (workoutHistoryList == null) {
                    workoutHistoryList = new ArrayList<>();
                }
                mergedWorkouts.addAll(workoutHistoryList);
                if (remoteWorkoutHistoryList != null) {
                    for (Workout remoteWorkout : remoteWorkoutHistoryList) {
                        Workout workout;
                        // The search also covers remote workouts added earlier in this loop. A
                        // second remote entry with the same end time is therefore compared against
                        // the first one rather than being appended twice.
                        Iterator<Workout> it = mergedWorkouts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                workout = null;
                                break;
                            }
                            workout = it.next();
                            if (Intrinsics.areEqual(workout.ROW_ENDTIME, remoteWorkout.ROW_ENDTIME)) {
                                break;
                            }
                        }
                        if (workout == null) {
                            mergedWorkouts.add(remoteWorkout);
                        } else if (remoteWorkout.getUpdateTime() > workout.getUpdateTime()) {
                            int indexOf = mergedWorkouts.indexOf(workout);
                            if (indexOf >= 0) {
                                mergedWorkouts.set(indexOf, remoteWorkout);
                            }
                        }
                    }
                }
                List<StepInfo> stepList = localData.getStepList();
                List<StepInfo> remoteStepList = backupData.getStepList();
                ArrayList<StepInfo> localSteps = (ArrayList<StepInfo>) (stepList == null ? new ArrayList<StepInfo>() : stepList);
                ArrayList<StepInfo> remoteSteps = (ArrayList<StepInfo>) (remoteStepList == null ? new ArrayList<StepInfo>() : remoteStepList);
                // Step records are keyed by day (mDate), and only records whose hasData() returns
                // true take part. Days without data are dropped from the merged list.
                HashMap<Long, StepInfo> stepMap = new HashMap<>(localSteps.size());
                HashSet<Long> stepDates = new HashSet<>(remoteSteps.size());
                for (StepInfo stepInfo : localSteps) {
                    if (stepInfo.hasData()) {
                        stepMap.put(Long.valueOf(stepInfo.mDate), stepInfo);
                        stepDates.add(Long.valueOf(stepInfo.mDate));
                    }
                }
                for (StepInfo remoteStepInfo : remoteSteps) {
                    if (remoteStepInfo.hasData()) {
                        StepInfo existingStepInfo = stepMap.get(Long.valueOf(remoteStepInfo.mDate));
                        if (existingStepInfo == null) {
                            stepMap.put(Long.valueOf(remoteStepInfo.mDate), remoteStepInfo);
                        } else {
                            // When both sides have the same day, the remote hours are merged into
                            // the local StepInfo object itself, and that object is kept.
                            existingStepInfo.mergeHour(remoteStepInfo);
                        }
                        stepDates.remove(Long.valueOf(remoteStepInfo.mDate));
                    }
                }
                Set<Long> keySet = stepMap.keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, "stepMap.keys");
                ArrayList<Long> sortedDates = new ArrayList<>(keySet.size());
                sortedDates.addAll(keySet);
                // Dates are sorted ascending and then read from the end. For example, dates {3, 1,
                // 2} sort to [1, 2, 3] and are emitted as 3, 2, 1.
                if (sortedDates.size() > 1) {
                    Collections.sort(sortedDates);
                }
                // Newest day first
                ArrayList<StepInfo> mergedSteps = new ArrayList<>(sortedDates.size());
                // An empty map gives index -1, so the loop is skipped and mergedSteps stays empty.
                int index = sortedDates.size() - 1;
                if (index > -1) {
                    while (true) {
                        int nextIndex = index - 1;
                        StepInfo stepInfo = stepMap.get(sortedDates.get(index));
                        if (stepInfo != null) {
                            mergedSteps.add(stepInfo);
                        }
                        if (nextIndex <= -1) {
                            break;
                        }
                        index = nextIndex;
                    }
                }
                List<WaterRecord> drinkList = localData.getDrinkList();
                List<WaterRecord> remoteDrinkList = backupData.getDrinkList();
                if (remoteDrinkList == null) {
                    remoteDrinkList = new ArrayList<>();
                }
                if (drinkList == null) {
                    drinkList = new ArrayList<>();
                }
                // Null water lists are replaced with empty ones above so that mapByDate can
                // iterate them.
                Map<Long, WaterRecord> localDrinkMap = mapByDate(drinkList);
                Map<Long, WaterRecord> remoteDrinkMap = mapByDate(remoteDrinkList);
                // Local records are inserted first, so the merged order is the local dates in
                // their order followed by dates that exist only remotely.
                Map<Long, WaterRecord> mergedDrinkMap = new LinkedHashMap<>();
                mergedDrinkMap.putAll(localDrinkMap);
                for (Map.Entry<Long, WaterRecord> entry : remoteDrinkMap.entrySet()) {
                    long date = ((Number) entry.getKey()).longValue();
                    WaterRecord waterRecord = entry.getValue();
                    boolean deleted = false;
                    // For a date present on both sides the remote record always replaces the local
                    // one, but a deletion on either side carries over. For example, local
                    // deleted=1 and remote deleted=0 stores the remote record with deleted set to
                    // 1. The flag is set on the remote object itself.
                    if (mergedDrinkMap.containsKey(Long.valueOf(date))) {
                        WaterRecord mergedRecord = mergedDrinkMap.get(Long.valueOf(date));
                        if (mergedRecord != null && waterRecord != null) {
                            if (mergedRecord.getDeleted() == 1 || waterRecord.getDeleted() == 1) {
                                deleted = true;
                            }
                            if (deleted) {
                                waterRecord.setDeleted(1);
                            }
                        }
                        mergedDrinkMap.put(Long.valueOf(date), waterRecord);
                    } else {
                        mergedDrinkMap.put(Long.valueOf(date), waterRecord);
                    }
                }
                // The merged map is flattened back to a list in the map's insertion order.
                List<WaterRecord> mergedDrinks = new ArrayList<>();
                for (Map.Entry<Long, WaterRecord> entry : mergedDrinkMap.entrySet()) {
                    ((Number) entry.getKey()).longValue();
                    mergedDrinks.add(entry.getValue());
                }
                List<RecentWorkout> recentWorkoutList = localData.getRecentWorkoutList();
                List<RecentWorkout> remoteRecentWorkoutList = backupData.getRecentWorkoutList();
                ArrayList<RecentWorkout> mergedRecentWorkouts = new ArrayList<>();
                if (recentWorkoutList == null) {
                    recentWorkoutList = new ArrayList<>();
                }
                // Local recent workouts seed the list before the remote ones are matched against
                // them.
                mergedRecentWorkouts.addAll(recentWorkoutList);
                if (remoteRecentWorkoutList != null) {
                    for (RecentWorkout remoteRecentWorkout : remoteRecentWorkoutList) {
                        RecentWorkout recentWorkout;
                        Iterator<RecentWorkout> it = mergedRecentWorkouts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                recentWorkout = null;
                                break;
                            }
                            recentWorkout = it.next();
                            // Recent workouts are matched by workoutId. The remote entry replaces
                            // its match only when its lastTime is strictly greater, so ties
                            // keep local.
                            if (Intrinsics.areEqual(recentWorkout.getWorkoutId(), remoteRecentWorkout.getWorkoutId())) {
                                break;
                            }
                        }
                        if (recentWorkout == null) {
                            mergedRecentWorkouts.add(remoteRecentWorkout);
                        } else if (remoteRecentWorkout.getLastTime()
                                > recentWorkout.getLastTime()) {
                            int indexOf = mergedRecentWorkouts.indexOf(recentWorkout);
                            if (indexOf >= 0) {
                                mergedRecentWorkouts.set(indexOf, remoteRecentWorkout);
                            }
                        }
                    }
                }
                Map<Long, WorkoutProgress> workoutProgressMap = localData.getWorkoutProgressMap();
                Map<Long, WorkoutProgress> remoteWorkoutProgressMap = backupData.getWorkoutProgressMap();
                // Progress is merged per workout id and then per day key inside each
                // WorkoutProgress.
                Map<Long, WorkoutProgress> mergedProgressMap = new HashMap<>();
                for (Map.Entry<Long, WorkoutProgress> entry : workoutProgressMap.entrySet()) {
                    mergedProgressMap.put(entry.getKey(), entry.getValue());
                }
                // Workout ids found only in the backup are copied whole. For shared ids the two
                // day maps are combined as shown below.
                for (Map.Entry<Long, WorkoutProgress> entry : remoteWorkoutProgressMap.entrySet()) {
                    WorkoutProgress workoutProgress = entry.getValue();
                    if (mergedProgressMap.containsKey(entry.getKey())) {
                        WorkoutProgress localProgress = mergedProgressMap.get(entry.getKey());
                        Intrinsics.checkNotNull(localProgress);
                        Map dayProgress = localProgress.getDayProgress();
                        Map remoteDayProgress = workoutProgress.getDayProgress();
                        Map mergedDayProgress = new LinkedHashMap<>();
                        mergedDayProgress.putAll(dayProgress);
                        // A remote day replaces a local day only when its saveTime is strictly
                        // greater, and days found only remotely are added. For example, local
                        // saveTime 50 and remote 80 keeps the remote day, while 80 against 80
                        // keeps the local one.
                        for (Object dayEntry : remoteDayProgress.entrySet()) {
                            DayProgress remoteDay = (DayProgress) ((Map.Entry) dayEntry).getValue();
                            if (mergedDayProgress.containsKey(((Map.Entry) dayEntry).getKey())) {
                                DayProgress mergedDay = (DayProgress) mergedDayProgress.get(((Map.Entry) dayEntry).getKey());
                                Intrinsics.checkNotNull(mergedDay);
                                if (remoteDay.getSaveTime() > mergedDay.getSaveTime()) {
                                    mergedDayProgress.put(((Map.Entry) dayEntry).getKey(), remoteDay);
                                }
                            } else {
                                mergedDayProgress.put(((Map.Entry) dayEntry).getKey(), remoteDay);
                            }
                        }
                        // A new WorkoutProgress wraps the combined day map, so the local progress
                        // object is left unchanged.
                        WorkoutProgress mergedProgress = new WorkoutProgress(mergedDayProgress);
                        mergedProgressMap.put(entry.getKey(), mergedProgress);
                    } else {
                        mergedProgressMap.put(entry.getKey(), workoutProgress);
                    }
                }
                // The merged preference values are written back into the local CommonSpData
                // object, which then becomes part of the merged result.
                CommonSpData commonSpData = localData.getCommonSpData();
                CommonSpData remoteCommonSpData = backupData.getCommonSpData();
                // Examples for the rule below: local 500 and remote 300 gives remote, local 500
                // and remote 0 gives remote because 0 < 500, and both 0 gives local.
                SpInfo<Boolean> newUserInfo = commonSpData.isNewUserInfo();
                SpInfo<Boolean> remoteNewUserInfo = remoteCommonSpData.isNewUserInfo();
                // The earlier of the two "new user" records is kept
                commonSpData.setNewUserInfo((newUserInfo.getUpdateTime() != 0 || remoteNewUserInfo.getUpdateTime() != 0)
                        && remoteNewUserInfo.getUpdateTime() < newUserInfo.getUpdateTime() ? remoteNewUserInfo : newUserInfo);
                // The following fields each keep the record with the later updateTime, with local
                // winning ties, as pickLatest defines.
                commonSpData.setGenderInfo(pickLatest(commonSpData.getGenderInfo(), remoteCommonSpData.getGenderInfo()));
                commonSpData.setBirthdayInfo(pickLatest(commonSpData.getBirthdayInfo(), remoteCommonSpData.getBirthdayInfo()));
                commonSpData.setWeightStartInfo(pickLatest(commonSpData.getWeightStartInfo(), remoteCommonSpData.getWeightStartInfo()));
                commonSpData.setWeightGoalInfo(pickLatest(commonSpData.getWeightGoalInfo(), remoteCommonSpData.getWeightGoalInfo()));
                List<UserWeightInfo> weightInfos = commonSpData.getWeightInfos();
                List<UserWeightInfo> remoteWeightInfos = remoteCommonSpData.getWeightInfos();
                List<UserWeightInfo> mergedWeightInfos = new ArrayList<>();
                // When either side has no weight entries, the other side's list is taken whole, so
                // no date stepping is done.
                if (remoteWeightInfos.isEmpty()) {
                    mergedWeightInfos.addAll(weightInfos);
                } else if (weightInfos.isEmpty()) {
                    mergedWeightInfos.addAll(remoteWeightInfos);
                } else {
                    // Both weight lists must be sorted ascending by date, because first and last
                    // are taken as the bounds. Only entries whose date exactly equals a value
                    // visited by the DateTimeUtils.addDaysDefault stepping are kept, so entries off that sequence are
                    // dropped.
                    long min = Math.min(CollectionsKt.first(weightInfos).getDate(), CollectionsKt.first(remoteWeightInfos).getDate());
                    long max = Math.max(CollectionsKt.last(weightInfos).getDate(), CollectionsKt.last(remoteWeightInfos).getDate());
                    while (min <= max) {
                        List<UserWeightInfo> localDayInfos = new ArrayList<>();
                        for (UserWeightInfo weightInfo : weightInfos) {
                            boolean sameDay = weightInfo.getDate() == min;
                            if (sameDay) {
                                localDayInfos.add(weightInfo);
                            }
                        }
                        List<UserWeightInfo> remoteDayInfos = new ArrayList<>();
                        for (UserWeightInfo weightInfo : remoteWeightInfos) {
                            if (weightInfo.getDate() == min) {
                                remoteDayInfos.add(weightInfo);
                            }
                        }
                        // min is advanced before the day's entries are used, and the loop stops
                        // once min passes max.
                        min = DateTimeUtils.addDaysDefault(min, 0, 1);
                        if (!localDayInfos.isEmpty() || !remoteDayInfos.isEmpty()) {
                            if (remoteDayInfos.isEmpty()) {
                                mergedWeightInfos.add(localDayInfos.get(0));
                            } else if (localDayInfos.isEmpty()) {
                                mergedWeightInfos.add(remoteDayInfos.get(0));
                            } else if (localDayInfos.get(0).getModifyTime() >= remoteDayInfos.get(0).getModifyTime()) {
                                mergedWeightInfos.add(localDayInfos.get(0));
                            } else {
                                mergedWeightInfos.add(remoteDayInfos.get(0));
                            }
                        }
                    }
                }
                // Weight entries come out in ascending date order, with at most one entry per
                // visited date.
                commonSpData.setWeightInfos(mergedWeightInfos);
                commonSpData.setWeightUnit(pickLatest(commonSpData.getWeightUnit(), remoteCommonSpData.getWeightUnit()));
                commonSpData.setHeightUnit(pickLatest(commonSpData.getHeightUnit(), remoteCommonSpData.getHeightUnit()));
                commonSpData.setHeightInfo(pickLatest(commonSpData.getHeightInfo(), remoteCommonSpData.getHeightInfo()));
                commonSpData.setDailyConfigInfo(pickLatest(commonSpData.getDailyConfigInfo(), remoteCommonSpData.getDailyConfigInfo()));
                commonSpData.setWorkoutConfigOrder(pickLatest(commonSpData.getWorkoutConfigOrder(), remoteCommonSpData.getWorkoutConfigOrder()));
                commonSpData.setReportConfigOrder(pickLatest(commonSpData.getReportConfigOrder(), remoteCommonSpData.getReportConfigOrder()));
                commonSpData.setHasUnlockWeightInfo(pickLatest(commonSpData.getHasUnlockWeightInfo(), remoteCommonSpData.getHasUnlockWeightInfo()));
                commonSpData.setHasSetReminderInfo(pickLatest(commonSpData.getHasSetReminderInfo(), remoteCommonSpData.getHasSetReminderInfo()));
                commonSpData.setLastExerciseTimeInfo(pickLatest(commonSpData.getLastExerciseTimeInfo(), remoteCommonSpData.getLastExerciseTimeInfo()));
                commonSpData.setLastWorkoutInfo(pickLatest(commonSpData.getLastWorkoutInfo(), remoteCommonSpData.getLastWorkoutInfo()));
                commonSpData.setAddRestTimeInfo(pickLatest(commonSpData.getAddRestTimeInfo(), remoteCommonSpData.getAddRestTimeInfo()));
                commonSpData.setRemindersInfo(pickLatest(commonSpData.getRemindersInfo(), remoteCommonSpData.getRemindersInfo()));
                commonSpData.setHasUnlockWaterInfo(pickLatest(commonSpData.getHasUnlockWaterInfo(), remoteCommonSpData.getHasUnlockWaterInfo()));
                AppDataSerializer serializer = appDataSerializer;
                // The hook receives the backup's appData. The local snapshot's appData is always
                // "" and is not used.
                String process = serializer != null ? serializer.process(backupData.getAppData()) : null;
                if (process == null) {
                    process = "";
                }
                String editedWorkoutPlan = localData.getEditedWorkoutPlan();
                String backupEditedWorkoutPlan = backupData.getEditedWorkoutPlan();
                Type type = new TypeToken<Map<String, ? extends Long>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                // remoteJson is parsed from the device's own plan string and localJson from the
                // backup's. A null or empty string becomes an empty object. A non-empty string
                // that is not valid JSON throws, and the exception is rethrown by the outer catch.
                JSONObject remoteJson = (editedWorkoutPlan == null || editedWorkoutPlan.length() == 0) ? new JSONObject() : new JSONObject(editedWorkoutPlan);
                JSONObject localJson = (backupEditedWorkoutPlan == null || backupEditedWorkoutPlan.length() == 0) ? new JSONObject() : new JSONObject(backupEditedWorkoutPlan);
                // A missing map falls back to "{}", which Gson parses to an empty map, so the key
                // loops below do nothing.
                String remoteMapJson = remoteJson.optString("edited_workout_map", "{}");
                String localMapJson = localJson.optString("edited_workout_map", "{}");
                Map<String, Long> remoteMap = (Map<String, Long>) gson.fromJson(remoteMapJson, type);
                Map<String, Long> localMap = (Map<String, Long>) gson.fromJson(localMapJson, type);
                Map<String, Long> mergedMap = new LinkedHashMap<>();
                Map<String, String> mergedPlans = new LinkedHashMap<>();
                Intrinsics.checkNotNullExpressionValue(localMap, "localMap");
                // Entries from localJson (the backup) seed the merged map and plan texts. A plan
                // text missing under its key defaults to "[]".
                mergedMap.putAll(localMap);
                for (String key : localMap.keySet()) {
                    String planActions = localJson.optString(key, "[]");
                    Intrinsics.checkNotNullExpressionValue(planActions, "localJson.optString(key, \"[]\")");
                    mergedPlans.put(key, planActions);
                }
                // Entries from remoteJson (the device) are added when the key is absent. They
                // replace an existing entry only when their timestamp is strictly greater, so ties
                // keep the backup's plan. For example, a key with backup time 100 and device time
                // 200 ends up with the device's time and plan text.
                Iterator<String> remoteKeys = remoteMap.keySet().iterator();
                while (remoteKeys.hasNext()) {
                    String key = remoteKeys.next();
                    if (mergedMap.containsKey(key)) {
                        Long mergedTime = mergedMap.get(key);
                        Intrinsics.checkNotNull(mergedTime);
                        long mergedTimeValue = mergedTime.longValue();
                        Long remoteTime = (Long) remoteMap.get(key);
                        Intrinsics.checkNotNull(remoteTime);
                        if (mergedTimeValue < remoteTime.longValue()) {
                            Long newerTime = (Long) remoteMap.get(key);
                            Intrinsics.checkNotNull(newerTime);
                            mergedMap.put(key, newerTime);
                            String planActions = remoteJson.optString(key, "[]");
                            Intrinsics.checkNotNullExpressionValue(planActions, "remoteJson.optString(key, \"[]\")");
                            mergedPlans.put(key, planActions);
                        }
                    } else {
                        Long remoteTime = (Long) remoteMap.get(key);
                        Intrinsics.checkNotNull(remoteTime);
                        mergedMap.put(key, remoteTime);
                        String planActions = remoteJson.optString(key, "[]");
                        Intrinsics.checkNotNullExpressionValue(planActions, "remoteJson.optString(key, \"[]\")");
                        mergedPlans.put(key, planActions);
                    }
                }
                // The output has the same layout collectBackupData writes: the map serialised as a
                // JSON string under "edited_workout_map", plus one plan string per key.
                JSONObject mergedJson = new JSONObject();
                mergedJson.put("edited_workout_map", gson.toJson(mergedMap, type));
                for (Map.Entry entry : mergedPlans.entrySet()) {
                    mergedJson.put((String) entry.getKey(), entry.getValue());
                }
                String mergedEditedWorkoutPlan = mergedJson.toString();
                Intrinsics.checkNotNullExpressionValue(mergedEditedWorkoutPlan, "mergedJson.toString()");
                // The merged BackupData is built before any write, so the JSON returned at the end
                // shows exactly what was merged.
                BackupData mergedData = new BackupData(mergedWorkouts, mergedSteps, mergedDrinks, mergedRecentWorkouts, mergedProgressMap, commonSpData, process, mergedEditedWorkoutPlan);
                // The end times come from the list returned with the flag true. Workouts whose
                // ROW_ENDTIME is already in that list are never re-added or updated by this sync.
                List<Workout> allWorkoutWithDeleted = WorkoutDaoUtils.getAllWorkoutWithDeleted(true);
                Intrinsics.checkNotNullExpressionValue(allWorkoutWithDeleted, "allDBWorkout");
                ArrayList endTimes = new ArrayList(CollectionsKt.collectionSizeOrDefault(allWorkoutWithDeleted, 10));
                for (Workout workout : allWorkoutWithDeleted) {
                    endTimes.add(workout.getROW_ENDTIME());
                }
                // Only workouts that are not in the database yet are added
                List<Workout> mergedWorkoutHistory = mergedData.getWorkoutHistoryList();
                List<Workout> newWorkouts = new ArrayList<>();
                if (mergedWorkoutHistory != null) {
                    for (Workout workout : mergedWorkoutHistory) {
                        if (!endTimes.contains(workout.getROW_ENDTIME())) {
                            newWorkouts.add(workout);
                        }
                    }
                }
                WorkoutDaoUtils.addWorkouts(newWorkouts);
                List<RecentWorkout> mergedRecentWorkoutList = mergedData.getRecentWorkoutList();
                // Every merged recent workout is passed to addRecentWorkouts, including ones
                // already stored locally.
                WorkoutDaoUtils.addRecentWorkouts(mergedRecentWorkoutList == null ? new ArrayList<>() : mergedRecentWorkoutList);
                // Each merged WorkoutProgress is saved under its workout id, one call per id.
                for (Map.Entry<Long, WorkoutProgress> entry : mergedData.getWorkoutProgressMap().entrySet()) {
                    WorkoutProgressSp.INSTANCE.saveWorkoutProgress(((Number) entry.getKey()).longValue(), entry.getValue());
                }
                // Each merged day, local days included, is passed to addStepInfo.
                for (StepInfo stepInfo : mergedData.getStepList()) {
                    DatabaseUtils.addStepInfo(context, stepInfo);
                }
                // LOAD_DATE is set to -1 before tryInitSteps and afterSync run, once all merged
                // step days have been written.
                StepUtils.LOAD_DATE = -1;
                StepUtils.tryInitSteps(context);
                StepUtils.afterSync(context);
                // Every merged water record is inserted, including records that carry the deleted
                // flag.
                for (WaterRecord record : mergedData.getDrinkList()) {
                    WaterRecordRepository.Companion.getInstance(context).waterRecordDao().insert(record);
                }
                Gson saveGson = new GsonBuilder().create();
                Type saveType = new TypeToken<Map<String, ? extends Long>>() {
                }.getType();
                String savedEditedWorkoutPlan = mergedData.getEditedWorkoutPlan();
                if (savedEditedWorkoutPlan == null) {
                    savedEditedWorkoutPlan = "[]";
                }
                // This parses the string assembled above, so "edited_workout_map" is present and
                // holds a JSON object string.
                JSONObject editedWorkoutPlanJSONObject = new JSONObject(savedEditedWorkoutPlan);
                Object editedWorkoutMap = saveGson.fromJson(editedWorkoutPlanJSONObject.optString("edited_workout_map"), saveType);
                Iterator keyIterator = ((Map) editedWorkoutMap).keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    // The key ends with "<workoutId>_<day>"
                    List<String> parts = StringsKt.split(key, new String[]{"_"}, false, 0);
                    // The last two underscore-separated parts must parse as a long and an int. For
                    // example, "a_1001_3" gives workout id 1001 and day 3. A key with fewer than
                    // two parts, or with non-numeric parts, throws, and the outer catch rethrows
                    // the error.
                    EditedWorkoutPlanSp editedWorkoutPlanSp = new EditedWorkoutPlanSp(Long.parseLong(parts.get(parts.size() - 2)), Integer.parseInt(parts.get(parts.size() - 1)));
                    String planActions = editedWorkoutPlanJSONObject.optString(key, "[]");
                    Intrinsics.checkNotNullExpressionValue(planActions, "editedWorkoutPlanJSONObject.optString(key, \"[]\")");
                    // The plan text is written through the first delegated property of
                    // EditedWorkoutPlanSp.
                    editedWorkoutPlanSp.planActionsDelegate.setValue(editedWorkoutPlanSp, EditedWorkoutPlanSp.delegatedProperties[0], planActions);
                    EditedWorkoutPreferences store = EditedWorkoutPreferences.instance;
                    Objects.requireNonNull(store);
                    // The store records the current time for each key, not the merged timestamp. A
                    // later collectBackupData therefore reports the sync time for every restored
                    // plan.
                    store.getPreferences().edit().putLong(key, System.currentTimeMillis()).apply();
                }
                // The returned JSON describes the merged data, which matches the merged BackupData
                // written above.
                result = new Gson().toJson(mergedData);
            }
            return result;
        } catch (Throwable t) {
            // Both the merge errors and the JSON errors leave this method unchecked, with the
            // original throwable intact.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)" and satisfy the compiler's reachability checks.
        throw (T) thrown;
    }
}

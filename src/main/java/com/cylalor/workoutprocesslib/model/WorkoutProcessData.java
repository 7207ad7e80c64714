/*
 * Holds the running state of one workout session: the ordered exercise list from a WorkoutVo,
 * per-exercise details and coach tips built from its exercise map, the index of the exercise on
 * screen, and accumulated exercise time, rest time and calories. getInstance builds it from a
 * WorkoutDataAdapter and sets the index from the adapter's completed percentage; setupData then
 * clamps the index and picks tips. Callers move the index with the set, add and minus methods and
 * then call exerciseChanged, which refreshes the cached current item, detail and image list.
 * destroy drops the adapter and recycles cached bitmaps.
 */
package com.cylalor.workoutprocesslib.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cylalor.workouthelper.vo.ActionFrame;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.exercise.ExerciseVo;
import app.exercise.GuideTips;

public class WorkoutProcessData {

    public WorkoutDataAdapter adapter;
    public WorkoutVo workoutVo;
    public int completedProgress;

    // 来自于workoutVo
    public ArrayList<ActionListVo> dataList = new ArrayList<>();


    public final boolean enablePlanEdit = false;

    public final boolean enableWorkoutOpt = true;

    public WorkoutProcessData() {
    }

    /**
     * Returns null when the adapter or its WorkoutVo is missing, so callers must check the result.
     * Because speakReadyTip is false, setupTips draws an equipment tip only when the index is off
     * the ready page.
     */
    public static WorkoutProcessData getInstance(Context context, WorkoutDataAdapter adapter) {
        if (adapter == null) {
            return null;
        }
        WorkoutVo workoutVo = adapter.getWorkoutVo();
        if (workoutVo == null) {
            return null;
        }
        WorkoutProcessData data = new WorkoutProcessData();
        data.adapter = adapter;
        data.workoutVo = workoutVo;
        data.completedProgress = adapter.getCompletedProgress();
        data.speakReadyTip = false;
        data.setupData(context);

        return data;
    }

    private void setupData(Context cxt) {
        tipMap = getAllCoachTips();
        dataList = (ArrayList<ActionListVo>) workoutVo.getDataList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        actionMap = getDetailMap();

        // Maps the completed percentage to a list position, with ties rounded to even. For 10
        // exercises, 35% gives rint(3.5)=4 and 25% gives rint(2.5)=2. 100% gives 10, which
        // resetIndex then clamps to 9.
        currShowIndex = (int) Math.rint((dataList.size() * completedProgress) / 100.0);
        resetIndex();
    }

    public ArrayList<String> currTips = new ArrayList<>();
    public ArrayList<GuideTips> currTipsEqui = new ArrayList<>();
    public String currEquiTip = "";
    public String currTip = "";
    /**
     * Keyed by action id, with entries only for exercises that have at least one coach tip. An
     * empty map therefore means the workout has no guide tips at all.
     */
    public Map<Integer, List<GuideTips>> tipMap = new HashMap<>();
    /**
     * Keyed by GuideTips.type, and nothing in this class clears it. Each equipment tip type is
     * therefore used at most once for the life of this object, across all exercises.
     */
    public HashMap<Integer, GuideTips> hasSaidEquiTips = new HashMap<>();
    public HashMap<Integer, WorkoutProcessDetail> actionMap = new HashMap<>();
    public ArrayList<String> actionImgList = new ArrayList<>();
    public ActionListVo currActionListVo;
    public WorkoutProcessDetail currActionVo;
    private boolean speakReadyTip;

    /**
     * 默认0
     */
    private int currShowIndex;

    private HashMap<String, Bitmap> bitmap_cache = new HashMap<>();
    public boolean isContinue = false;

    /**
     * Drops the adapter reference and recycles every non-null cached Bitmap before clearing the
     * cache. Any exception is printed, and the cleanup after it is skipped.
     */
    public synchronized void destroy() {
        try {
            adapter = null;
            for (String key : bitmap_cache.keySet()) {
                Bitmap bmp = bitmap_cache.get(key);
                if (bmp != null) {
                    bmp.recycle();
                }
            }
            bitmap_cache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long currExercisedTime = 0;

    /**
     * Call after the index changes: passing true forces the current list item, its detail and its
     * frame image list to be re-read for the new index instead of returned from cache. Clearing
     * isContinue first means isReadyPage afterwards depends only on the index being 0.
     */
    public void exerciseChanged(Context cxt) {
        isContinue = false;

        getCurrActionListVo(true);
        getCurrActionVo(true);
        getImageList(true);

        setSpecialCalories();
    }


    private int startIndex;

    private int totalExerciseTime;//total_exercise_time
    private int totalRestTime; //total_rest_time
    private int totalTime; //total_time
    private double totalCalories; //calories


    // Workout 31 uses a fixed calorie rate per exercise second
    private void setSpecialCalories() {
        if (dataList != null && dataList.size() > 0) {
            long id = workoutVo.getWorkoutId();
            if (id == 31) {
                // This replaces the total instead of adding to it, dropping whatever the
                // per-exercise rates had summed; for example, 100 exercise seconds give 28.0.
                totalCalories = totalExerciseTime * 0.28;
            }
        }
    }


    /**
     * Adds sec to both exercise time and total time. Calories are added only when a current detail
     * exists, and they use the current exercise's weight-adjusted rate.
     */
    public void addExerciseTime(int sec, double weight) {
        totalExerciseTime += sec;
        totalTime += sec;
        if (currActionVo != null) {
            totalCalories += getCalories(sec, weight);
        }
    }

    public void addExerciseTime(int sec) {
        totalExerciseTime += sec;
        totalTime += sec;
        if (currActionVo != null) {
            totalCalories += getCalories(sec);
        }
    }

    /**
     * Rest counts toward total time but never adds calories.
     */
    public void addRestTime(int sec) {
        totalRestTime += sec;
        totalTime += sec;
    }

    /**
     * Splits the current exercise's coach tips by type: type 10 and above go to the equipment list
     * as GuideTips, and lower types contribute only their text. Both lists are cleared first, so a
     * previous exercise's tips never carry over. Nothing is added when the workout or the exercise
     * has no tips.
     */
    private void setTipData() {
        try {
            currTips.clear();
            currTipsEqui.clear();
            ActionListVo currActionListVo = getCurrActionListVo();
            if (isSupportGuideLanguage()) {
                List<GuideTips> tips = tipMap.get(currActionListVo.actionId);
                if (tips == null) {
                    return;
                }
                for (GuideTips item : tips) {
                    boolean isEqui = item.type >= 10;
                    if (isEqui) {
                        currTipsEqui.add(item);
                    } else {
                        currTips.add(item.text);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds tips, the exercise list and the details from the current WorkoutVo without moving
     * the index, unlike setupData, which also recomputes and clamps it. The cached
     * currActionListVo and currActionVo are not refreshed here.
     */
    public void update() {
        tipMap = getAllCoachTips();
        dataList = (ArrayList<ActionListVo>) workoutVo.getDataList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        actionMap = getDetailMap();
        setupTips();
    }

    /**
     * No bounds check is done. getCurrActionListVo ignores an out-of-range index and keeps the
     * previous item.
     */
    public void setCurrShowIndex(int index) {
        currShowIndex = index;
    }

    public void addCurrShowIndex() {
        currShowIndex ++;
    }

    public void minusCurrShowIndex() {
        currShowIndex --;
    }

    public int getCurrShowIndex() {
        return currShowIndex;
    }

    public ActionListVo getCurrActionListVo() {
        return getCurrActionListVo(false);
    }

    public WorkoutProcessDetail getCurrActionVo() {
        return getCurrActionVo(false);
    }

    /**
     * Throws if the exercise map or any of its values is null. Exercises with a null or empty tip
     * list are left out of the result.
     */
    public Map<Integer, List<GuideTips>> getAllCoachTips() {
        Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
        Map<Integer, List<GuideTips>> tips = new HashMap<>();
        Set<Integer> keys = exerciseVoMap.keySet();
        for (Integer key : keys) {
            List<GuideTips> list = exerciseVoMap.get(key).coachTips;
            if (list != null && list.size() > 0) {
                tips.put(key, list);
            }
        }
        return tips;
    }

    /**
     * Rounds sec times the detail's per-second rate to 3 decimals, using BigDecimal rounding mode
     * 6 (half-even); for example, 10 s at 0.1234 gives 1.234.
     */
    public double getCalories(int sec) {
        if (null != currActionVo) {
            try {
                return new BigDecimal(sec * currActionVo.caloriesOneSecond).setScale(3,6).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0.0;
    }

    /**
     * Same rounding, but the rate comes from the current ExerciseVo adjusted for weight. A missing
     * ExerciseVo throws inside the try, and the method returns 0.0.
     */
    public double getCalories(int sec, double weight) {
        if (null != currActionVo) {
            try {
                ExerciseVo exerciseVo = getExerciseVo();
                double caloriesOneSecond = getCaloriesWithDumbWeight(exerciseVo, weight);
                return new BigDecimal(sec * caloriesOneSecond).setScale(3,6).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0.0;
    }

    public double getCaloriesWithDumbWeight(ExerciseVo exerciseVo, double weight) {

        // Exercises with equipment "13" or "17" scale their calories with the weight
        if (null != exerciseVo.qicaiIds &&
                (exerciseVo.qicaiIds.contains("13") || exerciseVo.qicaiIds.contains("17"))) {
            double calories = exerciseVo.kaluli;
            // At or below 2, the base rate drops by 0.05 and gains 0.025 per weight unit, so
            // weight 0 gives base-0.05 and weight 2 gives the base. Above 2, it gains 0.015 per
            // unit over 2, so base 0.1 at weight 6 gives 0.1+4×0.015=0.16. The two branches meet
            // at weight 2.
            if (weight <= 2.00) {
                calories = calories - 0.05;
                return calories + weight * 0.025;
            } else {
                return calories + (weight - 2.00) * 0.015;
            }
        }
        return exerciseVo.kaluli;
    }

    /**
     * Returns the cached item unless reset is true or nothing is cached yet. An out-of-range index
     * keeps the previous item. If there never was one, a blank ActionListVo is cached and
     * returned, so the result is never null.
     */
    public ActionListVo getCurrActionListVo(boolean reset) {
        try {
            if (currActionListVo == null || reset) {
                if (null != dataList && currShowIndex >= 0 && currShowIndex < dataList.size()) {
                    currActionListVo = dataList.get(currShowIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currActionListVo == null) {
            currActionListVo = new ActionListVo();
        }
        return currActionListVo;
    }

    /**
     * The outer if guards only the lookup block, while the null fallback below always runs. The
     * result is never null, and an action id with no detail yields a blank WorkoutProcessDetail
     * that stays cached until the next reset.
     */
    public WorkoutProcessDetail getCurrActionVo(boolean reset) {
        if (null != actionMap && null != getCurrActionListVo())
        if (currActionVo == null || reset) {
            currActionVo = actionMap.get(getCurrActionListVo().actionId);
        }
        if (currActionVo == null) {
            currActionVo = new WorkoutProcessDetail();
        }
        return currActionVo;
    }

    public ActionFrames getActionFramesById(int actionId) {
        if (null == workoutVo) {
            return null;
        }
        Map<Integer, ActionFrames> frameMap = workoutVo.getActionFramesMap();
        if (null != frameMap) {
            return frameMap.get(actionId);
        }
        return null;

    }

    /**
     * Unlike the detail getters, this can return null: when there is no workout, no exercise map
     * or no cached current item, or when the id has no entry.
     */
    public ExerciseVo getExerciseVo() {
        if (workoutVo != null) {
            Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
            if (exerciseVoMap != null && exerciseVoMap.size() > 0 && currActionListVo != null) {
                return exerciseVoMap.get(currActionListVo.actionId);
            }
        }
        return null;
    }

    public String getVideoUrl(Context cxt) {
        return getVideoUrl(cxt, getCurrActionListVo().actionId);
    }

    /**
     * Returns the empty string when the exercise map or the action id has no entry.
     */
    public String getVideoUrl(Context cxt, int actionId) {
        Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
        if (exerciseVoMap != null) {
            ExerciseVo exerciseVo = exerciseVoMap.get(actionId);
            if (exerciseVo != null) {
                return exerciseVo.videoUrl;
            }
        }
        return "";
    }



    /**
     * Builds one detail per exercise-map key, and a null ExerciseVo still gets a default detail. A
     * speed of 0 becomes 1000, matching the field default, so details from this map never carry
     * speed 0.
     */
    public HashMap<Integer, WorkoutProcessDetail> getDetailMap() {
        HashMap<Integer, WorkoutProcessDetail> detailMap = new HashMap<>();

        Map<Integer, ExerciseVo> exerciseVoMap = new HashMap<>();
        if (workoutVo != null) {
            exerciseVoMap = workoutVo.getExerciseVoMap();
        }
        if (exerciseVoMap != null) {
            Set<Integer> vos = exerciseVoMap.keySet();
            for (Integer key : vos) {
                WorkoutProcessDetail detail = new WorkoutProcessDetail();
                ExerciseVo exerciseVo = exerciseVoMap.get(key);
                if (exerciseVo != null) {
                    detail.id = exerciseVo.id;
                    detail.alternation = exerciseVo.alternation;
                    detail.imgPath = exerciseVo.imagePath;
                    detail.name = exerciseVo.name;
                    detail.instruction = exerciseVo.introduce;
                    detail.unit = exerciseVo.unit;
                    detail.caloriesOneSecond = exerciseVo.kaluli;

                    int speed = exerciseVo.speed;
                    if (speed == 0) {
                        speed = 1000;
                    }
                    detail.speed = speed;

                }
                detailMap.put(key, detail);
            }
        }
        return detailMap;

    }

    public int getImgSpeed() {
        return getCurrActionVo().speed;
    }

    /**
     * Steps through currTips per list position: the first call for an index picks a random start,
     * and later calls take the next tip, wrapping to 0 (with 3 tips, a stored 2 becomes 0). The
     * choice is stored in TipHistory.getInstance().indexMap under currShowIndex. With no tips,
     * nextInt(0) throws, and the empty string is returned.
     */
    public String getRandomTip() {
        int num;
        try {
            if (TipHistory.getInstance().indexMap.containsKey(currShowIndex)) {
                num = ((Integer) TipHistory.getInstance().indexMap.get(currShowIndex)) + 1;
                if (num >= currTips.size()) {
                    num = 0;
                }
            } else {
                int maxNum = currTips.size();
                Random random = new Random();
                num = random.nextInt(maxNum);
            }
            TipHistory.getInstance().indexMap.put(currShowIndex, num);
            String tips = currTips.get(num).trim();
            return tips;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isSupportGuideLanguage() {
        return tipMap != null && tipMap.size() != 0;
    }

    /**
     * Clears both tips, then refills them. An equipment tip is drawn at random only off the ready
     * page or when speakReadyTip is set. It is used only if no tip of its type has been said yet,
     * so a repeated draw leaves currEquiTip empty instead of drawing again.
     */
    public void setupTips() {
        setTipData();
        currEquiTip = "";
        currTip = "";
        if (currTipsEqui == null || hasSaidEquiTips == null || currTips == null) {
            return;
        }
        if ((!isReadyPage() && currTipsEqui.size() > 0) || speakReadyTip && currTipsEqui.size() > 0) {
            int maxNum = currTipsEqui.size();
            Random random = new Random();
            int num = random.nextInt(maxNum);
            GuideTips tipEqui = currTipsEqui.get(num);
            if (tipEqui != null) {
                int key = tipEqui.type;
                if (hasSaidEquiTips.get(key) == null) {
                    currEquiTip = tipEqui.text;
                    hasSaidEquiTips.put(key, tipEqui);
                }
            }
        }
        if (currTips.size() > 0) {
            currTip = getRandomTip();
        }
    }

    /**
     * The first exercise, or any session resumed past the start, counts as the ready page.
     */
    public boolean isReadyPage() {
        return currShowIndex == 0 || isContinue;
    }

    /**
     * Only the unit "s" counts as timed; any other unit, including the empty default, does not.
     */
    public boolean isTimeAction() {
        return TextUtils.equals("s", getCurrActionVo().unit);
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalExerciseTime() {
        return totalExerciseTime;
    }

    public int getTotalRestTime() {
        return totalRestTime;
    }

    public ArrayList<String> getImageList() {
        return getImageList(false);
    }

    public ArrayList<String> getImageList(boolean reset) {
        // 这个方法不能返回null
        if (null == workoutVo) {
            return new ArrayList<>();
        }

        // An empty cached list is treated as not cached, so an exercise with no frames is re-read
        // on every call.
        if (!reset && actionImgList != null && actionImgList.size() != 0) {
            return actionImgList;
        }

        ActionListVo actionListVo = getCurrActionListVo();
        actionImgList = getImageUriList(workoutVo, actionListVo.actionId);
        return actionImgList;
    }

    /**
     * Collects frame URLs in frame order and skips null frames. A missing map, entry or frame list
     * gives an empty list.
     */
    public ArrayList<String> getImageUriList(WorkoutVo workoutVo, int actionId) {
        if (null == workoutVo) {
            return new ArrayList<>();
        }
        ArrayList<String> imgList = new ArrayList<>();
        Map<Integer, ActionFrames> actionFramesMap = workoutVo.getActionFramesMap();
        if (actionFramesMap != null) {
            ActionFrames actionFrames = actionFramesMap.get(actionId);
            if (actionFrames != null) {
                List<ActionFrame> mActionFrames = actionFrames.mActionFrames;
                if (mActionFrames != null && mActionFrames != null) {
                    for (ActionFrame frame : mActionFrames) {
                        if (frame != null) {
                            imgList.add(frame.getUrl());
                        }
                    }
                }
            }
        }

        return imgList;
    }


    /**
     * Clamps the index to the last position, so an empty list leaves it at -1. startIndex records
     * where the session began, and a non-zero start marks it as continued before tips are picked.
     */
    public void resetIndex() {
        if (currShowIndex > dataList.size() - 1) {
            currShowIndex = dataList.size() - 1;
        }
        startIndex = currShowIndex;
        if (currShowIndex != 0) {
            isContinue = true;
        } else {
            isContinue = false;
        }

        setupTips();
    }
}

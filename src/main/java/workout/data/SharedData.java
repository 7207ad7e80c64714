package workout.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.backup.BackupFileHelper;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;

/**
 * State shared by the screens of one guided workout session: the action list, which action is
 * current with its exercise and tips, and the exercise seconds, rest seconds and calories so far.
 * The session screens read some values under more than one name (actions and actionList;
 * currentIndex, progress and actionIndex; exerciseTime and duration; restTime and count):
 * create, refresh and the record methods keep each pair equal.
 */
public class SharedData {

    public WorkoutVo workoutVo;
    public List<ActionListVo> actionList = new ArrayList<>();
    public List<ActionListVo> actions = actionList;

    /**
     * Index of the current action in actionList. The host moves it directly, then calls
     * refreshAction, refreshExercise and refresh.
     */
    public int currentIndex;
    public int progress;
    public int actionIndex;

    /**
     * The plan day of the session, taken from the host's workout_day extra; -1 when not given.
     */
    public int day = -1;

    public ActionListVo currentAction;
    public ExerciseVo exercise;
    public ArrayList<String> frameUrls = new ArrayList<>();

    public int exerciseTime;
    public int duration;
    public int restTime;
    public int count;
    public double calories;

    public boolean started;
    public boolean inReady = true;

    /**
     * tipText is an alert tip (type 10 or above) said once per session after the next action is
     * announced; coachText is one of the plain coach tips, said while the action runs.
     */
    public String tipText = "";
    public String coachText = "";
    public HashSet<Integer> saidAlertTips = new HashSet<>();

    /**
     * Returns null when the source or its workout is missing. The source's progress is a percent
     * of the list already done: with 10 actions, 35 starts at rint(3.5) = 4.
     */
    public static SharedData create(Context context, BackupFileHelper source) {
        if (source == null) {
            return null;
        }
        WorkoutVo workoutVo = source.getWorkout();
        if (workoutVo == null) {
            return null;
        }
        SharedData data = new SharedData();
        data.workoutVo = workoutVo;
        if (workoutVo.getDataList() != null) {
            data.actionList = workoutVo.getDataList();
            data.actions = data.actionList;
        }
        int index = (int) Math.rint((data.actionList.size() * source.getProgress()) / 100.0);
        if (index > data.actionList.size() - 1) {
            index = data.actionList.size() - 1;
        }
        data.currentIndex = Math.max(index, 0);
        if (context instanceof Activity) {
            data.day = ((Activity) context).getIntent().getIntExtra("workout_day", -1);
        }
        data.refreshAction(true);
        data.refreshExercise(true);
        data.refresh();
        return data;
    }

    /**
     * Cached: the action is read again from currentIndex only when reset or still null. An index
     * out of range keeps the previous action, and an empty list gives an empty action.
     */
    public ActionListVo refreshAction(boolean reset) {
        if (currentAction == null || reset) {
            if (actionList != null && currentIndex >= 0 && currentIndex < actionList.size()) {
                currentAction = actionList.get(currentIndex);
            }
        }
        if (currentAction == null) {
            currentAction = new ActionListVo();
        }
        return currentAction;
    }

    /**
     * The exercise of the current action, or null when the workout has no exercise for its id.
     */
    public ExerciseVo refreshExercise(boolean reset) {
        if ((exercise == null || reset) && workoutVo != null && workoutVo.getExerciseVoMap() != null) {
            exercise = workoutVo.getExerciseVoMap().get(refreshAction(false).actionId);
        }
        return exercise;
    }

    /**
     * Brings the index aliases up to date and picks the tips of the current exercise.
     */
    public void refresh() {
        progress = currentIndex;
        actionIndex = currentIndex;
        tipText = "";
        coachText = "";
        ExerciseVo exerciseVo = getCurrentExercise();
        if (exerciseVo == null || exerciseVo.coachTips == null) {
            return;
        }
        ArrayList<GuideTips> alertTips = new ArrayList<>();
        ArrayList<GuideTips> plainTips = new ArrayList<>();
        for (GuideTips tip : exerciseVo.coachTips) {
            if (tip == null || TextUtils.isEmpty(tip.text)) {
                continue;
            }
            if (GuideTips.isTypeAlert(tip.type)) {
                alertTips.add(tip);
            } else {
                plainTips.add(tip);
            }
        }
        Random random = new Random();
        if (!alertTips.isEmpty()) {
            GuideTips tip = alertTips.get(random.nextInt(alertTips.size()));
            // Each alert type is said only once in a session.
            if (saidAlertTips.add(tip.type)) {
                tipText = tip.text;
            }
        }
        if (!plainTips.isEmpty()) {
            coachText = plainTips.get(random.nextInt(plainTips.size())).text;
        }
    }

    public WorkoutVo getWorkout() {
        return workoutVo;
    }

    public ActionListVo getCurrentAction() {
        return refreshAction(false);
    }

    public ActionListVo currentAction() {
        return getCurrentAction();
    }

    public ActionListVo getCurrentActionVo() {
        return getCurrentAction();
    }

    public ActionListVo getAction() {
        return getCurrentAction();
    }

    public int getCurrentActionIndex() {
        return currentIndex;
    }

    public ExerciseVo getCurrentExercise() {
        return refreshExercise(false);
    }

    public ExerciseVo currentExercise() {
        return getCurrentExercise();
    }

    public ExerciseVo getActionInfo() {
        return getCurrentExercise();
    }

    public ExerciseVo getCurrentActionInfo() {
        return getCurrentExercise();
    }

    public ExerciseVo info() {
        return getCurrentExercise();
    }

    public ExerciseVo currentWorkout() {
        return getCurrentExercise();
    }

    /**
     * Unit "s" marks an action counted in seconds; any other unit counts repetitions.
     */
    public boolean isTimedAction() {
        return TextUtils.equals("s", getCurrentAction().unit);
    }

    public boolean isTimeAction() {
        return isTimedAction();
    }

    public boolean isTimeUnit() {
        return isTimedAction();
    }

    /**
     * Repetition actions count up; timed actions count down.
     */
    public boolean isCountUp() {
        return !isTimedAction();
    }

    public ActionFrames getActionFrames(int actionId) {
        if (workoutVo == null || workoutVo.getActionFramesMap() == null) {
            return null;
        }
        return workoutVo.getActionFramesMap().get(actionId);
    }

    public ActionFrames getFrames(int actionId) {
        return getActionFrames(actionId);
    }

    public String getVideoUrl(Context context) {
        if (workoutVo != null) {
            Map<Integer, ExerciseVo> exerciseVoMap = workoutVo.getExerciseVoMap();
            if (exerciseVoMap != null) {
                ExerciseVo exerciseVo = exerciseVoMap.get(getCurrentAction().actionId);
                if (exerciseVo != null && exerciseVo.videoUrl != null) {
                    return exerciseVo.videoUrl;
                }
            }
        }
        return "";
    }

    /**
     * Adds exercise seconds and the current action's calories as the instruction page counts them,
     * rounded to 3 decimals: a timed action its seconds at kaluli (30 s at 0.15 add 4.5), a counted
     * one its reps at manKaluli (8 reps at 0.2 add 1.6).
     */
    public void recordExerciseTime(int seconds) {
        exerciseTime += seconds;
        duration = exerciseTime;
        ExerciseVo exerciseVo = getCurrentExercise();
        if (exerciseVo != null) {
            try {
                double burned = isTimedAction() ? seconds * exerciseVo.kaluli : getCurrentAction().time * exerciseVo.manKaluli;
                calories += new BigDecimal(burned).setScale(3, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void recordRestTime(int seconds) {
        restTime += seconds;
        count = restTime;
    }

    /**
     * Seconds of the get-ready countdown, counted with the rest.
     */
    public void addTime(int seconds) {
        recordRestTime(seconds);
    }
}

package unnamed;

import android.content.Context;

import com.cylalor.workouthelper.utils.EditedWorkoutPlanSp;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.DayVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import zalledex.armworkoutformen.armexercises.R;

import app.config.AppConfig;

/**
 * The animation frames of an exercise, from the app's exercise data, and the legacy day screen's
 * lists: the plan's days and the day's custom list.
 */
public final class ExerciseLoader {

    private ExerciseLoader() {
    }

    /**
     * The custom exercise list of the current legacy level and day: the day as the user edited it
     * in the app's edited-plan store; an empty list while the day is not edited.
     */
    public static ArrayList<ExerciseItem> loadActions(Context context) {
        EditedWorkoutPlanSp plan = currentPlan(context);
        String json = (String) plan.planActionsDelegate.getValue(plan, EditedWorkoutPlanSp.delegatedProperties[0]);
        List<ActionListVo> actions = null;
        try {
            actions = new Gson().fromJson(json, new TypeToken<List<ActionListVo>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return toItems(actions);
    }

    /** Stores the list as the current day's edited list; an empty list clears the edit. */
    public static void saveActions(Context context, ArrayList<ExerciseItem> items) {
        List<ActionListVo> actions = new ArrayList<>();
        for (ExerciseItem item : items) {
            ActionListVo action = new ActionListVo();
            action.actionId = item.id;
            action.time = item.count;
            action.unit = item.type == null ? "" : item.type;
            actions.add(action);
        }
        EditedWorkoutPlanSp plan = currentPlan(context);
        plan.planActionsDelegate.setValue(plan, EditedWorkoutPlanSp.delegatedProperties[0], new Gson().toJson(actions));
    }

    /** The days of the current legacy level's plan as its file gives them; null if it can't be read. */
    public static ArrayList<DayPlan> loadDayPlans(Context context) {
        ArrayList<DayVo> days = AppConfig.getInstance().getDays(context, WorkoutUtils.getPlanId(WorkoutUtils.getLevel(context)));
        if (days == null) {
            return null;
        }
        ArrayList<DayPlan> plans = new ArrayList<>();
        for (DayVo day : days) {
            plans.add(new DayPlan(toItems(day.dayList)));
        }
        return plans;
    }

    /** The art over the day's exercise list; one picture for every screen size. */
    public static int getHeaderImage(int screenType) {
        return R.drawable.bg_result_page_header;
    }

    /** The icon beside the exercise count; one picture for every screen size. */
    public static int getListImage(int screenType) {
        return R.drawable.icon_workout_level_1;
    }

    private static EditedWorkoutPlanSp currentPlan(Context context) {
        return new EditedWorkoutPlanSp(WorkoutUtils.getPlanId(WorkoutUtils.getLevel(context)), WorkoutUtils.getDay(context));
    }

    private static ArrayList<ExerciseItem> toItems(List<ActionListVo> actions) {
        ArrayList<ExerciseItem> items = new ArrayList<>();
        if (actions != null) {
            for (ActionListVo action : actions) {
                items.add(new ExerciseItem(action.actionId, action.unit, action.time));
            }
        }
        return items;
    }

    /** The frames of the exercise; null for an unknown id. */
    public static ActionFrames loadWorkoutInfo(Context context, int id) {
        return AppConfig.getInstance().getActionFrames(context).get(id);
    }
}

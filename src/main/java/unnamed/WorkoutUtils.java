package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import app.workout.WebVideoPlayer;

/**
 * Small helpers of the 30-day library's exercise screens: an exercise's text and video from the
 * app's exercise data, the video opened in YouTube, dp sizes and window flags.
 */
public final class WorkoutUtils {

    private WorkoutUtils() {
    }

    /** Shows text in the view; null text shows as empty, a missing view is skipped. */
    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    private static ExerciseVo exercise(Context context, int id) {
        return AppConfig.getInstance().getExerciseData(context).get(id);
    }

    /** The exercise's video url; "" for an unknown exercise. */
    public static String getVideoUrl(Context context, int id) {
        ExerciseVo exercise = exercise(context, id);
        return exercise == null || exercise.videoUrl == null ? "" : exercise.videoUrl;
    }

    /** The exercise's description; "" for an unknown exercise. */
    public static String getIntroduction(Context context, int id) {
        ExerciseVo exercise = exercise(context, id);
        return exercise == null || exercise.introduce == null ? "" : exercise.introduce;
    }

    /** Opens the video in the YouTube app, else in the browser; an empty url opens nothing. */
    public static void openVideo(Activity activity, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        new WebVideoPlayer(activity, 0, videoUrl, activity.getClass().getSimpleName()).openInYoutube();
    }

    public static int dpToPx(Context context, int dp) {
        return app.tts.AppUtils.dpToPx(context, dp);
    }

    /** Sets or clears the window's full-screen and keep-screen-on flags. */
    public static void applyFlags(Activity activity, boolean fullScreen, boolean keepScreenOn) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The day of millis as the device's medium date format writes it. */
    public static String formatDate(Context context, long millis) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(new java.util.Date(millis));
    }

    /** The plan of a legacy level: the bodyweight plans 100001 (beginner) to 100003 (advanced). */
    public static long getPlanId(int level) {
        return 100001L + level;
    }

    /** The legacy level (0 beginner, 1 intermediate, 2 advanced); 0 when none was picked. */
    public static int getLevel(Context context) {
        return PrefUtils.prefs(context).getInt("tag_level_pos", 0);
    }

    /** The legacy category; the app has one (0). */
    public static int getCategory(Context context) {
        return PrefUtils.prefs(context).getInt("tag_category_pos", 0);
    }

    /** The index of the current plan among the legacy plans: three levels a category. */
    public static int getCategoryIndex(Context context) {
        return getCategory(context) * 3 + getLevel(context);
    }

    /** The day (0 the first) picked in the day list; else the plan's day to do next. */
    public static int getDay(Context context) {
        return PrefUtils.prefs(context).getInt("tag_day_pos", androidx.lifecycle.helper.utils.WorkoutProgressSp.getCurrentDay(getPlanId(getLevel(context))));
    }

    /** "Day N" for the day index (0 gives "Day 1"). */
    public static String getDayTitle(Context context, int dayIndex) {
        return context.getString(zalledex.armworkoutformen.armexercises.R.string.day_index, String.valueOf(dayIndex + 1));
    }

    /** The stored progress of the legacy levels' days, by "level-day" ("2-5" for level 2, day 5). */
    public static java.util.Map<String, DayProgress> getProgressMap(Context context) {
        java.util.Map<String, DayProgress> result = new java.util.HashMap<>();
        java.util.Map<Long, com.zaldadex.workout.data.model.WorkoutProgress> plans = androidx.lifecycle.helper.utils.WorkoutProgressSp.INSTANCE.getProgressMap();
        for (int level = 0; level < 3; level++) {
            com.zaldadex.workout.data.model.WorkoutProgress plan = plans.get(getPlanId(level));
            if (plan == null) {
                continue;
            }
            for (java.util.Map.Entry<Integer, com.zaldadex.workout.data.model.DayProgress> day : plan.getDayProgress().entrySet()) {
                result.put(level + "-" + day.getKey(), new DayProgress(day.getValue().getProgress()));
            }
        }
        return result;
    }

    /** Stores the day's progress in percent for the plan at planIndex (see getCategoryIndex). */
    public static void setDayProgress(Context context, int planIndex, int day, int percent) {
        androidx.lifecycle.helper.utils.WorkoutProgressSp.saveDayProgress(getPlanId(planIndex % 3), day, percent, 100);
    }

    /** Forgets the exercise that an unfinished workout of the day stopped at. */
    public static void resetState(Context context) {
        PrefUtils.prefs(context).edit().remove("tag_action_pos").apply();
    }

    /** Stores the legacy level (0 beginner, 1 intermediate, 2 advanced) where the splash migrates it from. */
    public static void setLevel(Context context, int level) {
        PrefUtils.prefs(context).edit().putInt("tag_level_pos", level).apply();
    }
}

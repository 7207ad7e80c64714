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

    /** Stores the legacy level (0 beginner, 1 intermediate, 2 advanced) where the splash migrates it from. */
    public static void setLevel(Context context, int level) {
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit().putInt("tag_level_pos", level).apply();
    }
}

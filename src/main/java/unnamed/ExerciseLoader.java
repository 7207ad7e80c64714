package unnamed;

import android.content.Context;

import com.cylalor.workouthelper.vo.ActionFrames;

import app.config.AppConfig;

/**
 * The animation frames of an exercise, from the app's exercise data.
 */
public final class ExerciseLoader {

    private ExerciseLoader() {
    }

    /** The frames of the exercise; null for an unknown id. */
    public static ActionFrames loadWorkoutInfo(Context context, int id) {
        return AppConfig.getInstance().getActionFrames(context).get(id);
    }
}

package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Texts and images of the three legacy levels (0 beginner, 1 intermediate, 2 advanced), which are
 * the bodyweight plans 100001-100003.
 */
public final class LevelUtils {

    private LevelUtils() {
    }

    public static LevelInfo getLevel(Context context, int level) {
        return new LevelInfo(level);
    }

    public static int getTitleRes(int level) {
        return level == 2 ? R.string.level_advanced : level == 1 ? R.string.level_intermediate : R.string.level_beginner;
    }

    public static int getDescriptionRes(int level) {
        return level == 2 ? R.string.advanced_plan_bodyweight_des
                : level == 1 ? R.string.intermediate_plan_bodyweight_des : R.string.beginner_plan_bodyweight_des;
    }

    /** The level's plan banner. */
    public static int getImageRes(int level) {
        return WorkoutScreenHelper.INSTANCE.getPlanBanner(100001L + level);
    }

    public static int getIconRes(int level) {
        return level == 2 ? R.drawable.icon_workout_level_3
                : level == 1 ? R.drawable.icon_workout_level_2 : R.drawable.icon_workout_level_1;
    }
}

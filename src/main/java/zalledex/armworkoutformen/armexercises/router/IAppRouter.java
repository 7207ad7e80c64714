/*
 * Redeclares a subset of the FrameWorkRouter routes so that each one carries @RouteTarget naming
 * an app activity and @ParamName naming the extra for each argument. AppRouter builds its proxy
 * against this interface, so these annotations are what the proxy handler sees for the redeclared
 * methods. Routes that are not redeclared here are inherited unchanged from FrameWorkRouter.
 */
package zalledex.armworkoutformen.armexercises.router;

import android.content.Context;
import android.content.Intent;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;

import com.zaldadex.workout.framework.router.FrameWorkRouter;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

public interface IAppRouter extends FrameWorkRouter {
    /**
     * "main_from_page" matches the extra that MainActivity reads in initContent and onNewIntent to
     * pick its startup behaviour.
     */
    @Override
    @RouteTarget(MainActivity.class)
    void launchMain(Context context, @ParamName("main_from_page") String fromPage);

    @Override
    @RouteTarget(SplashActivity.class)
    Intent getSplashIntent(Context context);

    /**
     * Shares MainActivity as its target with launchMain; one returns an Intent, the other starts
     * the activity.
     */
    @Override
    @RouteTarget(MainActivity.class)
    Intent getMainIntent(Context context);

    @Override
    @RouteTarget(MyWorkoutDataDetailActivity.class)
    Intent getWorkoutDataDetailIntent(Context context);

    @Override
    @RouteTarget(MyCaloriesDetailActivity.class)
    Intent getCaloriesDetailIntent(Context context);

    @Override
    @RouteTarget(ExerciseActivity.class)
    Intent getExerciseIntent(
            Context context,
            @ParamName("workout_id") long workoutId,
            @ParamName("workout_day") int workoutDay);
}

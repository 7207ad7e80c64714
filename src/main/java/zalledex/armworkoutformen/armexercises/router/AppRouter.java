/*
 * Builds a single Java dynamic proxy for IAppRouter in the private constructor and publishes it
 * through INSTANCE. Each route method checks its non-null arguments and then forwards the same
 * call to that proxy, so ProxyHandler receives every navigation request. The @RouteTarget and
 * @ParamName annotations on each method attach a target activity class and extra names to it. The
 * proxy is also stored in ProxyRegistry.proxyInstance, which is static state shared with the
 * routing package.
 */
package zalledex.armworkoutformen.armexercises.router;

import android.content.Context;
import android.content.Intent;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;

import com.zaldadex.daily.DailySettingActivity;
import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity;
import com.cylalor.workouthelper.ui.ActionInfoActivity;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import routing.ProxyTarget;
import routing.MethodHandler;
import routing.ProxyHandler;
import routing.ProxyRegistry;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class does no routing itself; every override delegates to the proxy field, which implements
 * only IAppRouter.
 */
public final class AppRouter implements IAppRouter {
    /**
     * Created eagerly in the static initializer, so the proxy exists as soon as the class is first
     * touched.
     */
    public static final AppRouter INSTANCE = new AppRouter();
    public final IAppRouter proxy;

    private AppRouter() {
        Map<Method, MethodHandler> handlers = ProxyRegistry.handlerCache;
        // Proxy.newProxyInstance accepts only interfaces, so this check fails early with a clear
        // message instead of failing inside the proxy factory.
        if (!IAppRouter.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The same proxy object is assigned both to the static registry slot and to this
        // instance's field; callers use the field.
        proxy = (IAppRouter) (ProxyTarget) (ProxyRegistry.proxyInstance = Proxy.newProxyInstance(
                IAppRouter.class.getClassLoader(),
                new Class[]{IAppRouter.class}, new ProxyHandler()));
    }

    /**
     * Has no body; reading INSTANCE to make this call already runs class initialization, which
     * builds the proxy.
     */
    public final void init() {

    }

    @Override
    @RouteTarget(MainActivity.class)
    public void launchMain(Context context, @ParamName("main_from_page") String fromPage) {
        // These Kotlin checks throw a NullPointerException naming the parameter before anything
        // reaches the proxy.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fromPage, "fromPage");
        proxy.launchMain(context, fromPage);
    }

    @Override
    @RouteTarget(SplashActivity.class)
    public Intent getSplashIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getSplashIntent(context);
    }

    @Override
    @RouteTarget(MainActivity.class)
    public Intent getMainIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getMainIntent(context);
    }

    /**
     * Not declared in IAppRouter itself, so it comes from FrameWorkRouter and is still reachable
     * on the proxy through inheritance.
     */
    @Override
    @RouteTarget(WorkoutInstructionActivity.class)
    public Intent getWorkoutInstructionIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getWorkoutInstructionIntent(context);
    }

    @Override
    @RouteTarget(MyWorkoutDataDetailActivity.class)
    public Intent getWorkoutDataDetailIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getWorkoutDataDetailIntent(context);
    }

    @Override
    @RouteTarget(MyCaloriesDetailActivity.class)
    public Intent getCaloriesDetailIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getCaloriesDetailIntent(context);
    }

    @Override
    @RouteTarget(DailySettingActivity.class)
    public Intent getDailySettingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getDailySettingIntent(context);
    }

    /**
     * Here all three arguments are checked, because the workout and action value objects are
     * required as well as the context.
     */
    @Override
    @RouteTarget(ActionInfoActivity.class)
    public void launchActionInfo(Context context, @ParamName("workout_data") WorkoutVo workoutVo,
            @ParamName("action_data") ActionListVo actionListVo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workoutVo, "workoutVo");
        Intrinsics.checkNotNullParameter(actionListVo, "actionListVo");
        proxy.launchActionInfo(context, workoutVo, actionListVo);
    }

    @Override
    @RouteTarget(ExerciseActivity.class)
    public Intent getExerciseIntent(Context context, @ParamName("workout_id") long workoutId,
            @ParamName("workout_day") int workoutDay) {
        Intrinsics.checkNotNullParameter(context, "context");
        return proxy.getExerciseIntent(context, workoutId, workoutDay);
    }
}

package app.daily.recent;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import helpers.AnalyticsHelper;

@vi.e_2(c = "com.zaldadex.daily.detail.workouts.WorkoutHistoryFragment$deleteDialog$1$2", f = "WorkoutHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteWorkoutAction extends vi.h_2 implements bj.p_2 {

    public DeleteWorkoutAction(Workout workout, ti.d_2<? super DeleteWorkoutAction> continuation) {
        super(2, (ti.d_2) continuation);
        this.workout = workout;
    }

    public final Workout workout;

    // Creates a copy of this block bound to the given continuation.
    @Override
    public final ti.d_2<qi.k_2> n(Object value, ti.d_2<?> completion) {
        // Returns a new instance that shares the workout and is bound to completion.
        return (ti.d_2<qi.k_2>) (ti.d_2) new DeleteWorkoutAction(workout, (ti.d_2) completion);
    }

    // Runs the block for the given scope and continuation.
    @Override
    public Object i(Object o, Object o1) {
        lj.x_2 scope = (lj.x_2) o;
        ti.d_2 continuation = (ti.d_2) o1;
        // Runs a fresh instance rather than this one, with unit as both input and result.
        DeleteWorkoutAction action = new DeleteWorkoutAction(this.workout, continuation);
        qi.k_2 unit = qi.k_2.a;
        action.p(unit);
        return unit;
    }

    // Deletes the workout and asks the daily screens to refresh.
    @Override
    public final Object p(Object obj) {
        tf.d_2.H(obj);
        WorkoutDaoUtils.deleteWorkout(workout);

        AnalyticsHelper.Companion companion = AnalyticsHelper.Companion;
        // The refresh events follow the delete call, so both screens are notified only after it
        // has returned.
        companion.getInstance().post("daily_history_refresh");
        companion.getInstance().post("daily_summary_refresh");
        return qi.k_2.a;
    }
}

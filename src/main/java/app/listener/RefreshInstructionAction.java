package app.listener;

import androidx.appcompat.widget.AppCompatTextView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import app.core.UnitResult;
import app.functions.Function1Callback;
import app.runtime.Intrinsics;
import app.utils.FunctionBase2;

/**
 * Click callback that starts the workout directly; unlike SaveProgressAction, it does not write
 * saved progress first.
 */
public final class RefreshInstructionAction extends FunctionBase2 implements Function1Callback {

    public final MyWorkoutInstructionActivity activity;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((AppCompatTextView) o, "it");
        activity.startWorkout();
        return UnitResult.INSTANCE;
    }

    public RefreshInstructionAction(MyWorkoutInstructionActivity activity) {
        super(1);
        this.activity = activity;
    }
}

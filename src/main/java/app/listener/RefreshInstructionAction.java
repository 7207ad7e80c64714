/*
 * Kotlin one-argument callback for a text view on the instruction screen: it checks the clicked
 * view is non-null, starts the workout, and returns Unit.
 */
package app.listener;

import androidx.appcompat.widget.AppCompatTextView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshInstructionAction extends Lambda implements Function1 {

    public final MyWorkoutInstructionActivity activity;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((AppCompatTextView) o, "it");
        activity.startWorkout();
        return Unit.INSTANCE;
    }

    public RefreshInstructionAction(MyWorkoutInstructionActivity activity) {
        // Arity 1 for the Function1 contract.
        super(1);
        this.activity = activity;
    }
}

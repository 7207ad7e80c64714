/*
 * Kotlin one-argument callback for the instruction screen's frame: invoked with the clicked
 * FrameLayout, it calls the activity's frame-click handler and returns Unit.
 */
package app.listener;

import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstructionFrameAction extends Lambda implements Function1 {

    public final MyWorkoutInstructionActivity activity;

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null FrameLayout; it is only checked, never used.
        Intrinsics.checkNotNullParameter((FrameLayout) o, "it");
        MyWorkoutInstructionActivity instance = MyWorkoutInstructionActivity.INSTANCE;
        activity.onFrameClicked();
        return Unit.INSTANCE;
    }

    public InstructionFrameAction(MyWorkoutInstructionActivity activity) {
        // 1 is the lambda's arity.
        super(1);
        this.activity = activity;
    }
}

/*
 * Zero-argument Kotlin callback that refreshView passes to the adapter's saveWeight. It shares a
 * ValueHolder with that call and reads it only when invoked.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import utils.ValueHolder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns to the main screen once the flag has been set to true.
 */
public final class ShowMainOnConfirm extends Lambda implements Function0 {

    public final ValueHolder<Boolean> flag;
    public final ExerciseResultActivity activity;

    public ShowMainOnConfirm(final ValueHolder<Boolean> flag, final ExerciseResultActivity exerciseResultActivity) {
        super(0);
        this.flag = flag;
        this.activity = exerciseResultActivity;
    }

    @Override
    public Object invoke() {
        // areEqual treats null and FALSE alike, so only an explicit TRUE calls backToMain(true).
        // invoke always returns Unit.
        if (Intrinsics.areEqual(this.flag.value, Boolean.TRUE)) {
            this.activity.backToMain(true);
        }
        return Unit.INSTANCE;
    }
}

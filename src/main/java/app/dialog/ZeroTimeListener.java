/*
 * When the emitted Long is exactly 0, copies the owner's currentProgress into pendingStep, the
 * baseline that ThresholdClassifier compares against; null and other values are ignored.
 */
package app.dialog;

public final class ZeroTimeListener implements io.reactivex.functions.Consumer {
    public final ExerciseFragment owner;

    public ZeroTimeListener(ExerciseFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ExerciseFragment fragment = owner;
        Long l = (Long) obj;
        if (l != null && l == 0) {
            fragment.pendingStep = fragment.currentProgress;
        }
    }
}

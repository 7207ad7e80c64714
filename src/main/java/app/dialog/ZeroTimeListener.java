package app.dialog;

public final class ZeroTimeListener implements ai.c_2 {
    public final ExerciseFragment owner;

    public ZeroTimeListener(ExerciseFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void b(Object obj) {
        ExerciseFragment fragment = owner;
        Long l = (Long) obj;
        if (l != null && l == 0) {
            fragment.pendingStep = fragment.currentProgress;
        }
    }
}

package app.dialog;

public final class CounterIncrementer implements ai.d_2 {
    public final ExerciseFragment owner;

    public CounterIncrementer(ExerciseFragment fragment) {
        owner = fragment;
    }

    @Override
    public final Object b(Object obj) {
        ExerciseFragment fragment = owner;
        return Integer.valueOf(fragment.tickCount.getAndIncrement());
    }
}

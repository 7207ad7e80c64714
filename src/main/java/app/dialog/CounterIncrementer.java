/*
 * Maps any incoming item to the owner fragment's tickCount value before it is incremented, so
 * successive items get consecutive numbers.
 */
package app.dialog;

public final class CounterIncrementer implements io.reactivex.functions.Function {
    public final ExerciseFragment owner;

    public CounterIncrementer(ExerciseFragment fragment) {
        owner = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        ExerciseFragment fragment = owner;
        return Integer.valueOf(fragment.tickCount.getAndIncrement());
    }
}

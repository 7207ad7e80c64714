/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a dispatched task: takeState() its state, getExceptionalResult(state) the exception in it, getSuccessfulResult(state) its value.
 */
package lj;

public abstract class d0_2<T> {
    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof q_2 ? ((q_2) state).cause : null;
    }

    @SuppressWarnings("unchecked")
    public T getSuccessfulResult(Object state) {
        return (T) state;
    }
}

/*
 * Stand-in for the dispatcher of a small task-dispatch library merged into
 * app.data.access.FunctionAdapter (not served here): it hands a request and its listener to a
 * callback.
 */
package dispatch;

public final class Wrapper {
    private Wrapper() {
    }

    public interface Callback {
        void accept(Object value, Object callback);
    }
}

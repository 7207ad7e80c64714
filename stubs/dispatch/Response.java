/*
 * Stand-in for the response side of a small task-dispatch library merged into
 * app.data.access.FunctionAdapter (not served here).
 */
package dispatch;

public final class Response {
    private Response() {
    }

    /** Gets the result of a request. */
    public interface Listener {
        void onResponse(Object result);
    }
}

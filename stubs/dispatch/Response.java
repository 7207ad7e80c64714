/*
 * Stand-in for the response side of a small task-dispatch library merged into
 * app.data.access.FunctionAdapter (not served here).
 */
package dispatch;

public final class Response {
    private Response() {
    }

    /** The listener that a request is handed to run with. */
    public interface Listener {
    }
}

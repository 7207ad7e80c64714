/*
 * Stand-in for the request type of a small task-dispatch library that the shrinker merged into
 * app.data.access.FunctionAdapter (not served here): a request runs and answers its listener.
 */
package dispatch;

public interface Request {
    void execute(Response.Listener listener);
}

/*
 * Stand-in for the event store of the Firebase data transport library (not served here), which
 * the shrinker merged into the app: the function it applies to a query's cursor.
 */
package eventstore;

public class MessageDatabase {

    /** Turns the cursor of a query into its result. */
    public interface Callback {
        Object onCursorLoaded(Object cursor);
    }
}

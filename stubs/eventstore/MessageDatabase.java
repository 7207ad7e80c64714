/*
 * Stand-in for the event store of the Firebase data transport library (not served here), which
 * the shrinker merged into the app: the function it applies to a query's cursor.
 */
package eventstore;

import java.util.ArrayList;
import java.util.List;

import eventrecord.MessageRecord;

public class MessageDatabase {

    /** The events dropped before they were sent, with the reason of each. */
    public final List<MessageRecord> droppedMessages = new ArrayList<>();

    public synchronized void addMessage(int id, MessageRecord.MessageReason reason, String message) {
        droppedMessages.add(new MessageRecord(id, reason, message));
    }

    /** Turns the cursor of a query into its result. */
    public interface Callback {
        Object onCursorLoaded(Object cursor);
    }
}

/*
 * Stand-in for the SQLite event store of Google's data transport library (not served here; the
 * shrinker merged its cursor readers into app.calendar.WorkoutListListener): it keeps the events
 * dropped before they were sent.
 */
package persistence;

import java.util.ArrayList;
import java.util.List;

import encoding.Encoding;
import logging.DroppedEvent;

public class EventStore {
    public static final Encoding ENCODING = new Encoding("proto");

    /** The dropped events: the id, the reason and the log source of each. */
    public final List<Object[]> droppedEvents = new ArrayList<>();

    public synchronized void recordDroppedEvent(int id, DroppedEvent.Reason reason, String name) {
        droppedEvents.add(new Object[]{id, reason, name});
    }

    /** Turns the cursor of a query into its result. */
    public interface Publisher {
        Object publish(Object arg);
    }
}

/*
 * Stand-in for the dropped-event log of Google's data transport library (not served here): why an
 * event was dropped before it was sent.
 */
package logging;

public final class DroppedEvent {

    public enum Reason {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        MAX_RETRIES_REACHED
    }

    private DroppedEvent() {
    }
}

/*
 * Stand-in for the dropped-event record of the Firebase data transport library (not served here):
 * why an event was dropped before it was sent.
 */
package eventrecord;

public final class MessageRecord {

    public enum MessageReason {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL
    }

    public final int id;
    public final MessageReason reason;
    public final String message;

    public MessageRecord(int id, MessageReason reason, String message) {
        this.id = id;
        this.reason = reason;
        this.message = message;
    }
}

package events;

/** Receives the events it subscribed to. */
public interface EventSubscriber {
    void onEvent(EventPayload event);
}

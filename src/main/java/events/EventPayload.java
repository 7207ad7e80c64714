package events;

/** An event handed to the subscribers of its kind. */
public class EventPayload {
}

package events;

/**
 * Receives the app log's entries: the priority (android.util.Log level), the tag and the message.
 */
public interface AppEventCallback {
    void onAppEvent(int eventType, String param1, String param2);
}

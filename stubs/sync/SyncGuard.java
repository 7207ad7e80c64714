/*
 * Stand-in for the synchronization guard of Google's data transport library (not served here): the
 * work it runs while it holds the store's lock.
 */
package sync;

public final class SyncGuard {

    private SyncGuard() {
    }

    public interface CursorRowPublisher {
        Object getItems();
    }
}

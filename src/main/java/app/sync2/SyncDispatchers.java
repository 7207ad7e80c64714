package app.sync2;

import app.coroutine.SyncScope;

public final class SyncDispatchers {
    /**
     * Static, and null until some code assigns them.
     */
    public static SyncScope ioScope;
    public static SyncScope appScope;

    public interface SyncCallback {
        void onComplete();

        void onError(Exception e);
    }
}

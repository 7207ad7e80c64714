/*
 * Holds two static Job slots and a completion or error callback interface for sync work.
 */
package app.sync2;

import kotlinx.coroutines.Job;

public final class SyncDispatchers {
    public static Job ioScope;
    public static Job appScope;

    public interface SyncCallback {
        void onComplete();

        void onError(Exception e);
    }
}

package app.sync;

import android.content.Context;

import result.SyncResult;

/**
 * Runs one sync pass with the given context and returns its result to the caller.
 */
public interface SyncTaskFactory {
    SyncResult createWork(Context context);
}

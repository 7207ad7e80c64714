package com.google.android.gms.internal.ads;

import app.sync.RetryCallback;

/**
 * Retry of the debug screen's sync-error preview: there is no sync to run again, so it does nothing.
 */
public final class SyncErrorCallback implements RetryCallback {
    public static final SyncErrorCallback INSTANCE = new SyncErrorCallback();

    private SyncErrorCallback() {
    }

    @Override
    public void onRetry() {
    }
}

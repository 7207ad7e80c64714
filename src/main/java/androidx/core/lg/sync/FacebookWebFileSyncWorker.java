package androidx.core.lg.sync;

import android.content.Context;

import xa.v7_2;

public final class FacebookWebFileSyncWorker {
    public final Context context;

    /**
     * Holds the given context as is; construction does no other work.
     */
    public FacebookWebFileSyncWorker(Context context) {
        v7_2.f(context, "context");
        this.context = context;
    }
}

package androidx.core.lg.sync;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookWebFileSyncWorker {
    public final Context context;

    /**
     * Holds the given context as is; construction does no other work.
     */
    public FacebookWebFileSyncWorker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}

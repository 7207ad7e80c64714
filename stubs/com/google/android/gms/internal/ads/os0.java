/*
 * Stand-in for a listener-with-executor pair of the ads SDK's internals (shrunk name os0; not
 * served here).
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class os0 {
    public final Object listener;
    public final Executor executor;

    public os0(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. Runs a task once the given futures are done (n, then a).
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ir {
    private final List<?> futures;

    private ir(List<?> futures) {
        this.futures = futures;
    }

    public static ir n(List<?> futures) {
        return new ir(futures);
    }

    public j22 a(Callable<Object> task, Executor executor) {
        j22 result = new j22(() -> {
            for (Object future : futures) {
                ((j22) future).get();
            }
            return task.call();
        });
        executor.execute(result);
        return result;
    }
}

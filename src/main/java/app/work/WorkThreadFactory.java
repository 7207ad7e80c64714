/*
 * Creates threads named with a prefix and a counter that is shared across calls. The boolean
 * chosen at construction picks the "WM.task-" or "androidx.work-" prefix.
 */
package app.work;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;

    public final AtomicInteger threadCount;

    public WorkThreadFactory(@NonNull androidx.work.Configuration configuration, boolean shouldUseWmPrefix) {
        useWmPrefix = shouldUseWmPrefix;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String threadNamePrefix = useWmPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet starts at 1, so the first thread is named, for example, "WM.task-1",
        // then "WM.task-2".
        return new Thread(runnable, threadNamePrefix + threadCount.incrementAndGet());
    }
}

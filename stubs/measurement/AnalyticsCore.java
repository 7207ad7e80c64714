/*
 * Stand-in for the Play services measurement core behind FirebaseAnalytics (not served here): it
 * runs its tasks in order on one background thread and holds the user id; nothing is sent.
 */
package measurement;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AnalyticsCore {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    public volatile String userId;
}

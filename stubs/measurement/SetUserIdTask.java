/*
 * Stand-in for the measurement task that sets the user id (Play services, not served here).
 */
package measurement;

public final class SetUserIdTask implements Runnable {
    private final AnalyticsCore core;
    private final String userId;

    public SetUserIdTask(AnalyticsCore core, String userId) {
        this.core = core;
        this.userId = userId;
    }

    @Override
    public void run() {
        core.userId = userId;
    }
}

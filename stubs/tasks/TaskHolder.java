/*
 * Stand-in for the Play billing library's client holder (the shrunk billing code held its
 * connected client and the running request here). Billing is a stand-in that answers unpaid, so
 * no client is ever connected: helper and currentTask stay null until something sets them.
 */
package tasks;

import app.backup.BackupFileHelper;

public final class TaskHolder {
    private static final TaskHolder INSTANCE = new TaskHolder();

    /** The request in progress, if any. */
    public static Object currentTask;

    /** The connected billing client, if any. */
    public BackupFileHelper helper;

    private TaskHolder() {
    }

    public static TaskHolder getInstance() {
        return INSTANCE;
    }
}

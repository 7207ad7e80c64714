package app.login;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;

/**
 * The account sync state that BackupSyncManager keeps in the login preferences: the sync status,
 * the time of the last completed sync, and the md5 hashes of the two cloud backups as last
 * downloaded (app.data is the local hash, remote_backup.json the remote one).
 */
public final class LoginSyncState {

    private LoginSyncState() {
    }

    public static void setStatus(SyncStatus status) {
        EventParams.saveSyncStatus(status);
    }

    public static void setLastSync(long time) {
        EventParams.getPrefs().edit().putLong("last_sync_completed_time", time).commit();
    }

    public static String getLocalHash() {
        return EventParams.getPrefs().getString("sync_local_md5", "");
    }

    public static void setLocalHash(String hash) {
        EventParams.getPrefs().edit().putString("sync_local_md5", hash).apply();
    }

    public static String getRemoteHash() {
        return EventParams.getPrefs().getString("sync_remote_md5", "");
    }

    public static void setRemoteHash(String hash) {
        EventParams.getPrefs().edit().putString("sync_remote_md5", hash).apply();
    }
}

/*
 * Groups the callbacks and sync type for a web sync option, and gives it value equality over all
 * five fields. The constructor takes a defaults mask that can reset the sync type and swap the
 * given task factory for a DefaultSyncTaskFactory built from the merge callback.
 */
package app.sync;

import app.workout.callbacks.BackupMergeCallback;
import app.workout.callbacks.NoOpCallback;

import java.util.Objects;

public final class OnWebSyncConfig {
    public final BackupMergeCallback onMergeData;
    public final NoOpCallback onSyncSuccess;
    public final GoogleContinueCallback onContinueWithGoogle;
    public final int syncType;
    public final SyncTaskFactory onSyncData;

    public OnWebSyncConfig(BackupMergeCallback onMergeData, NoOpCallback onSyncSuccess, GoogleContinueCallback onContinueWithGoogle, int syncType, SyncTaskFactory onSyncData, int defaultsMask) {
        // Bits 8 and 0x10 of defaultsMask replace syncType and onSyncData with their defaults
        if ((defaultsMask & 8) != 0) {
            syncType = 0;
        }
        // The sync type is reset before the default factory is built, so the factory gets the
        // reset value. For example, syncType 1 with mask 0x18 yields a factory of type 0, which
        // takes the JSON path rather than the zip path.
        SyncTaskFactory syncData = (defaultsMask & 0x10) != 0 ? new DefaultSyncTaskFactory(syncType, onMergeData) : onSyncData;
        this.onMergeData = onMergeData;
        this.onSyncSuccess = onSyncSuccess;
        this.onContinueWithGoogle = onContinueWithGoogle;
        this.syncType = syncType;
        this.onSyncData = syncData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnWebSyncConfig))
            return false;
        OnWebSyncConfig that = (OnWebSyncConfig) o;
        return Objects.equals(onMergeData, that.onMergeData) &&
                Objects.equals(onSyncSuccess, that.onSyncSuccess) &&
                Objects.equals(onContinueWithGoogle, that.onContinueWithGoogle) &&
                syncType == that.syncType &&
                Objects.equals(onSyncData, that.onSyncData);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the multiplier 31, counting null fields as
        // 0, so equal configs give equal hashes.
        int result = onMergeData != null ? onMergeData.hashCode() : 0;
        result = 31 * result + (onSyncSuccess != null ? onSyncSuccess.hashCode() : 0);
        result = 31 * result + (onContinueWithGoogle != null ? onContinueWithGoogle.hashCode() : 0);
        result = 31 * result + syncType;
        result = 31 * result + (onSyncData != null ? onSyncData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label reads OnWebSync rather than the class name.
        return "OnWebSync(" +
                "onMergeData=" + onMergeData +
                ", onSyncSuccess=" + onSyncSuccess +
                ", onContinueWithGoogle=" + onContinueWithGoogle +
                ", syncType=" + syncType +
                ", onSyncData=" + onSyncData +
                ')';
    }
}

/*
 * Supplies BackupSyncManager's merge input by passing the application context, the merge flag and
 * the remote backup text to BackupMergeHelper.syncBackupData, returning its result unchanged. A
 * null remoteData fails the not-null check before any merging.
 */
package app.me;

import app.backup.AppContextHolder;
import app.sync2.BackupSyncManager;

import com.zaldadex.workout.framework.utils.BackupMergeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteMergeHandler extends BackupSyncManager {
    @Override
    public String prepareMergeInput(boolean merge, String remoteData) {
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");
        return BackupMergeHelper.syncBackupData(AppContextHolder.getContext(), merge, remoteData);
    }
}

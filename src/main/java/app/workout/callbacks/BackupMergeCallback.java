/*
 * Adapts one owner object to three callback roles, casting it to the host type each method needs:
 * backup merging for MainActivity, ad-result handling for UnlockWorkoutDialogFragment and row-view
 * creation for MeFragment. The owner is set once at construction and is not type-checked before
 * the cast, so an owner of the wrong type fails with ClassCastException only when the mismatched
 * method runs. BackupSyncTask calls mergeBackupData once for each remote backup file.
 */
package app.workout.callbacks;

import adloader.AdLoader;

import app.base.BaseFragment;
import app.dialog.UnlockWorkoutDialogFragment;
import app.me.AccountRowView;
import app.me.MeFragment;
import app.me.AccountRowItem;
import app.text.style.TextStyle;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.zaldadex.workout.framework.utils.BackupMergeHelper;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BackupMergeCallback implements
        AdLoader.LoadResultCallback,
        GroupConfig.RowFactory
{
    public final Object owner;

    public BackupMergeCallback(Object source) {
        this.owner = source;
    }

    /**
     * Turns flag -1 into true and any other value into false before delegating. BackupSyncTask
     * passes -1 for the app.data backup and 0 for remote_backup.json, and treats a null return as
     * a failed merge.
     */
    public String mergeBackupData(String remoteData, int flag) {
        MainActivity activity = (MainActivity) this.owner;
        int defaultPage = MainActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        return BackupMergeHelper.syncBackupData(activity, flag == -1, remoteData);
    }

    @Override
    public void onResult(boolean shown) {
        UnlockWorkoutDialogFragment fragment = (UnlockWorkoutDialogFragment) this.owner;
        int noIndex = UnlockWorkoutDialogFragment.NO_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A false result leaves the fragment as it is.
        if (shown) {
            fragment.animateOut(true);
        }
    }

    @Override
    public BaseRowView createView(TextStyle data)
    {
        BaseFragment fragment = (MeFragment) this.owner;
        int defaultState = MeFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only AccountRowItem rows get an AccountRowView; any other row returns null.
        return data instanceof AccountRowItem ? new AccountRowView(fragment.getMActivity(), null, 0, 6) : null;
    }
}

/*
 * Handles the confirm button of the logout dialog. For a signed-in user it clears local data first
 * and shows a cancellable loading dialog. It then reports an error through GeneralSettingsCallback
 * when there is no network or no signed-in user. Otherwise it launches DeleteUserDataCoroutine
 * with that callback and stores the resulting Job in the shared SyncDispatchers.ioScope field.
 */
package app.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import zalledex.armworkoutformen.armexercises.R;

import androidx.core.lg.sync.SyncStatus;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;

import app.login.LoginManager;
import app.permission.guide.GuideConfigProvider;
import app.sync2.BackupException;
import app.sync2.DeleteUserDataCoroutine;
import app.sync2.SyncDispatchers;
import app.login.LoginException;
import app.util.EventParams;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dialog confirm handler. With the AccountHelper.isSignedIn() check true, it clears local data and starts
 * DeleteUserDataCoroutine; otherwise it resets the app.
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final GeneralSettingsActivity settingsActivity;
    public final Activity activity;

    public LogoutClickListener(GeneralSettingsActivity generalSettingsActivity, Activity activity) {
        this.settingsActivity = generalSettingsActivity;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        GeneralSettingsActivity generalSettingsActivity = this.settingsActivity;
        Activity context = this.activity;
        int i2 = GeneralSettingsActivity.flags;
        if (androidx.appcompat.widget.AccountHelper.isSignedIn()) {
            // Local data is cleared before any remote step, so it is already gone when either
            // error branch below reports back.
            generalSettingsActivity.clearAllData(context);
            generalSettingsActivity.progressDialog = ProgressDialog.show(generalSettingsActivity, null, generalSettingsActivity.getString(R.string.loading));
            ProgressDialog progressDialog = generalSettingsActivity.progressDialog;
            if (progressDialog != null) {
                // The dialog can be dismissed by the user, and nothing in this method cancels the
                // work started below.
                progressDialog.setCancelable(true);
            }
            GeneralSettingsCallback callback = new GeneralSettingsCallback(context, generalSettingsActivity);

            // Each early exit saves a SyncStatus with code 3 and the current time, then reports
            // through the same callback that the coroutine receives.
            if (!GuideConfigProvider.isNetworkAvailable(context)) {
                EventParams.saveSyncStatus(new SyncStatus(3, System.currentTimeMillis()));
                callback.onError(new LoginException((String) null));
            } else if (!androidx.appcompat.widget.AccountHelper.isSignedIn()) {
                // The signed-in state is checked again after clearAllData. If the user is no
                // longer signed in, a BackupException is reported instead of starting the
                // deletion.
                EventParams.saveSyncStatus(new SyncStatus(3, System.currentTimeMillis()));
                callback.onError(new BackupException("can't delete without a login user"));
            } else {

                // Any earlier job kept in ioScope is cancelled first, so only the newest deletion
                // remains tracked.
                Job job = SyncDispatchers.ioScope;
                if (job != null) {
                    job.cancel(null);
                }
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The coroutine is launched in GlobalScope on the main dispatcher, so it is not
                // tied to this dialog or activity. Its Job replaces the one stored in ioScope.
                SyncDispatchers.ioScope = kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteUserDataCoroutine(callback, null));

            }
        } else {
            generalSettingsActivity.resetApp(context);
        }
    }
}

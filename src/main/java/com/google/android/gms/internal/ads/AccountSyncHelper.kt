package com.google.android.gms.internal.ads

import analytics.AnalyticsHelper
import android.content.Context
import androidx.appcompat.widget.AccountHelper
import app.me.RemoteMergeHandler
import app.sync2.SyncDispatchers
import app.sync2.SyncUserDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Syncs the signed-in account's data with its cloud backup (after a sign-in, a workout, an
 * upgrade). Only one sync runs at a time: a new one cancels the one before.
 */
class AccountSyncHelper {

    fun sync(context: Context, callback: SyncDispatchers.SyncCallback?) {
        // Nothing to sync without an account.
        if (!AccountHelper.isSignedIn()) {
            return
        }
        SyncDispatchers.ioScope?.cancel(null)
        val appContext = context.applicationContext
        SyncDispatchers.ioScope = GlobalScope.launch(Dispatchers.Main) {
            // A full sync: a cloud copy whose hash matches none stored here (uploaded from another
            // device) is downloaded and merged.
            SyncUserDataCoroutine(appContext, callback, RemoteMergeHandler(), true).run(this)
            // The Me tab shows the stored sync status.
            AnalyticsHelper.getInstance().logEvent("sync_data_event")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = AccountSyncHelper()

        /** sync(context, callback) on helper; bit 2 of mask leaves the callback out. */
        @JvmStatic
        fun syncDefault(helper: AccountSyncHelper, context: Context, callback: SyncDispatchers.SyncCallback?, mask: Int) {
            helper.sync(context, if (mask and 2 != 0) null else callback)
        }
    }
}

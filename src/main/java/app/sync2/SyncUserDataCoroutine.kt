/*
 * Runs a backup sync through BackupSyncManager on the IO dispatcher and reports the result to an
 * optional callback. SyncUserDataWorkerCoroutine only forwards fullSync to worker.runSync and
 * returns its UserDataResult. If the scope is still active, code 1 logs a success analytics event
 * and calls onComplete, code 2 logs a failure event and calls onError, and other codes do nothing.
 */
package app.sync2

import android.util.Log
import analytics.Analytics
import app.backup.AppContextHolder
import client.PlanHelper.loggable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import android.content.Context

internal class SyncUserDataCoroutine(
    private val context: Context,
    private val callback: SyncDispatchers.SyncCallback?,
    private val worker: BackupSyncManager,
    private val fullSync: Boolean,
) {

    internal class SyncUserDataWorkerCoroutine(
        private val worker: BackupSyncManager,
        private val fullSync: Boolean,
    ) {
        suspend fun run(): UserDataResult {
            return this.worker.runSync(this.fullSync)
        }
    }

    suspend fun run(scope: CoroutineScope) {
        // withContext returns to the caller's dispatcher afterwards, so analytics and callbacks
        // run there rather than on IO.
        val result = withContext(Dispatchers.IO) {
            SyncUserDataWorkerCoroutine(worker, fullSync).run()
        }
        if (scope.isActive) {
            if (result.code == 1) {
                if (loggable) Log.i("--sync-log--", "sync completed success")
                // The success event label has the form "<login type name>-><version code>".
                val u1 = androidx.fragment.app.LoginTypes.toNameOrNull(androidx.appcompat.widget.AccountHelper.getLoginType()) + "->" +
                        androidx.appcompat.widget.AccountHelper.getVersionCode(context, null, 0, 3)
                Analytics.logEvent(AppContextHolder.getContext(), "account_sync_success", u1)
                callback?.onComplete()
            } else if (result.code == 2) {
                val err = result.message
                if (loggable) Log.i("--sync-log--", "sync completed fail: $err")
                Analytics.logEvent(
                    AppContextHolder.getContext(),
                    "account_sync_fail",
                    err.toString()
                )
                callback?.onError(BackupException(err))
            }
        }
    }
}

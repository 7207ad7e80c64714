/*
 * Deletes the user's backup data in Firebase Storage and reports the outcome to an optional sync
 * callback. invoke runs DeleteConnectivityCoroutine on the IO dispatcher. That class checks
 * connectivity, starts deleting the first backup path and hands the second reference and the
 * suspended continuation to listener classes. Back on the caller's context, result code 1 maps to
 * onComplete and code 2 to onError, but only while the scope is still active.
 */
package app.sync2

import android.net.ConnectivityManager
import android.util.Log
import app.backup.AppContextHolder
import client.PlanHelper.loggable
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeleteUserDataCoroutine(
    private val callback: SyncDispatchers.SyncCallback?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {

    internal class DeleteConnectivityCoroutine {
        suspend fun run(): UserDataResult {
            val context = AppContextHolder.getContext()
            // suspendCoroutine suspends until the continuation is resumed once. Offline and
            // exception cases resume here directly, while the online case leaves resuming to the
            // delete listeners.
            return suspendCoroutine { continuation ->
                try {
                    val systemService = context.getSystemService("connectivity")
                    val activeNetworkInfo = (systemService as? ConnectivityManager)?.activeNetworkInfo
                    // A missing ConnectivityManager or no active network counts as offline, so the
                    // result is code 2 "no network" without touching storage.
                    val connected = activeNetworkInfo?.isConnected ?: false
                    if (!connected) {
                        continuation.resume(UserDataResult(2, "no network", null))
                    } else {
                        val msg = "start delete user data: " + Thread.currentThread().name
                        if (loggable) Log.i("--sync-log--", msg)
                        // The true and false arguments pick two separate backup paths, and only
                        // the first is deleted directly here.
                        val firstRef = FirebaseStorage.getInstance().reference.child(androidx.appcompat.widget.AccountHelper.getBackupPath(true))
                        val secondRef = FirebaseStorage.getInstance().reference.child(androidx.appcompat.widget.AccountHelper.getBackupPath(false))
                        val deleteTask = firstRef.delete()
                        // The listeners go on with the second reference and resume the caller.
                        deleteTask.addOnSuccessListener(OldUserDataDeleteSuccessListener<Any>(secondRef, continuation))
                        deleteTask.addOnFailureListener(OldUserDataDeleteFailureListener(secondRef, continuation))
                    }
                } catch (e: Exception) {
                    // Any exception while setting up the deletion resumes with code 2 and the
                    // exception's message, which may be null.
                    e.printStackTrace()
                    continuation.resume(UserDataResult(2, e.message, null))
                }
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            DeleteConnectivityCoroutine().run()
        }
        // If the scope was cancelled during the wait, the result is dropped and the callback is
        // not called. Codes other than 1 or 2 also call nothing.
        if (scope.isActive) {
            if (result.code == 1) {
                if (loggable) Log.i("--sync-log--", "delete completed success")
                callback?.onComplete()
            } else if (result.code == 2) {
                val err = result.message
                if (loggable) Log.i("--sync-log--", "delete completed fail: $err")
                callback?.onError(BackupException(err))
            }
        }
    }
}

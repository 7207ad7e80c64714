/*
 * Synchronizes two backups with Firebase Storage: a cloud side and a local side. runSync fetches
 * both through getRemoteData, which reads a locally cached copy when the stored md5 hash still
 * matches and downloads otherwise. It then passes each through prepareMergeInput via getMergedData
 * and uploads changed results with pushBackupsToFirebase. The md5 hashes kept in LoginSyncState
 * and the local backup files together act as a cache: downloads, and uploads that report a hash,
 * refresh both. Outcomes are reported as a SyncStatus in LoginSyncState and as a UserDataResult
 * whose code is 1 on success and 2 on failure.
 */
package app.sync2

import android.net.Uri
import android.util.Log
import androidx.appcompat.widget.AccountHelper
import app.backup.AppContextHolder
import app.login.CheckFailureListener
import app.login.LoginSyncState
import app.login.TokenExpiryListener
import client.PlanHelper
import androidx.core.lg.sync.SyncStatus
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can replace runSync and prepareMergeInput; the base merge returns remote data
 * unchanged.
 */
open class BackupSyncManager {
    /**
     * Taken once when the manager is built and used for every local file path below.
     */
    protected val context = AppContextHolder.getContext()

    open suspend fun runSync(forceRemote: Boolean): UserDataResult {
        val (remote1, remote2) = try {
            // forceRemote becomes versionConflict, so true makes a side download when its cached
            // hash does not match, instead of throwing VersionConflictException.
            Pair(getRemoteData(true, forceRemote), getRemoteData(false, forceRemote))
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            if (PlanHelper.loggable) Log.e("--sync-log--", "get remote data exception")
            // A version conflict returns code 2 with its message but leaves the sync status
            // untouched; any other failure, including a BackupException from the cache or
            // download, also sets status 3.
            if (throwable !is VersionConflictException) {
                LoginSyncState.setStatus(SyncStatus(3))
            }
            return UserDataResult(code = 2, msg = throwable.message)
        }
        // app.data 的元数据决定两份数据的合并顺序
        val cloudFirst = suspendCoroutine<Boolean> { cont ->
            val appData = Firebase.storage.reference.child("/${AccountHelper.getUserId()}/app.data")
            val remoteBackup = Firebase.storage.reference.child("/${AccountHelper.getUserId()}/remote_backup.json")
            appData.metadata
                .addOnSuccessListener(TokenExpiryListener(remoteBackup, cont))
                .addOnFailureListener(CheckFailureListener(cont))
        }
        val input1: String?
        val input2: String?
        if (cloudFirst) {
            input1 = getMergedData(true, remote1)
            input2 = getMergedData(false, remote2)
        } else {
            input2 = getMergedData(false, remote2)
            input1 = getMergedData(true, remote1)
        }
        // Null means prepareMergeInput threw; only both failing aborts, so one failed side can
        // still lead to an upload of the other.
        if (input2 == null && input1 == null) {
            LoginSyncState.setStatus(SyncStatus(3))
            return UserDataResult(code = 2, msg = "merge data error")
        }
        // Null counts as empty here: input1 = null with input2 = "" passes the check above and
        // ends as success with no upload.
        if (((input1 ?: "").isEmpty()) && ((input2 ?: "").isEmpty())) {
            if (PlanHelper.loggable) Log.i("--sync-log--", "merged data is empty")
            val status = SyncStatus(2)
            LoginSyncState.setStatus(status)
            LoginSyncState.setLastSync(status.time)
            return UserDataResult(code = 1)
        }
        // remote1 and remote2 are non-null, so a null input always differs and reaches
        // pushBackupsToFirebase, where pushBackupToFirebase skips it with code 1.
        if (input1 != remote1 || input2 != remote2)
            return pushBackupsToFirebase(input1, input2)
        if (PlanHelper.loggable) Log.i("--sync-log--", "merged data == remote data")
        val status = SyncStatus(2)
        LoginSyncState.setStatus(status)
        LoginSyncState.setLastSync(status.time)
        return UserDataResult(code = 1)
    }

    /**
     * Runs the merge on the IO dispatcher and turns any exception into null, which runSync treats
     * as a failed merge.
     */
    suspend fun getMergedData(useCloud: Boolean, remote: String): String? {
        return withContext(Dispatchers.IO) {
            try {
                prepareMergeInput(useCloud, remote)
            } catch (error: Exception) {
                error.printStackTrace()
                null
            }
        }
    }

    /**
     * Returns one side's backup text: the local cache when the md5 matches the stored hash, a
     * fresh download when the remote has no hash or versionConflict is set, and otherwise throws
     * VersionConflictException.
     */
    suspend fun getRemoteData(useCloud: Boolean, versionConflict: Boolean): String {
        val remote = suspendCoroutine<String> { cont ->
            Firebase.storage.reference.child(AccountHelper.getBackupPath(useCloud)).metadata
                .addOnCompleteListener {
                    // A failed metadata request or a null hash becomes an empty string, which
                    // forces a download below.
                    cont.resume(if (it.isSuccessful) it.result?.md5Hash.orEmpty() else "")
                }
        }

        if (remote.isNotEmpty()) {
            // The local side is compared with the remote hash and the cloud side with the local
            // hash, matching the setters used after download and upload.
            if (remote == LoginSyncState.getRemoteHash() && !useCloud) {
                return readLocalCache(useCloud)
            } else if (remote == LoginSyncState.getLocalHash() && useCloud) {
                return readLocalCache(useCloud)
            }
        }

        if (remote.isEmpty() || versionConflict) {
            return suspendCoroutine { cont ->
                try {
                    val reference = Firebase.storage.reference.child(AccountHelper.getBackupPath(useCloud))
                    val file = AccountHelper.getLocalBackupFile(useCloud, context)
                    reference.getFile(Uri.fromFile(file))
                        .addOnProgressListener {
                            // Fraction of the transfer done, e.g. 512 of 2048 bytes gives 0.25;
                            // each event launches a separate FirebaseBackupCoroutine.
                            val progress = 1f * it.bytesTransferred / (it.totalByteCount * 1f)
                            GlobalScope.launch { FirebaseBackupCoroutine(this@BackupSyncManager, progress).invoke() }
                        }
                        .addOnSuccessListener {
                            val data = file.readText()
                            // Recording the hash ties the file just written to this md5, so the
                            // next call with an unchanged remote reads it from disk.
                            if (useCloud) LoginSyncState.setLocalHash(remote) else LoginSyncState.setRemoteHash(remote)
                            cont.resume(data)
                        }.addOnFailureListener(BackupErrorListener(useCloud, cont))
                } catch (e: Exception) {
                    e.printStackTrace()
                    cont.resumeWithException(BackupException("getFirebaseBackup error"))
                }
            }
        }
        // Reached when a hash exists, differs from the cached one and versionConflict is false.
        throw VersionConflictException("data version conflict")
    }

    /**
     * Merge hook for one side; returning the remote text unchanged means runSync sees no
     * difference and uploads nothing.
     */
    open fun prepareMergeInput(useCloud: Boolean, remoteData: String): String {
        return remoteData
    }

    /**
     * Uploads one side; null or empty input returns code 1 without uploading or changing the sync
     * status.
     */
    suspend fun pushBackupToFirebase(useCloud: Boolean, input: String?): UserDataResult =
        suspendCoroutine { cont ->
            if (input.isNullOrEmpty()) {
                cont.resume(UserDataResult(code = 1))
                return@suspendCoroutine
            }

            try {
                // The text is staged in a sync file, app.data for the cloud side, and uploaded
                // from there with putFile.
                val backupFile = if (useCloud) {
                    AccountHelper.getSyncFile(context, "app.data")
                } else {
                    AccountHelper.getSyncFile(context, "merged_backup.json")
                }
                File(backupFile.path).writeText(input)

                Firebase.storage.reference.child(AccountHelper.getBackupPath(useCloud))
                    .putFile(Uri.fromFile(backupFile))
                    .addOnProgressListener {
                        val progress = 1f * it.bytesTransferred / (it.totalByteCount * 1f)
                        GlobalScope.launch { FirebaseBackupCoroutine(this@BackupSyncManager, progress).invoke() }
                        if (PlanHelper.loggable) Log.i("--sync-log--", "pushBackupToFirebase progress: $progress")
                    }
                    .addOnSuccessListener {
                        // Resets the reported progress to 0 once the upload finishes.
                        GlobalScope.launch { FirebaseBackupCoroutine(this@BackupSyncManager, 0f).invoke() }
                        if (PlanHelper.loggable) Log.i("--sync-log--", "pushBackupToFirebase success")
                        // Caching the uploaded data with its md5 lets the next sync read it locally.
                        val hash = it.metadata?.md5Hash
                        // The hash is recorded only if the cache write succeeded, so this md5 is
                        // stored only alongside the text it describes.
                        if (hash != null && runCatching { AccountHelper.getLocalBackupFile(useCloud, context).writeText(input) }.isSuccess) {
                            if (useCloud) LoginSyncState.setLocalHash(hash) else LoginSyncState.setRemoteHash(hash)
                        }
                        val status = SyncStatus(2)
                        LoginSyncState.setStatus(status)
                        LoginSyncState.setLastSync(status.time)
                        cont.resume(UserDataResult(code = 1))
                    }.addOnFailureListener {
                        if (PlanHelper.loggable) Log.e("--sync-log--", "pushBackupToFirebase error: ${it.message}")
                        LoginSyncState.setStatus(SyncStatus(3))
                        cont.resume(UserDataResult(code = 2, msg = it.message))
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                LoginSyncState.setStatus(SyncStatus(3))
                cont.resume(UserDataResult(code = 2, msg = e.message))
            }
        }

    /**
     * Pushes the cloud side first and the other side only if that returned code 1; otherwise the
     * failed first result is returned.
     */
    suspend fun pushBackupsToFirebase(input1: String?, input2: String?): UserDataResult {
        val firstPush = pushBackupToFirebase(true, input1)
        if (firstPush.code == 1) {
            return pushBackupToFirebase(false, input2)
        }
        return firstPush
    }

    /**
     * Any read failure is rethrown as BackupException, which passes through getRemoteData to
     * runSync's catch and ends as status 3 and code 2.
     */
    fun readLocalCache(useCloud: Boolean): String {
        try {
            val data = AccountHelper.getLocalBackupFile(useCloud, context).readText()
            if (PlanHelper.loggable) Log.i("--sync-log--", "getRemoteDataFromLocalCache")
            return data
        } catch (e: Exception) {
            e.printStackTrace()
            if (PlanHelper.loggable) Log.e("--sync-log--", "getRemoteDataFromLocalCache error")
            throw BackupException("getRemoteDataFromLocalCache error")
        }
    }
}

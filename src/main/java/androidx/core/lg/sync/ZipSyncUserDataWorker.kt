/*
 * Synchronizes user data with one zip backup kept in Firebase Storage at the path from
 * AccountHelper.getRemoteBackupPath(). syncData reads the remote object's generation and compares
 * it with the "sync_remote_generation" preference to choose one of three paths: reuse the local
 * copy, download and unzip the remote zip, or stop with a version conflict. It then runs the
 * overridable mergeUserData on the IO dispatcher. Depending on that result, it stops with an
 * error, finishes without uploading, or zips merged_data_files and uploads it, saving the new
 * generation. Each Firebase callback API is wrapped in suspendCoroutine so the steps run in order.
 */
package androidx.core.lg.sync

import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.sync2.BackupSyncManager as BaseSyncWorker
import app.sync2.VersionConflictException as DataVersionConflictException
import app.sync2.BackupException as SyncException
import app.sync2.UserDataResult as SyncResult
import app.login.LoginSyncState
import app.util.EventParams
import androidx.appcompat.widget.AccountHelper
import permission.guide.UnitConverter
import app.selviren.WorkoutBackup
import app.tts.AppUtils

open class ZipSyncUserDataWorker() : BaseSyncWorker() {

    /**
     * Keeps the latest download task; nothing in this class clears it.
     */
    private var curFileDownloadTask: FileDownloadTask? = null
    private var curFileUploadTask: UploadTask? = null

    /**
     * Resumes with "" only after the download and unzip succeed. Unzip or setup errors become
     * SyncException. Download failures resume with the storage exception itself, which lets
     * syncData inspect its error code.
     */
    private suspend fun getFirebaseBackup(generation: String): String {
        return suspendCoroutine { continuation ->
            try {
                val storageReference = FirebaseStorage.getInstance().reference.child(AccountHelper.getRemoteBackupPath())
                val file = AccountHelper.getSyncFile(context, "remote_data.zip")
                val uri = Uri.fromFile(file)
                val downloadTask = storageReference.getFile(uri)
                curFileDownloadTask = downloadTask
                downloadTask.addOnProgressListener { snapshot ->
                    Log.d(javaClass.simpleName, "download ${snapshot.bytesTransferred}/${snapshot.totalByteCount}")
                }
                downloadTask.addOnSuccessListener {
                    try {
                        val dir = UnitConverter.getUserDataDownloadDir(context, "remote_data_files")
                        // Emptying the directory first stops files left from an earlier unzip, but
                        // missing from the new zip, from staying beside the new data.
                        dir.listFiles()?.forEach { it.deleteRecursively() }
                        AppUtils.unzip(file.absolutePath, dir.absolutePath)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        continuation.resumeWithException(SyncException("getFirebaseBackup error"))
                        return@addOnSuccessListener
                    }
                    // The generation is saved only after a successful unzip, so a failed unzip
                    // keeps the old value and a later sync will not take the cache path.
                    EventParams.getPrefs().edit()
                        .putString("sync_remote_generation", generation)
                        .apply()
                    continuation.resume("")
                }
                downloadTask.addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                continuation.resumeWithException(SyncException("getFirebaseBackup error"))
            }
        }
    }

    /**
     * Never throws. A failed metadata lookup, including a missing remote object, gives "", which
     * syncData treats as "no remote backup".
     */
    private suspend fun getFirebaseGeneration(): String {
        return suspendCoroutine { continuation ->
            val storage = FirebaseStorage.getInstance().reference
            val order = AccountHelper.getRemoteBackupPath()
            val storageReference = storage.child(order)
            val metadataTask = storageReference.metadata
            // A failed metadata lookup yields an empty generation.
            metadataTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    continuation.resume(task.result?.generation ?: "")
                } else {
                    continuation.resume("")
                }
            }
        }
    }

    /**
     * Treats a non-empty remote_data_files as already unpacked and returns. A missing or empty
     * directory (listFiles null or size 0) causes the cached remote_data.zip to be unzipped again.
     */
    private suspend fun getRemoteDataFromLocalCache(): String {
        return suspendCoroutine { continuation ->
            try {
                val dirPath = UnitConverter.getUserDataDownloadDir(context, "remote_data_files").listFiles()
                if (dirPath != null && dirPath.size != 0) {
                    continuation.resume("")
                    return@suspendCoroutine
                }
                AppUtils.unzip(
                    AccountHelper.getSyncFile(context, "remote_data.zip").absolutePath,
                    UnitConverter.getUserDataDownloadDir(context, "remote_data_files").absolutePath
                )
                continuation.resume("")
            } catch (exception: Exception) {
                exception.printStackTrace()
                continuation.resumeWithException(SyncException("getRemoteDataFromLocalCache error"))
            }
        }
    }

    /**
     * Subclass hook, run on Dispatchers.IO by syncData. -1 reports a merge error, 0 finishes
     * without uploading, and any other value triggers pushBackupToFirebase. The default 0 means
     * the base class never uploads.
     */
    open suspend fun mergeUserData(): Int = 0

    suspend fun setWorkProgress(process: Int) {
    }

    /**
     * Failures here resume with a code-2 result instead of throwing, so syncData returns them
     * unchanged.
     */
    private suspend fun pushBackupToFirebase(): SyncResult {
        return suspendCoroutine { continuation ->
            try {
                var zipFailed = false
                WorkoutBackup.zipDirectory(
                    WorkoutBackup.instance,
                    UnitConverter.getUserDataDownloadDir(context, "merged_data_files"),
                    AccountHelper.getSyncFile(context, "merged_data.zip"),
                    null, { zipFailed = true; continuation.resume(SyncResult(2, "pushBackupToFirebase error")) }, 0
                )
                if (zipFailed) return@suspendCoroutine
                val storage = FirebaseStorage.getInstance().reference
                val order = AccountHelper.getRemoteBackupPath()
                val storageReference = storage.child(order)
                val uploadFile = AccountHelper.getSyncFile(context, "merged_data.zip")
                val uri = Uri.fromFile(uploadFile)
                val uploadTask = storageReference.putFile(uri)
                curFileUploadTask = uploadTask
                uploadTask.addOnProgressListener { snapshot ->
                    Log.d(javaClass.simpleName, "upload ${snapshot.bytesTransferred}/${snapshot.totalByteCount}")
                }
                // Saving the uploaded object's generation makes the next getFirebaseGeneration
                // match the preference, so the next sync takes the cache path instead of reporting
                // a conflict.
                uploadTask.addOnSuccessListener { snapshot ->
                    EventParams.getPrefs().edit()
                        .putString("sync_remote_generation", snapshot.metadata?.generation ?: "")
                        .apply()
                    val status = SyncStatus(2)
                    LoginSyncState.setStatus(status)
                    LoginSyncState.setLastSync(status.time)
                    continuation.resume(SyncResult(1))
                }
                uploadTask.addOnFailureListener { exception ->
                    exception.printStackTrace()
                    LoginSyncState.setStatus(SyncStatus(3))
                    continuation.resume(SyncResult(2, exception.message))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                LoginSyncState.setStatus(SyncStatus(3))
                continuation.resume(SyncResult(2, exception.message))
            }
        }
    }

    open suspend fun syncData(forcePush: Boolean): SyncResult {
        val firebaseGeneration = getFirebaseGeneration()
        setWorkProgress(10)
        try {
            // Example: remote "123" with stored "123" uses the cache. Remote "" always tries a
            // download. Remote "456" with stored "123" downloads only when forcePush is true;
            // otherwise it throws the conflict.
            if (firebaseGeneration.isNotEmpty() && EventParams.getPrefs()
                    .getString("sync_remote_generation", "") == firebaseGeneration
            ) {
                getRemoteDataFromLocalCache()
            } else if (firebaseGeneration.isEmpty() || forcePush) {
                try {
                    getFirebaseBackup(firebaseGeneration)
                } catch (e: StorageException) {
                    // With no remote backup yet, the merge goes on with local data only.
                    if (firebaseGeneration.isNotEmpty() || e.errorCode != StorageException.ERROR_OBJECT_NOT_FOUND) throw e
                }
            } else {
                throw DataVersionConflictException("data version conflict")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A version conflict returns a failure result without changing LoginSyncState; every
            // other error also sets SyncStatus(3).
            if (e !is DataVersionConflictException) {
                LoginSyncState.setStatus(SyncStatus(3))
            }
            return SyncResult(
                2, e.message
            )
        }
        setWorkProgress(60)
        // mergeUserData runs only after the remote data has been unpacked into remote_data_files
        // by one of the branches above.
        val mergeResult = withContext(Dispatchers.IO) { mergeUserData() }

        if (mergeResult == -1) {
            LoginSyncState.setStatus(SyncStatus(3))
            return SyncResult(2, "merge data error")
        }
        setWorkProgress(65)

        // A merge result of 0 leaves nothing to upload.
        if (mergeResult == 0) {
            setWorkProgress(100)
            val status = SyncStatus(2)
            LoginSyncState.setStatus(status)
            LoginSyncState.setLastSync(status.time)

            return SyncResult(1)
        }

        // Reached only for merge results other than -1 and 0.
        return pushBackupToFirebase()
    }

    /**
     * Entry point; it adds nothing beyond syncData.
     */
    open suspend fun doWork(forcePush: Boolean): SyncResult {
        return syncData(forcePush)
    }
}

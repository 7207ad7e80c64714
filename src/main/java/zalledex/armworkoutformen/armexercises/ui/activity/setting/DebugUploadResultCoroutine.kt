/*
 * Uploads a locally merged backup file to the signed-in user's path in Firebase Storage and
 * suspends until a listener or an error resumes it with a UserDataResult. The checks run in order:
 * a non-empty user id, sign-in, then a non-empty local file, and each failure resumes with code 2.
 * When BACKUP_FILE names a .zip, the merged data folder is zipped first. The put task then gets
 * progress, success and failure listeners, and the latter two receive the continuation and the
 * upload details.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.net.Uri
import android.util.Log
import androidx.core.lg.sync.SyncStatus
import androidx.appcompat.widget.AccountHelper
import app.sync2.UserDataResult
import app.filedownload.PushBackupFailureListener
import app.filedownload.PushBackupProgressListener
import app.filedownload.PushBackupSuccessListener
import app.filedownload.PushBackupZipErrorHandler
import com.google.firebase.storage.FirebaseStorage
import app.selviren.WorkoutBackup
import app.util.EventParams
import expansion.ExpansionUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val BACKUP_FILE = "remote_backup.json"

//根据测试用Userid，上传测试用的备份数据到云端
//$testUserId/remote_backup.json
suspend fun DebugActivity.debugUploadResult(): UserDataResult {
    val testUserId = AccountHelper.getUserId()
    val activity = this
    val relativePath = "$testUserId/${BACKUP_FILE}"
    val result = suspendCoroutine<UserDataResult> { cont ->

        try {
            if (testUserId.isEmpty()) {
                cont.resume(
                    UserDataResult(2, "请传入正确的testUserId", null)
                )
                return@suspendCoroutine
            }
            if (!AccountHelper.isSignedIn()) {
                cont.resume(
                    UserDataResult(2, "需要登录态，请先登录google", null)
                )
                return@suspendCoroutine
            }

            // The local source follows BACKUP_FILE's name: with remote_backup.json it is
            // merged_backup.json, and with a .zip name it is merged_data.zip.
            val file = if (BACKUP_FILE.contains(".zip")) {
                AccountHelper.getSyncFile(activity, "merged_data.zip")
            } else {
                AccountHelper.getSyncFile(activity, "merged_backup.json")
            }

            // File.length returns 0 for a file that does not exist, so both absent and empty files
            // stop here.
            if (file.length() <= 0L) {
                cont.resume(
                    UserDataResult(2, "本地无数据可同步，请先进行一次google同步", null)
                )
                return@suspendCoroutine
            }

            if (BACKUP_FILE.contains(".zip")) {
                if (ExpansionUtils.debugLogging) {
                    Log.i("--sync-log--", "zip file")
                }
                val localFile = AccountHelper.getSyncFile(activity, "merged_data_files")
                val zipFile =  AccountHelper.getSyncFile(activity, "merged_data.zip")
                // Zips merged_data_files into merged_data.zip, the same file the upload below
                // reads in this case.
                WorkoutBackup.zipDirectory(WorkoutBackup.instance, localFile, zipFile, null, PushBackupZipErrorHandler(cont), 0)
            }

            val reference = FirebaseStorage.getInstance().reference.child(relativePath)

            if (ExpansionUtils.debugLogging) {
                Log.e("--sync-log--", "将数据push至云端目录[$relativePath]")
            }

            // putFile reads the file through its URI; the success and failure listeners get the
            // same file and path.
            val storageRef = reference.putFile(Uri.fromFile(file))
            storageRef.addOnProgressListener(PushBackupProgressListener.INSTANCE)
            storageRef.addOnSuccessListener(
                PushBackupSuccessListener(
                    file,
                    cont,
                    testUserId,
                    BACKUP_FILE,
                    activity,
                    relativePath
                )
            )
            storageRef.addOnFailureListener(
                PushBackupFailureListener(
                    file,
                    cont,
                    testUserId,
                    BACKUP_FILE,
                    activity,
                    relativePath
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // An unexpected exception also records SyncStatus 3, then resumes with code 2 and the
            // exception message.
            EventParams.saveSyncStatus(SyncStatus(3))
            cont.resume(
                UserDataResult(2, e.message, null)
            )
        }
    }
    if (ExpansionUtils.debugLogging) {
        Log.e("--sync-log--", "result: $result")
    }
    return result
}

/*
 * Deletes the signed-in user's remote backup object in Firebase Storage and suspends until the
 * outcome arrives as a UserDataResult. The path is the user id plus /remote_backup.json, so id u42
 * targets u42/remote_backup.json. An empty id, no sign-in or a thrown exception each resume at
 * once with code 2. Otherwise the continuation goes to the delete task's success and failure
 * listeners.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.util.Log
import androidx.appcompat.widget.AccountHelper
import app.sync2.UserDataResult
import app.filedownload.DeleteUserDataFailureListener
import app.filedownload.DeleteUserDataSuccessListener
import com.google.firebase.storage.FirebaseStorage
import expansion.ExpansionUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val BACKUP_FILE = "remote_backup.json"

//根据测试用Userid，删除其在远端的备份数据，谨慎操作
//$testUserId/remote_backup.json
suspend fun DebugActivity.debugDeleteResult(): UserDataResult {
    val testUserId = AccountHelper.getUserId()
    val relativePath = "$testUserId/${BACKUP_FILE}"
    val result = suspendCoroutine<UserDataResult> { cont ->

        try {
            if (testUserId.isEmpty()) {
                cont.resume(
                    UserDataResult(2, "请传入正确的testUserId", null)
                )
                // Returning right after each resume keeps the continuation from being resumed
                // twice, which suspendCoroutine rejects with an exception.
                return@suspendCoroutine
            }
            if (!AccountHelper.isSignedIn()) {
                cont.resume(
                    UserDataResult(2, "需要登录态，请先登录google", null)
                )
                return@suspendCoroutine
            }

            if (ExpansionUtils.debugLogging) {
                Log.e("--sync-log--", "start delete user data: $relativePath")
            }

            FirebaseStorage.getInstance().reference.child(relativePath).delete()
                .addOnSuccessListener(
                    DeleteUserDataSuccessListener(cont)
                )
                .addOnFailureListener(
                    DeleteUserDataFailureListener(cont)
                )
        } catch (e: Exception) {
            e.printStackTrace()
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

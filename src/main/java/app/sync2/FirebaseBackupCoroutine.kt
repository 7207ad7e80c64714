/*
 * Pairs a manager with one progress value; each progress event launches one instance.
 */
package app.sync2

/**
 * 同步进度的协程回调, 默认不做任何处理
 */
class FirebaseBackupCoroutine(
    val manager: BackupSyncManager,
    val progress: Float
) {
    suspend operator fun invoke() {
    }
}

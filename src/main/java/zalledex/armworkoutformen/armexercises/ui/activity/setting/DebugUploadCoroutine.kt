/*
 * Runs debugUploadResult on the IO dispatcher behind a loading indicator, then dismisses it and
 * toasts success for code 1, or else the whole result; the toasts run in the caller's context.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DebugActivity.uploadDebugData() {
    DebugActivity.showLoading(this)
    val result = withContext(Dispatchers.IO) {
        this@uploadDebugData.debugUploadResult()
    }
    this.dismissLoading()
    if (result.code == 1) {
        Toast.makeText(this, "上传成功了！", Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, "上传失败，result: $result", Toast.LENGTH_SHORT).show()
    }
}

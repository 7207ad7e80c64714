/*
 * Runs debugDeleteResult on the IO dispatcher behind a loading indicator, then dismisses it and
 * toasts success for code 1, or else the whole result; the toasts run in the caller's context.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DebugActivity.deleteDebugData() {
    DebugActivity.showLoading(this)
    val result = withContext(Dispatchers.IO) {
        this@deleteDebugData.debugDeleteResult()
    }
    this.dismissLoading()
    if (result.code == 1) {
        Toast.makeText(this, "删除成功了！", Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, "删除失败，result: $result", Toast.LENGTH_SHORT).show()
    }
}

package listener

import actionpreview.ActionDownloadManager
import app.listener.DownloadListener
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * Hears the download of the special actions (cacheIds) of the instruction screen: progress goes to
 * the bottom button, a failure offers a retry, and the end makes the screen ready, offering the
 * start dialog when the user asked for the download and every file is there. Nothing happens once
 * the screen is closing.
 */
open class SpecialActionDownloadListener(
    protected val activity: MyWorkoutInstructionActivity,
    protected val cacheIds: List<String>
) : DownloadListener {

    /** Whether every file the start dialog needs is there. */
    protected open fun allFilesThere(): Boolean =
        ActionDownloadManager.allDownloaded(activity, cacheIds, true)

    override fun onCompleted(id: Long) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.downloadPercent = 0
        activity.updateButtonState(0, 0)
        if (activity.isDownloadStarted && allFilesThere()) {
            activity.showSaveDialog()
        }
    }

    override fun onProgress(id: Long, url: String, fileName: String, finished: Int, total: Int) {
        if (activity.isFinishing || activity.isDestroyed || total == 0) {
            return
        }
        val percent = finished * 100 / total
        activity.downloadPercent = percent
        activity.updateButtonState(activity.BUTTON_STATE_DOWNLOADING, percent)
    }

    override fun onFailed(id: Long, message: String) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.downloadPercent = 0
        activity.updateButtonState(activity.BUTTON_STATE_RETRY, 0)
    }
}

package listener

import actionpreview.ActionDownloadManager
import app.listener.DownloadListener
import app.tts.AppUtils
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * Hears the coach video download (downloadIds) of the instruction screen. When it ends, the
 * special actions (cacheIds) are fetched next if any is missing, with SpecialActionDownloadListener;
 * otherwise the screen is ready, and the start dialog is offered when the user asked for the
 * download and every file is there. Nothing happens once the screen is closing.
 */
class ActionVideoDownloadListener(
    private val activity: MyWorkoutInstructionActivity,
    private val cacheIds: List<String>,
    private val downloadIds: List<String>
) : DownloadListener {

    override fun onCompleted(id: Long) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (!ActionDownloadManager.allDownloaded(activity, cacheIds, true)) {
            ActionDownloadManager.downloadList(
                activity,
                activity.buildDownloadId(2),
                cacheIds,
                true,
                SpecialActionDownloadListener(activity, cacheIds)
            )
            return
        }
        activity.downloadPercent = 0
        activity.updateButtonState(0, 0)
        if (activity.isDownloadStarted && AppUtils.areAllFilesCached(activity, downloadIds, true)) {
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

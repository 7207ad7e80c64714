package listener

import actionpreview.ActionDownloadManager
import app.tts.AppUtils
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * Hears the coach video download (downloadIds) of the instruction screen. When it ends, the
 * special actions (cacheIds) are fetched next if any is missing, with SpecialActionDownloadListener;
 * otherwise the screen is ready, and the start dialog is offered when the user asked for the
 * download and every file is there. Nothing happens once the screen is closing.
 */
class ActionVideoDownloadListener(
    activity: MyWorkoutInstructionActivity,
    cacheIds: List<String>,
    private val downloadIds: List<String>
) : SpecialActionDownloadListener(activity, cacheIds) {

    override fun allFilesThere(): Boolean = AppUtils.areAllFilesCached(activity, downloadIds, true)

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
        super.onCompleted(id)
    }
}

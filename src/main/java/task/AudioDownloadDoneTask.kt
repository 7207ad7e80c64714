package task

import android.widget.Toast
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * Run on the UI thread when a voice download of the instruction screen has finished, while
 * DownloadFlags.notifyUi is on: it says so in a toast, with the kind of download (2 for voice).
 */
class AudioDownloadDoneTask(
    private val activity: MyWorkoutInstructionActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        Toast.makeText(activity, "allSuccess: $kind", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Runs on the main thread after onActivityResult reloads an edited workout. It finishes the
 * activity if nothing loaded; otherwise it rebuilds the list, shows a save toast and starts any
 * needed voice audio download.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import app.toast.ToastHelper as ToastUtil

class ActivityResultPostLoadCoroutine(private val activity: MyWorkoutInstructionActivity) {
    suspend operator fun invoke() {
        val workoutVo = activity.workoutVo
        if (workoutVo == null) {
            activity.finish()
        } else {
            activity.setupAdapter()
            ToastUtil.showMessage(
                activity,
                activity.findViewById<ConstraintLayout>(R.id.ly_root), R.string.save_successfully
            )
            activity.needsAudioDownload()
        }
    }
}

/*
 * Runs on the main thread after updateProgress rereads the day's percent. The button is redrawn
 * only in ready state 0, so the other states stay as they are. The adapter then gets the new
 * percent and redraws.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import zalledex.armworkoutformen.armexercises.ui.adapter.instruction.MyInstructionAdapter

class UpdateProgressPostLoadCoroutine(private val activity: MyWorkoutInstructionActivity) {
    suspend operator fun invoke() {
        val btnState = activity.buttonState
        if (btnState == 0) {
            activity.updateButtonState(0, 0)
        }
        val adapter: MyInstructionAdapter? = activity.adapter
        if (adapter != null) {
            adapter.progress = activity.workoutProgress
            val size = adapter.progressOrigin.toDouble() * adapter.progress / 100.0
            Math.rint(size)
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Runs on the main thread after setupData loads the workout. With nothing loaded it finishes the
 * activity; otherwise it builds the list, queries billing, clears the paused-step flag when
 * billing is off, and starts action downloads unless getSelectIntroCoach2 is set.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import app.fit.BillingHelper
import app.settings.AppPreferences

class InitDataPostLoadCoroutine(private val activity: MyWorkoutInstructionActivity) {
    suspend operator fun invoke() {
        val workoutVo = activity.workoutVo
        if (workoutVo == null) {
            activity.finish()
            return
        }
        activity.setupAdapter()
        BillingHelper.queryBillingInfoDefault(activity, null, 2)
        if (!BillingHelper.isBillingEnabled()) {
            AppPreferences.instance.setHasStepPaused(false)
        }
        if (!AppPreferences.instance.getSelectIntroCoach2()) {
            activity.downloadAndRefresh()
        }
    }
}

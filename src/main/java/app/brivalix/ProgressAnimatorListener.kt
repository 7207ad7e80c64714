package app.brivalix

import android.animation.ValueAnimator
import android.widget.TextView
import zalledex.armworkoutformen.armexercises.R

/**
 * Shows each value of the drink animation, the percent of today's target, in the circle.
 */
class ProgressAnimatorListener(private val fragment: WaterTrackerGoalFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!fragment.isAdded) {
            return
        }
        val percent = animation.animatedValue as Int
        (fragment.findCachedViewById(R.id.circle_current_process) as? TextView)?.text = "$percent%"
    }
}

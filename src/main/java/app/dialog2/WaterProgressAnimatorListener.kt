/*
 * Pushes each animated value into the water_progress RoundProgressBar inside the given
 * DailyDrinkView on every animation frame.
 */
package app.dialog2

import android.animation.ValueAnimator
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView
import com.cytevex.widget.RoundProgressBar

class WaterProgressAnimatorListener(val dailyDrinkView: DailyDrinkView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, such as one from ValueAnimator.ofInt, or the cast
        // throws; if the progress bar is missing, the update is skipped.
        dailyDrinkView.findViewById<RoundProgressBar?>(R.id.water_progress)?.setProgress(animation.animatedValue as Int)
    }

}

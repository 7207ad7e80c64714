/*
 * Fades the host's mainContainer background by using each animated Int value as the alpha of
 * black, which argb reads as 0–255.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.Color

class OverlayFadeListener(private val host: WorkoutInfoFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        host.mainContainer.setBackgroundColor(Color.argb(alpha,0,0,0))
    }
}

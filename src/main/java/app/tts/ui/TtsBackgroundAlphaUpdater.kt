/*
 * Animation update listener that sets ly_root's background to black, with the animator's current
 * Int value as the alpha.
 */
package app.tts.ui

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import com.zj.lib.tts.ui.notts.TTSNotFoundActivity

class TtsBackgroundAlphaUpdater(val activity: TTSNotFoundActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            // For example, 255 gives opaque black. A failed cast or a missing layout is caught and
            // printed, and the animation keeps running.
            val alpha = animation.animatedValue as Int
            val backgroundColor = Color.argb(alpha, 0, 0, 0)
            activity.findViewById<ConstraintLayout>(R.id.ly_root)!!.setBackgroundColor(backgroundColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

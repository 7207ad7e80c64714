package app.brivalix

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import zalledex.armworkoutformen.armexercises.R

/**
 * Posted on the locked screen's toolbar once it is attached: keeps the toolbar below the status
 * bar, statusBarHeight pixels from the top.
 */
class AdShowTask(private val fragment: DrinkLockedFragment, private val statusBarHeight: Int) : Runnable {

    override fun run() {
        val toolbar = fragment.findCachedViewById(R.id.wt_guide_toolbar) as? Toolbar ?: return
        val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight
        toolbar.layoutParams = layoutParams
    }
}

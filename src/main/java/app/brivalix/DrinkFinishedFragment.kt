/*
 * Shows the screen that follows a finished drink: a transparent toolbar pushed below the status
 * bar, a random water tip, and an interstitial offered both on opening and on back. onCreateView
 * inflates the layout, and onViewCreated then finds its views through findCachedViewById. That
 * lookup keeps a map that lasts only as long as the view and is emptied in onDestroyView.
 * onViewCreated clears showAdOnDestroy on the host activity, and onBackPressed clears it again
 * only when its own ad call reports success.
 */
package app.brivalix

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.lanredor.activity.LanreDorActivity
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.ug_2
import app.selviren.VideoDownloadHelper.pickRandomDrinkWaterTip
import listener.DrinkFinishedBackClickListener
import support.BaseFragment
import app.lanredor.DrinkSettings

class DrinkFinishedFragment : BaseFragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Maps view ids to views found in the current layout; its entries are valid only for that
     * view, hence the clear in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (_mActivity as LanreDorActivity).showAdOnDestroy = false
        setHasOptionsMenu(true)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(_mActivity)
        val toolbar = findCachedViewById(R.id.drink_finished_unlock_toolbar) as Toolbar
        toolbar.post {
            // keep the toolbar below the status bar
            val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarHeight
            toolbar.layoutParams = layoutParams
        }
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        toolbar.background.alpha = ZERO_VALUE
        toolbar.setTitleTextColor(resources.getColor(R.color.wp_drink_title_text_color))
        // Set after setSupportActionBar, which installs its own navigation listener on the
        // toolbar; set before it, this listener would be replaced.
        toolbar.setNavigationOnClickListener(DrinkFinishedBackClickListener(this, 3))
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        val tipsTextView = findCachedViewById(R.id.wt_benefit_tv) as TextView
        val randomText = pickRandomDrinkWaterTip()
        tipsTextView.setText(randomText)
        // The tip is held to four lines only when ug_2.n returns 480 or less; above that, the
        // layout's own line limit stays.
        if (ug_2.n(requireContext()) <= 480) {
            tipsTextView.maxLines = 4
        }
        // The callback logs the show only when it receives true; when no interstitial is set, the
        // safe call skips both the show and the log.
        DrinkSettings.get(_mActivity).interstitial?.showAd(_mActivity, { result ->
            if (result) Analytics.logEvent(_mActivity, "interstitial_end_drink_complete_show", "")
        }, false)
    }

    override fun onBackPressed(): Boolean {
        DrinkSettings.get(_mActivity).interstitial?.showAd(_mActivity, { result ->
            if (result) {
                (_mActivity as LanreDorActivity).showAdOnDestroy = false
                Analytics.logEvent(_mActivity, "interstitial_end_drink_exit_show", "")
            }
        }, true)
        // Returns false whatever the ad call does, since the ad's result arrives later through the
        // callback.
        return false
    }

    // Looks a view of the layout up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        // A missing view returns null and is not stored, so a later call searches the layout
        // again.
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wt_fragment_drink_finished, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}

/*
 * Fragment shown when a drinking session finishes. It must be hosted by LanreDorActivity, because
 * it casts _mActivity to clear that activity's inProgress flag. onViewCreated sets up a
 * transparent toolbar as the action bar, shows a water benefit text, caps that text on short
 * screens, and then shows an interstitial if one is ready. Back press also tries to show the
 * interstitial before the normal back handling runs.
 */
package com.zaldadex.workout.waterplan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.core.utils.ScreenUtils
import app.core.workout.waterplan.InterstitialHelper
import app.core.workout.waterplan.WaterBenefits
import app.core.workout.waterplan.ui.NavigationClickListener
import app.core.workout.waterplan.ui.ToolbarInsetRunnable
import app.stats.event.EventLogger
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.waterplan.activity.LanreDorActivity
import me.yokeyword.fragmentation.SupportFragment

class WaterTrackerFinishedFragment : SupportFragment() {

    override fun onBackPressedSupport(): Boolean {

        // The show callback gets a Boolean. Only when it is true is inProgress cleared and the
        // exit event logged. Back handling returns the superclass result whether or not an ad
        // exists.
        val interstitial = InterstitialHelper.get(_mActivity).interstitial
        if (interstitial != null) {
            interstitial
                .show(_mActivity, {
                    if (it) {
                        (_mActivity as LanreDorActivity).inProgress = false
                        EventLogger.log(
                            _mActivity,
                            "interstitial_end_drink_exit_show",
                            ""
                        )
                    }
                }, true)
        }

        return super.onBackPressedSupport()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wt_fragment_drink_finished, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (_mActivity as LanreDorActivity).inProgress = false
        setHasOptionsMenu(true)

        // Holds the status bar height, which is given to ToolbarInsetRunnable. That runnable is
        // posted so it runs after the toolbar is laid out.
        val backgroundColor = ScreenUtils.getStatusBarHeight(_mActivity)

        val toolbar: Toolbar = requireView().findViewById(R.id.drink_finished_unlock_toolbar)
        toolbar.post(ToolbarInsetRunnable(this, backgroundColor))
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.also {  //Toolbar透明度
            it.background.alpha = 0
            it.setTitleTextColor(
                resources.getColor(R.color.wp_drink_title_text_color)
            ) //Toolbar标题颜色
            // Navigation clicks go to NavigationClickListener, which receives this fragment.
            it.setNavigationOnClickListener(NavigationClickListener(this))
        }

        (activity as AppCompatActivity).supportActionBar?.apply {
            // Shows the up arrow and hides the action bar title.
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        requireView().findViewById<TextView>(R.id.wt_benefit_tv)
            .setText(WaterBenefits.getBenefit())

        // context!! throws if the fragment is detached. Screens 480 pixels tall or shorter limit
        // the benefit text to four lines.
        if (ScreenUtils.getScreenHeight(context!!) <= 480) {
            requireView().findViewById<TextView>(R.id.wt_benefit_tv).apply {
                this.maxLines = 4
            }
        }

        // The completion interstitial passes false as the last argument, where the back-press path
        // passes true. A true result only logs the completion event.
        val interstitial = InterstitialHelper.get(_mActivity).interstitial
        if (interstitial != null) {
            interstitial
                .show(_mActivity, {
                    if (it) {
                        EventLogger.log(
                            _mActivity,
                            "interstitial_end_drink_complete_show",
                            ""
                        )
                    }
                }, false)
        }
    }

    companion object {
        const val startOffset = 0
    }
}

/*
 * Shows an exercise info screen: a two-page pager (animated preview and video) with tabs, a repeat
 * or duration readout, and a detail panel that slides off screen before the screen closes.
 * initViews inflates both pager pages and collects the views; bindViews then styles the system
 * bars, sizes the background, fills the pager and tabs and builds the preview controller. Back
 * presses drive a small state machine: from idle, hideDetailView animates the panel away, and when
 * it finishes the state becomes hidden and back is handled again to restore the bars and close.
 * Resume, pause and destroy are forwarded to the preview controller.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import zalledex.armworkoutformen.armexercises.R
import app.challenge.InfoFragment
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.android.material.tabs.TabLayout
import com.cytevex.widget.ActionPlayView
import actionpreview.ActionPreviewController
import app.tts.AppUtils
import app.core.TabLayoutUtil
import app.listener.AnimationRunnable
import app.listener.ViewClickDispatcher
import org.json.JSONException
import org.json.JSONObject

class WorkoutInfoFragment : InfoFragment() {
    lateinit var detailView: ConstraintLayout

    lateinit var repeatTitleTv: TextView
    lateinit var repeatTv: TextView

    lateinit var videoView: View
    lateinit var previewView: View
    var actionView: ActionPlayView? = null

    var playHelper: ActionPreviewController? = null

    /**
     * Lookup cache used by findCachedView; cleared in onDestroyView so views from a destroyed
     * hierarchy are never handed out again.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * STATE_IDLE until hideDetailView starts, STATE_HIDING while the panel slides, STATE_HIDDEN
     * once the slide ends; bindViews resets it to idle.
     */
    private var slideState = STATE_IDLE

    /**
     * Backing list for InfoPagerAdapter; index 0 is the preview page and 1 the video page,
     * matching getPageTitle and the tab chosen from watchStatus.
     */
    private val pageViews: MutableList<View> = ArrayList()
    private val mPagerAdapter = InfoPagerAdapter()

    private val STATE_HIDING = 1
    private val STATE_HIDDEN = 2

    override fun initViews() {
        var inflater = LayoutInflater.from(activity)
        // Inflated without a parent because the pager attaches these pages itself in
        // instantiateItem.
        videoView = inflater.inflate(R.layout.layout_info_video, null)
        previewView = inflater.inflate(R.layout.layout_info_preview, null)
        actionView = previewView.findViewById(R.id.action_view_ac)

        // The web view container lives inside the video page, not the fragment root.
        webviewContainer = videoView.findViewById(R.id.info_webview_container)
        backButton = findViewSafe(R.id.info_btn_back)

        actionName = findViewSafe(R.id.info_tv_action_name) as TextView
        alternationText = findViewSafe(R.id.info_tv_alternation) as TextView
        introText = findViewSafe(R.id.info_tv_introduce) as TextView
        watchVideoButton = findViewSafe(R.id.info_btn_watch_video)

        mainContainer = findViewSafe(R.id.info_main_container) as ConstraintLayout

        repeatTitleTv = findViewSafe(R.id.info_tv_repeat_title) as TextView
        repeatTv = findViewSafe(R.id.info_tv_repeat) as TextView

        detailView = findViewSafe(R.id.info_main_detail_container) as ConstraintLayout
    }

    override fun bindViews() {
        super.bindViews()

        if (!isAdded) return

        (findCachedView(R.id.info_main_detail_container) as ConstraintLayout)
                .setOnClickListener(ViewClickDispatcher(this, 2))

        // Both orientations use the same status bar color; landscape also calls
        // setSystemBarsHidden with false.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                StatusBarUtils.setStatusBarColor(requireActivity(),
                        ResourcesCompat.getColor(resources, R.color.black70, null), 255)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                StatusBarUtils.setStatusBarColor(requireActivity(),
                        ResourcesCompat.getColor(resources, R.color.black70, null), 255)
                WorkoutScreenHelper.setSystemBarsHidden(requireActivity(), false)
            }
        }

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The background height is a fraction of its constraint span: 0.9 with a top
                // cutout, 0.8 without, and 0.95 in landscape.
                val params = findCachedView(R.id.view_bg)?.layoutParams
                        as ConstraintLayout.LayoutParams

                if (WorkoutScreenHelper.hasTopCutout(requireActivity())) {
                    params.matchConstraintPercentHeight = 0.9f
                } else {
                    params.matchConstraintPercentHeight = 0.8f
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val params = findCachedView(R.id.view_bg)?.layoutParams
                        as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = 0.95f
            }
        }


        if (isAdded) {
            // Sided actions show time as seconds, so a time of 30 reads "30 s" under the duration
            // title; others show the bare number under the repeat title.
            if (isSided) {
                repeatTitleTv.text = getString(R.string.duration)
                repeatTv.text = "${sharedData.currentAction.time} s"
            } else {
                repeatTitleTv.text = getString(R.string.repeat)
                repeatTv.text = "${sharedData.currentAction.time}"
            }
        }

        // Setup tabs
        if (isAdded) {
            // Cleared first so a repeated bindViews keeps exactly two pages instead of appending
            // duplicates.
            pageViews.clear()
            pageViews.add(previewView)
            pageViews.add(videoView)
            (findCachedView(R.id.view_pager) as ViewPager).adapter = mPagerAdapter
            (findCachedView(R.id.view_pager) as ViewPager).pageMargin = AppUtils.dpToPx(requireActivity(), 16f)
            (findCachedView(R.id.view_pager) as ViewPager).addOnPageChangeListener(TabPageChangeListener(this))
        }

        if (isAdded && arguments != null) {
            (findCachedView(R.id.tabLayout) as TabLayout)
                    .setupWithViewPager(findCachedView(R.id.view_pager) as ViewPager)
            // A watchStatus of 0 opens the preview tab; any other value opens the video tab.
            val tab = if (watchStatus == 0) {
                0
            } else {
                1
            }
            (findCachedView(R.id.view_pager) as ViewPager).setCurrentItem(tab)
            TabLayoutUtil.configureTabsWithDefaults(requireContext(), findCachedView(R.id.tabLayout) as TabLayout, tab)
        }

        if (isAdded) {
            // The old controller is released before being replaced, so only one controller drives
            // actionView.
            playHelper?.release()
            playHelper = ActionPreviewController(requireActivity(), sharedData.getActionInfo().id, sharedData.workoutVo, actionView)
            playHelper?.showPreview(false)
        }

        // Posting runs AnimationRunnable on a later pass of the main message loop, after this
        // binding has returned.
        Handler(Looper.getMainLooper()).post(AnimationRunnable(this, 1))

        slideState = STATE_IDLE
    }

    /**
     * Returns the cached view, or searches the fragment root and caches a non-null hit; returns
     * null before the view exists or when the id is absent, and misses are not cached.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id]
                ?: view?.findViewById<View>(id)
                        ?.also { viewCache[id] = it }
    }

    override fun showVideoButton() {

    }

    override fun showAnimationMode() {

    }

    override fun onBackPressed() {
        if (!isAdded) return
        // STATE_HIDING has no branch, so back presses during the slide are ignored.
        when (slideState) {
            STATE_HIDDEN -> {
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        StatusBarUtils.setTransparentStatusBar(requireActivity(), false)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        WorkoutScreenHelper.setSystemBarsHidden(requireActivity(), true)
                        StatusBarUtils.setTransparentStatusBar(requireActivity(), false)
                    }
                }
                super.onBackPressed()
            }
            STATE_IDLE -> {
                hideDetailView()
            }
        }
    }

    /**
     * Child id to visibility, captured before constraints are reapplied.
     */
    var childVisibilities = mutableMapOf<Int, Int>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!isAdded) return

        // Visibilities are saved because applying a ConstraintSet cloned from a layout also
        // applies that layout's visibilities, which would undo runtime changes.
        detailView.childCount.let {
            (0 until it).forEach { index ->
                detailView.getChildAt(index).let { child ->
                    childVisibilities[child.id] = child.visibility
                }
            }
        }

        ConstraintSet().apply {
            // Reloading constraints from the layout lets the detail panel pick up resources for
            // the new orientation.
            clone(activity, R.layout.wp_fragment_info_detail)
            applyTo(detailView)
            detailView.setConstraintSet(null)
        }

        // restore visibility
        childVisibilities.forEach { it ->
            try {
                // Children without an id share one key and may not be found by id, so a failed
                // lookup is caught per child instead of aborting the restore.
                detailView.findViewById<View>(it.key).visibility = it.value
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is released here rather than in onDestroyView, so it outlives a recreated
        // view until the fragment itself is destroyed.
        playHelper?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun loadData() {
        super.loadData()
        val actionInfo = sharedData.getActionInfo()
        actionTitle = actionInfo.name
        try {
            // The localUrl asset is a JSON object keyed by action id as a string, so id 12 reads
            // key "12"; a missing key is caught and videoUrl keeps its earlier value.
            videoUrl = JSONObject(AppUtils.readAllJson(resources.assets, "localUrl"))
                    .getString("" + actionInfo.id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        playHelper?.resume()
    }

    override fun onPause() {
        super.onPause()
        playHelper?.pause()
    }

    fun hideDetailView() {
        // Only one hide may run, and only from idle.
        if (!isAdded || slideState != STATE_IDLE) return

        slideState = STATE_HIDING

        // Counts from 127 down to 0 over 300 ms, the same duration as the slide, feeding each
        // value to OverlayFadeListener.
        ValueAnimator.ofInt(127, 0).apply {
            duration = 300
            addUpdateListener(OverlayFadeListener(this@WorkoutInfoFragment))
        }.start()

        // Translating by the full screen height moves the panel below the visible area wherever it
        // starts.
        detailView.animate()
                .translationY(AppUtils
                        .getScreenHeight(requireActivity())
                        .toFloat()).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    // The state must become hidden before onBackPressed runs, or the call would
                    // take the idle branch and try to hide again.
                    override fun onAnimationEnd(animation: Animator?) {
                        slideState = STATE_HIDDEN
                        onBackPressed()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                }).start()
    }

    /**
     * Serves the pre-built pages directly; instantiateItem returns the page view itself, so
     * isViewFromObject is a plain equality check.
     */
    private inner class InfoPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return pageViews.size
        }

        /**
         * Removes the page by position from pageViews instead of using the passed object.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(pageViews[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(pageViews[position])
            return pageViews[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // getString needs an attached context, so a detached fragment gets empty titles.
            if (!isAdded) return ""
            return when (position) {
                0 -> getString(R.string.animation)
                else -> getString(R.string.video)
            }
        }
    }

    companion object {
        /**
         * Idle is the initial and reset value of slideState.
         */
        const val STATE_IDLE = 0
    }
}

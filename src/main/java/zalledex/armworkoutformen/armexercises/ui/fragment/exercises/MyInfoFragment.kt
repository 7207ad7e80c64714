/*
 * Shows one exercise's details in a panel that slides up over a dimmed background, with a two-page
 * pager that holds an animated preview and a video. findViews inflates the two page layouts and
 * binds the views, then initViews styles the status bar, sizes the background, starts an
 * ActionPlayController on the preview, runs the slide-in and wires the pager to its tabs. The
 * state field gates closing: while it is 0, back or a tap on the panel runs closeDetail, which
 * animates out, sets the closed state and re-enters onBackPressed so the base class can finish.
 * The play controller follows the fragment's resume, pause and destroy callbacks.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import zalledex.armworkoutformen.armexercises.R

import common.screen.utils.TimeFormatter
import common.view.action.play.ui.controller.ActionPlayController
import common.view.statusbar.NumberFormatter

import com.google.android.material.tabs.TabLayout
import com.cytevex.widget.ActionPlayView
import com.zj.lib.zoe.ZoeUtils
import com.cylalor.workoutprocesslib.ui.BaseInfoFragment

import kit.app.main.utils.InfoUtils

import org.json.JSONException
import org.json.JSONObject

class MyInfoFragment : BaseInfoFragment() {

    /**
     * Created in initViews and driven by onResume, onPause and onDestroy; any previous instance is
     * released before a new one is assigned.
     */
    var playController: ActionPlayController? = null
    //webview加载视频

    private lateinit var videoView: View
    /**
     * Both page views are inflated without a parent and become the pager's pages.
     */
    private lateinit var previewView: View
    private var actionPlayView: ActionPlayView? = null

    private lateinit var repeatTitleTv: TextView
    private lateinit var repeatTv: TextView
    /**
     * state is 0 while open, stateClosing during the exit animation and stateClosed once it ends;
     * only 0 starts a close, so repeated back presses or taps during the 300 ms exit are ignored.
     */
    private val stateClosing: Int = 1
    private val stateClosed: Int = 2
    private var state = 0

    private lateinit var detailView: View

    /**
     * These overrides have empty bodies and don't call super, so the base class's implementations
     * of these hooks do not run here.
     */
    override fun refreshActionInfo() {
    }

    override fun adjustVideoLayout() {
    }

    /**
     * Fades the background dim from alpha 127 to 0 while sliding the panel down by the screen
     * height, both over 300 ms; the slide's end listener marks the state closed and calls
     * onBackPressed again, which then passes through to the base class.
     */
    private fun closeDetail() {
        if (!isAdded) return

        state = stateClosing
        // 127 of 255 gives a roughly half-transparent black overlay, the same level the entry
        // animation fades up to.
        val anim = ValueAnimator.ofInt(127, 0)
        anim.duration = 300

        anim.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            mainContainer.setBackgroundColor(Color.argb(value, 0x00, 0x00, 0x00))
        }
        anim.start()
        detailView.animate().translationY(TimeFormatter.getScreenHeight(activity)).setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    state = stateClosed
                    onBackPressed()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * The asset "localUrl" is parsed as a JSON object keyed by exercise id; if the text is not
     * valid JSON or has no entry for this id, the JSONException is caught and localUrl is not
     * assigned here.
     */
    override fun initData() {
        super.initData()
        val config = sharedData.getCurrentExercise()
        videoUrl = config.videoUrl
        try {
            val text = ZoeUtils.readAssetText(requireActivity().assets, "localUrl")
            val localTxt = text
            val localJson = JSONObject(localTxt)
            val id = config.id
            // The id is turned into a string key, so an id of 12 looks up the "12" entry.
            localUrl = localJson.getString("$id")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the closed state reaches super; state 0 starts the close animation and the closing
     * state does nothing, so a back press mid-animation is dropped.
     */
    override fun onBackPressed() {
        if (!isAdded) return

        if (state == stateClosed) {
            // Landscape shows the system bars again after initViews hid them; both orientations
            // turn off the light status bar style.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.let { InfoUtils.showSystemBars(it, true) }
                activity?.let { NumberFormatter.setLightStatusBar(it, false) }
            } else {
                activity?.let { NumberFormatter.setLightStatusBar(it, false) }
            }
            super.onBackPressed()
        } else if (state == 0) {
            closeDetail()
        }
    }



    override fun onResume() {
        super.onResume()
        playController?.resume()
    }

    override fun onPause() {
        super.onPause()
        playController?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playController?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The preview and video pages come from their own inflated layouts, so the web view container
     * and action view are looked up in those, while the rest come from the fragment's root via
     * findView.
     */
    override fun findViews() {

        videoView = (LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_info_video, null))

        previewView = (LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_info_preview, null))

        actionPlayView = previewView.findViewById<ActionPlayView>(R.id.action_view_ac)

        webViewContainer = videoView.findViewById<ViewGroup>(R.id.info_webview_container)
        backButton = findView(R.id.info_btn_back)

        actionNameTv = findView(R.id.info_tv_action_name) as TextView
        alternationTv = findView(R.id.info_tv_alternation) as TextView
        introduceTv = findView(R.id.info_tv_introduce) as TextView

        watchVideoButton = findView(R.id.info_btn_watch_video)


        //获取容器
        mainContainer = findView(R.id.info_main_container) as ConstraintLayout

        repeatTitleTv = findView(R.id.info_tv_repeat_title) as TextView
        repeatTv = findView(R.id.info_tv_repeat) as TextView

        detailView = findView(R.id.info_main_detail_container)
    }

    override fun initViews() {
        super.initViews()

        //背景动画  添加背景点击事件  使back消失
        requireView().findViewById<ConstraintLayout>(R.id.info_main_detail_container)
            .setOnClickListener { if (state == 0) closeDetail() }

        // Both orientations get the black70 status bar color; landscape also hides the system
        // bars, which onBackPressed shows again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            activity?.let {
                NumberFormatter.setStatusBarColor(
                    it,
                    ResourcesCompat.getColor(resources, R.color.black70, null),
                    0xff
                )
            }
            activity?.let { InfoUtils.showSystemBars(it, false) }
        } else {
            activity?.let {
                NumberFormatter.setStatusBarColor(
                    it,
                    ResourcesCompat.getColor(resources, R.color.black70, null),
                    0xff
                )
            }
        }

        // The background view's height is a share of its parent: 95% in landscape, 90% on a long
        // portrait screen, otherwise 80%.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            val bgView = requireView().findViewById<View>(R.id.view_bg)
            val params = bgView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = 0.95f

        } else {
            val bgView = requireView().findViewById<View>(R.id.view_bg)
            val params = bgView.layoutParams as ConstraintLayout.LayoutParams
            if (activity != null && InfoUtils.isLongScreen(activity!!)) {
                params.matchConstraintPercentHeight = 0.9f
            } else {
                params.matchConstraintPercentHeight = 0.8f
            }
        }

        playController?.release()
        playController = activity?.let {
            ActionPlayController(
                it,
                sharedData.currentAction.actionId, sharedData.workoutVo, actionPlayView
            )
        }
        //播放图片资源
        playController?.play(false)

        // Timed actions show the time value as a duration with an " s" suffix (30 becomes "30 s");
        // other actions show the same value as a repeat count.
        if (isAdded) {
            if (isTimedAction) {
                repeatTitleTv.text = requireActivity().getString(R.string.duration)
                repeatTv.text = sharedData.currentAction.time.toString() + " s"
            } else {
                repeatTitleTv.text = requireActivity().getString(R.string.repeat)
                repeatTv.text = sharedData.currentAction.time.toString()
            }
        }

        // Posted to the main looper so it runs after the current main-thread work; isAdded is
        // checked again because the fragment may be detached by then.
        Handler(Looper.getMainLooper()).post {
            if (isAdded) {
                val anim = ValueAnimator.ofInt(0, 127)
                anim.duration = 300
                anim.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    mainContainer.setBackgroundColor(Color.argb(value, 0x00, 0x00, 0x00))
                }
                anim.start()
                // Setting y stores screen height minus the view's top as translationY, so
                // animating translationY to 0 slides the panel up from below the screen into its
                // laid-out place.
                detailView.y = TimeFormatter.getScreenHeight(activity)
                detailView.visibility = View.VISIBLE
                detailView.animate().translationY(0f).setDuration(300).start()
            }
        }
        // Resetting to 0 allows back presses and panel taps to start closing.
        state = 0

        // 加载ViewPager
        if (isAdded) {
            // Order matters: index 0 is the preview and 1 the video, matching getPageTitle and
            // onPageSelected.
            pageViews.clear()
            pageViews.add(previewView)
            pageViews.add(videoView)
            //适配器
            requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
            requireView().findViewById<ViewPager>(R.id.view_pager).pageMargin =
                TimeFormatter.dpToPx(activity, 16f)
            requireView().findViewById<ViewPager>(R.id.view_pager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(axState: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Page 0 stops any playing video and page 1 shows it; currentPage records the
                    // choice and is read again when the current item is set below.
                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            // 预览
                            currentPage = 0
                            youtubeVideoUtil?.stopVideo()
                        } else {
                            // 视频
                            currentPage = 1
                            showVideo()
                        }
                    }
                })
        }

        if (isAdded && context != null) {
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))

            //获取当前viewPager的页 保存在curPos里
            val curPos = if (currentPage == 0) {
                0
            } else {
                1
            }

            // Sets the pager to the saved page, then styles the tabs to match that page index.
            requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = curPos
            context?.let {
                InfoUtils.updateTabStyle(
                    it,
                    requireView().findViewById<TabLayout>(R.id.tabLayout),
                    curPos
                )
            }
        }
    }

    //内部方法
    //首页和视频两个页面的适配器
    private val pageViews: MutableList<View> = mutableListOf()

    private val pagerAdapter: PagerAdapter = ViewPagerAdapter()

    /**
     * Serves the prebuilt views in pageViews; each view is added on instantiation and returned as
     * its own key, so isViewFromObject is a plain equality check and destroyItem just removes the
     * view.
     */
    inner class ViewPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pageViews.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(pageViews[position])
            return pageViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (container as ViewPager).removeView(pageViews[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Returns an empty title when the fragment is not added, since requireActivity would
            // throw then.
            if (!isAdded) {
                return ""
            }
            return if (position == 0) {
                requireActivity().getString(R.string.animation)
            } else requireActivity().getString(R.string.video)
        }
    }
}

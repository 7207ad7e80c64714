package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.appcompat.widget.actionplayview.ImagePlayer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.TabLayoutUtil
import app.settings.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chibatching.kotpref.KotprefModel
import com.cylalor.workouthelper.vo.ActionFrames
import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo.ExerciseInfoActivity
import java.util.Locale

/**
 * The exercise-info screen's lazy values, by kind: 1 the workout handed in by start, 3 whether it
 * opens on the watched video (check_status 2), 4 whether the workout is timed.
 */
class ExerciseInfoLazyInit(private val activity: ExerciseInfoActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> activity.intent.getSerializableExtra(ExerciseInfoActivity.EXTRA_WORKOUT) as? WorkoutVo
        3 -> activity.intent.getIntExtra("check_status", 0) == 2
        4 -> activity.intent.getBooleanExtra(ExerciseInfoActivity.EXTRA_IS_TIME, false)
        else -> null
    }
}

/**
 * The screen's posted steps, by kind: 0 plays the exercise's video in the video page, 1 styles the
 * tabs, 2 scrolls the details back to the top, 4 slides the details in from the bottom.
 */
class ExerciseInfoTask(private val activity: ExerciseInfoActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            0 -> {
                val exercise = activity.currentExerciseVo ?: return
                // The local video of the id, else the exercise's own address; none plays nothing.
                val url = try {
                    JSONObject(AssetUtils.readText(activity.assets, "localUrl")).optString(exercise.id.toString())
                } catch (e: Exception) {
                    ""
                }.ifEmpty { exercise.videoUrl.orEmpty() }
                if (url.isEmpty()) return
                val container = activity.videoView.findViewById<ViewGroup>(R.id.info_webview_container)
                activity.actionPlayer = InfoVideoPlayer(activity, exercise.id, url, container)
            }
            1 -> {
                val tabLayout = activity.binding.tabLayout
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    if (i == activity.binding.viewPager.currentItem) {
                        TabLayoutUtil.selectTab(activity, tab, TabIndicatorConfig.size.toFloat())
                    } else {
                        TabLayoutUtil.deselectTab(activity, tab, TabIndicatorConfig.size.toFloat(), false, false)
                    }
                }
            }
            2 -> activity.findViewById<View>(R.id.scrollview)?.scrollTo(0, 0)
            4 -> {
                val detail = activity.detailView
                detail.translationY = activity.resources.displayMetrics.heightPixels.toFloat()
                detail.animate().translationY(0f).setDuration(300).start()
            }
        }
    }
}

/** The back button: leaves the screen as the back key does. */
class ExerciseInfoClickListener(private val activity: ExerciseInfoActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/**
 * The screen's clicks, by kind: 0 replace (its exercise picker is not in this build, so only the
 * click is logged), 1 the previous exercise, 2 the next one; both stop at the ends of the list.
 */
class ExerciseInfoClickAction(private val activity: ExerciseInfoActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.logDetailClick("replace")
            1, 2 -> {
                val index = activity.actionIndex + if (kind == 1) -1 else 1
                if (index < 0 || index >= activity.actionCount) return
                activity.actionIndex = index
                activity.showAction()
                activity.updatePages(false)
                activity.logDetailClick(if (kind == 1) "previous" else "next")
            }
        }
    }
}

/**
 * Pages of the pager: the muscle page starts its player when shown, the video page its video; any
 * other page closes the video.
 */
class PagerPageChangeListener(private val activity: ExerciseInfoActivity, private val kind: Int) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        when (activity.pageViews.getOrNull(position)) {
            activity.videoView -> {
                activity.logDetailClick("video")
                activity.releasePlayerIfChanged()
                return
            }
            activity.muscleView -> {
                activity.logDetailClick("muscle")
                activity.muscleView.startPlayback()
            }
            else -> activity.logDetailClick("animation")
        }
        activity.closeVideoPlayer()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

/** Styles the selected tab bold and white, the others plain. */
class ExerciseInfoTabListener(private val activity: ExerciseInfoActivity, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        TabLayoutUtil.selectTab(activity, tab, TabIndicatorConfig.size.toFloat())
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        TabLayoutUtil.deselectTab(activity, tab, TabIndicatorConfig.size.toFloat(), false, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/** The backdrop behind the details: black with the animated alpha. */
class ExerciseInfoAnimatorUpdateListener(private val activity: ExerciseInfoActivity, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.viewOutside.setBackgroundColor(Color.argb(animation.animatedValue as Int, 0, 0, 0))
    }
}

/** Closes the screen once the details have slid away. */
class ExitAnimatorListener(private val activity: ExerciseInfoActivity, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
    }
}

/** Hides the guide animation and its mask when the guide has played. */
class LottieGuideListener(private val activity: ExerciseInfoActivity, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<View>(R.id.lottie_view)?.visibility = View.GONE
        activity.findViewById<View>(R.id.guideMask)?.visibility = View.GONE
    }
}

/** The screen's pages (preview, muscles, video), titled by which page each is. */
class ExerciseInfoPagerAdapter(private val activity: ExerciseInfoActivity, private val kind: Int) : PagerAdapter() {
    override fun getCount(): Int = activity.pageViews.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = activity.pageViews[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // A page moved or dropped by updatePages is laid out again.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = activity.getString(
        when (activity.pageViews.getOrNull(position)) {
            activity.videoView -> R.string.video
            activity.muscleView -> R.string.muscles
            else -> R.string.animation
        }
    )
}

/** A list of coach notes, one text per row; kind 0 the common mistakes, 1 the breathing notes. */
class TipsAdapter(layoutResId: Int, val kind: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_tip, item)
    }
}

/** The exercise's video in the video page's container, started at once. */
class InfoVideoPlayer(context: Context, val actionId: Int, url: String, container: ViewGroup) {
    private val videoView = VideoView(context)

    init {
        container.removeAllViews()
        container.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    fun pause() = videoView.pause()

    fun stop() = videoView.stopPlayback()

    fun release() {
        videoView.stopPlayback()
        (videoView.parent as? ViewGroup)?.removeView(videoView)
    }
}

/** The size, in pixels, of the info screen's tab texts. */
object TabIndicatorConfig {
    var size: Int = 0
}

/** Clicks that let one through in each half second. */
object ClickUtils {
    fun setThrottleClick(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(action)
}

/** Settings of the exercise-info screen. */
object AppPrefs : KotprefModel() {
    override val kotprefName: String = "exercise_info_prefs"

    /** Whether the swipe guide was shown once. */
    var exerciseGuideShown by booleanPref(false, "exercise_guide_shown")

    /** Whether exercises play as live coach videos (the intro-coach setting) rather than frames. */
    fun useLiveAction(): Boolean = AppPreferences.instance.getSelectIntroCoach2()
}

object ActionListUtils {
    /** A copy of each action, so that edits leave the given list as it is. */
    fun copy(list: List<ActionListVo>): MutableList<ActionListVo> = list.mapTo(ArrayList()) { action ->
        ActionListVo().also {
            it.actionId = action.actionId
            it.time = action.time
            it.unit = action.unit
            it.rest = action.rest
        }
    }

    /** Puts source's exercise in target's place: its id and unit, and its time unless keepTime. */
    fun replace(target: ActionListVo, source: ActionListVo, keepTime: Boolean) {
        target.actionId = source.actionId
        target.unit = source.unit
        if (!keepTime) {
            target.time = source.time
        }
    }
}

object ActionViewUtils {
    /** Plays the frames in playView with an image player, and hides the loading and placeholder views. */
    fun playAction(context: Context, actionId: Int, frames: ActionFrames, loading: LottieAnimationView?, playView: ActionPlayView, placeholder: ImageView?) {
        val player = playView.getPlayer() as? ImagePlayer ?: ImagePlayer(context).also {
            playView.getPlayer()?.release()
            playView.removeAllViews()
            playView.setPlayer(it)
        }
        player.showFrames(frames)
        loading?.visibility = View.GONE
        placeholder?.visibility = View.GONE
    }
}

object AssetUtils {
    /** The asset's text; empty when it can't be read. */
    fun readText(assets: AssetManager, path: String): String = try {
        assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }
}

object LocaleUtils {
    /** The locale's language code, e.g. "en". */
    fun getLanguage(locale: Locale): String = locale.language
}

/**
 * Keeps the exercise screen's frame guidelines below the status bar: on each window insets pass,
 * every guideline given starts at the top inset.
 */
class GuidelineBinder(
    val actionPlayer: com.cylalor.workouthelper.widget.ActionPlayer,
    val viewModel: zalledex.armworkoutformen.armexercises.ui.activity.exercises.DoWorkoutViewModel,
    vararg guidelines: androidx.constraintlayout.widget.Guideline?
) : androidx.core.view.OnApplyWindowInsetsListener {
    private val guidelines = guidelines.filterNotNull()

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).top
        guidelines.forEach { it.setGuidelineBegin(top) }
        return insets
    }
}

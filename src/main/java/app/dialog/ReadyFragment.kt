/*
 * Drives the ready screen shown before an exercise. It extends a base ready fragment and adds an
 * action preview, like and dislike buttons and a rotate button, and it restyles the countdown ring
 * and subtitle for portrait or landscape. bindViews wires everything once the view exists.
 * onConfigurationChanged reapplies the layout's constraints in place and reruns the same style
 * updaters, so each updater must give the same result when called again. Views are looked up
 * through a cache that lives only as long as one view hierarchy, and the preview is paused or
 * resumed by lifecycle callbacks and by Option events delivered on the main thread.
 */
package app.dialog

import actionpreview.ActionPreviewController
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.ads.AccountSyncHelper
import app.core.ConfigApplier
import app.dialog2.VerticalCenteredImageSpan
import app.listener.ViewClickListener2
import app.model.CheckOption
import app.model.Option
import app.model.TagOption
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.android.gms.internal.ads.DateTimeUtils
import com.google.android.gms.internal.ads.SingleClickHelper
import com.cytevex.widget.ActionPlayView
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.AppPreferences
import app.challenge.ReadyFragment as BaseReadyFragment
import workout.voice.Speaker

/**
 * Members here assume the host activity is an ExerciseActivity: onCountdownFinished checks this,
 * but the quick-complete path in bindViews casts without checking.
 */
class ReadyFragment : BaseReadyFragment() {
    // 视频预览控制器
    var actionPreviewController: ActionPreviewController? = null

    // 【优化】View 缓存，减少重复的 findViewById 调用
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A no-op override, so the base class adds no status bar padding to the container on this
     * screen.
     */
    override fun applyStatusBarPadding(containerLy: ViewGroup) {
        // 不调整容器
        return
    }

    override fun initViews() {
        super.initViews()


        // The hard cast throws if the id is missing from the layout; progressBar must be set here
        // before bindViews posts work on it.
        progressBar = findViewSafe(R.id.ready_progress_bar) as ProgressBar

    }

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Holds the visibilities saved just before the constraints are reset in onConfigurationChanged
     * until they are restored right after; one instance is reused for every rotation.
     */
    private var constraintTransition: ConfigApplier = ConfigApplier()

    /**
     * 【优化】带缓存的 findViewById，避免重复查询
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // Found views are kept in viewCache by id, so the repeated style passes on each rotation
        // reuse the same View objects instead of searching the tree again.
        return viewCache.getOrPut(id) {
            // The non-local return leaves findViewCached with null before getOrPut stores
            // anything, so a missing view, or a fragment with no view yet, is never cached and a
            // later call searches again.
            view?.findViewById<View>(id) ?: return null
        } as? T
    }

    override fun bindViews() {
        super.bindViews()

        // Returns early when detached, because requireActivity and resources below would throw.
        if (!isAdded) return
        // These four lookups use no !!, so any guideline missing from the layout is passed on as
        // null; the same lookups run again after rotation.
        val leftLine =
            findViewCached<Guideline>(R.id.cutout_line_left)
        val rightLine =
            findViewCached<Guideline>(R.id.cutout_line_right)
        val top =
            findViewCached<Guideline>(R.id.cutout_line_top)
        val bottom =
            findViewCached<Guideline>(R.id.cutout_line_bottom)
        WorkoutScreenHelper.applyCutoutGuidelines(
            requireActivity(),
            leftLine,
            rightLine,
            top,
            bottom
        )

        // 初始化预览控制器
        if (actionPreviewController == null && sharedData.currentAction() != null) {
            // Built at most once per fragment instance, and only when a current action exists;
            // later bindViews calls reuse it. The !! throws if iv_exercise_ac is missing from the
            // layout.
            actionPreviewController = ActionPreviewController(
                requireActivity(),
                sharedData.currentAction().actionId,
                sharedData.workoutVo,
                findViewCached<ActionPlayView>(R.id.iv_exercise_ac)!!
            )

        }
        // 显示视频预览
        actionPreviewController?.showPreview(false)

        // post defers the progress update until the main thread's queue reaches it, after the
        // current binding pass has finished; inside the Runnable, the inner lambda is created and
        // invoked at once.
        progressBar.post(Runnable {

            {
                // 更新进度值
                updateProgress()

            }()
        })

        updateSubTitleStyle()


        findViewCached<ImageView>(R.id.action_iv_more)!!.setOnClickListener(
            ViewClickListener2(this, 2)
        )
        // The activity is captured once at binding time and used by both click lambdas below.
        val context3: Context = requireActivity()

        // The catch covers only exceptions thrown while the icons are first drawn and the
        // listeners are attached, not exceptions thrown later inside a click.
        try {
            updateLikeDislikeIcons()

            // Dislike toggles: a status of 2 (disliked) goes back to 0, and a status of 0 or 1
            // becomes 2, so a like is replaced. Example: liked (1), tap dislike, then 2. The
            // second and third callbacks both redraw the icons; the first does nothing.
            findViewCached<ImageView>(R.id.action_iv_dislike)?.setOnClickListener {
                when (LikeAndDislikeHelper.getLikeStatus(sharedData.currentAction().actionId)) {
                    2 -> LikeAndDislikeHelper.updateLikeStatus(
                        context3,
                        sharedData.currentAction().actionId,
                        0,
                        {}, {
                            updateLikeDislikeIcons()
                        },
                        {
                            updateLikeDislikeIcons()
                        }

                        )
                    else -> LikeAndDislikeHelper.updateLikeStatus(
                        context3,
                        sharedData.currentAction().actionId,
                        2,
                        {}, {
                            updateLikeDislikeIcons()
                        },
                        {
                            updateLikeDislikeIcons()
                        }

                        )
                }

            }
            // Mirrors the dislike button: a status of 1 goes to 0, and anything else becomes 1.
            // Tapping like while disliked therefore goes straight from 2 to 1.
            findViewCached<ImageView>(R.id.action_iv_like)?.setOnClickListener {
                when (LikeAndDislikeHelper.getLikeStatus(sharedData.currentAction().actionId)) {
                    1 -> LikeAndDislikeHelper.updateLikeStatus(
                        context3,
                        sharedData.currentAction().actionId,
                        0,
                        {}, {
                            updateLikeDislikeIcons()
                        },
                        {
                            updateLikeDislikeIcons()
                        }
                    )
                    else -> LikeAndDislikeHelper.updateLikeStatus(
                        context3,
                        sharedData.currentAction().actionId,
                        1,
                        {}, {
                            updateLikeDislikeIcons()
                        },
                        {
                            updateLikeDislikeIcons()
                        }
                    )
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateRotateButton()

        updateCountdownStyle()

        // With quickCompleted2 set, the ready screen never reaches its countdown. Progress is
        // saved, an account sync is requested, the workout is written to the database, extra
        // cleanup runs and the activity finishes.
        if (AppPreferences.instance.quickCompleted2) {
            val activity = requireActivity() as ExerciseActivity
            WorkoutProgressSp.saveProgress(
                activity.workoutId,
                activity.workoutDay,
                1,
                1
            )
            AccountSyncHelper.INSTANCE.sync(requireActivity(), null)
            activity.saveWorkoutToDB()
            activity.onExtraCleanup()
            activity.finish()
        }
    }

    /**
     * Runs only when the host activity handles configuration changes itself, so the existing view
     * hierarchy is kept and restyled in place rather than inflated again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A detached fragment has no view or activity to restyle.
        if (!isAdded) return

        // 1. 记录并恢复布局中各 View 的可见性状态
        constraintTransition.saveVisibilities(
            findViewCached<ConstraintLayout>(R.id.ready_main_container)!!
        )

        // 重新加载布局约束
        val freshContext = requireActivity()

        // Cloning from the layout resource resolves it against the new configuration, so an
        // orientation-specific layout variant supplies the new constraints. Applying a set also
        // applies the visibilities declared in that layout, which is why the runtime visibilities
        // are saved above.
        val newSet = ConstraintSet()
        newSet.clone(freshContext, R.layout.wp_fragment_ready)

        (mainContainer as ConstraintLayout).apply {
            newSet.applyTo(this)
            setConstraintSet(null)
        }


        // This must come after applyTo, or the cloned set's visibilities would overwrite the
        // restored ones.
        constraintTransition.restoreVisibilities(
            findViewCached<ConstraintLayout>(R.id.ready_main_container)!!
        )


        val leftLine =
            findViewCached<Guideline>(R.id.cutout_line_left)
        val rightLine =
            findViewCached<Guideline>(R.id.cutout_line_right)
        val top =
            findViewCached<Guideline>(R.id.cutout_line_top)
        val bottom =
            findViewCached<Guideline>(R.id.cutout_line_bottom)
        // The guidelines are set again because the cloned constraints replace their positions.
        WorkoutScreenHelper.applyCutoutGuidelines(
            requireActivity(),
            leftLine,
            rightLine,
            top,
            bottom
        )

        actionPreviewController?.replayIfVisible()
        // Only portrait and landscape are matched; an undefined orientation leaves the corner
        // covers and icons as they were.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewCached<ImageView>(R.id.cover_tl)!!.setVisibility(View.GONE)

                findViewCached<ImageView>(R.id.cover_tr)!!.setVisibility(View.GONE)

            }

            Configuration.ORIENTATION_PORTRAIT -> {
                findViewCached<ImageView>(R.id.cover_tl)!!.setVisibility(View.VISIBLE)

                findViewCached<ImageView>(R.id.cover_tr)!!.setVisibility(View.VISIBLE)

            }
        }


        // The back icon is the same in both orientations; only the more icon switches between its
        // a and b drawables.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewCached<ImageButton>(R.id.ready_btn_back)!!
                    .setImageResource(R.drawable.icon_exercise_back)

                findViewCached<ImageView>(R.id.action_iv_more)!!
                    .setImageResource(R.drawable.icon_exercise_voiume_b)

            }

            Configuration.ORIENTATION_PORTRAIT -> {

                findViewCached<ImageButton>(R.id.ready_btn_back)!!
                    .setImageResource(R.drawable.icon_exercise_back)

                findViewCached<ImageView>(R.id.action_iv_more)!!
                    .setImageResource(R.drawable.icon_exercise_voiume_a)

            }
        }
        // These updaters rerun so every orientation-dependent icon, color and size matches the new
        // orientation. updateCountdownStyle also rebuilds the countdown through setupCountdown.
        updateRotateButton()

        updateLikeDislikeIcons()

        updateCountdownStyle()
        updateSubTitleStyle()

    }

    // Shows the session's place on the ready bar (DelayedUiUpdater's ready case).
    private fun updateProgress() = DelayedUiUpdater(this, 0).run()

    /**
     * EventBus calls this on the main thread whatever thread posted the event. CheckOption pauses
     * both the countdown state and the preview, TagOption resumes both, and any other Option
     * subtype is ignored. showSubtitle posts CheckOption, so tapping the subtitle pauses this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: Option) {
        if (!isAdded) return
        if (event is CheckOption) {
            setPauseState(true)
            actionPreviewController?.pause()
        } else if (event is TagOption) {
            setPauseState(false)
            actionPreviewController?.resume()
        }
    }

    override fun onCountdownFinished() {
        // The countdown is cancelled first, and the exercise starts only if the fragment is
        // attached to an ExerciseActivity.
        cancelCountdown()
        if (isAdded && requireActivity() is ExerciseActivity) {
            (requireActivity() as ExerciseActivity).startExercise()
        }
    }

    /**
     * setupCountdown runs first and resets the ring to portrait defaults (gray_444, white, sp_51);
     * the landscape branch then overrides colors and size. In landscape, selectIntroCoach2
     * switches to gray_ccc with black text, and the skip view is hidden.
     */
    fun updateCountdownStyle() {
        if (!isAdded) return
        setupCountdown()
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                countDownView.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_444))
                countDownView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                countDownView.setTextSize(resources.getDimension(R.dimen.sp_51))
                findViewCached<ImageView>(R.id.ready_tv_skip)!!.visibility = View.VISIBLE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (AppPreferences.instance.selectIntroCoach2) {
                    countDownView.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_ccc))
                    countDownView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                } else {
                    countDownView.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_444))
                    countDownView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                }
                countDownView.setTextSize(resources.getDimension(R.dimen.sp_46))
                findViewCached<ImageView>(R.id.ready_tv_skip)!!.visibility = View.GONE
            }
        }
    }


    /**
     * Has no isAdded check, so it needs the fragment attached and its view present; the casts
     * throw if either text view is missing.
     */
    fun updateSubTitleStyle() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {


                // 横屏状态下，调用此方法，标题会靠左，导致从横屏转到竖屏后，需要设置标题居中

                 (findViewCached<View>(R.id.ready_tv_sub_title) as AppCompatTextView)
                    .run {
                        gravity = Gravity.CENTER
                    }
                (findViewCached<View>(R.id.action_progress_tv) as TextView)
                    .run {
                        visibility = View.GONE;

                    }


                 (findViewCached<View>(R.id.ready_tv_sub_title) as AppCompatTextView)
                    .run {
                        // -0x1 is the same int as Color.WHITE, opaque white.
                        setTextColor(-0x1)
                    }
            }



            Configuration.ORIENTATION_LANDSCAPE -> {

                (findViewCached<View>(R.id.ready_tv_sub_title) as AppCompatTextView)
                    .apply {
                        gravity = Gravity.START
                    }
                (findViewCached<View>(R.id.action_progress_tv) as TextView)
                    .apply {
                        visibility = View.VISIBLE
                        // The time is formatted by DateTimeUtils.formatMinutesSeconds when the
                        // action is timed; otherwise a count of 12 shows as "x12".
                        text = if (sharedData.isTimeUnit) {
                            DateTimeUtils.formatMinutesSeconds(sharedData.currentAction().time)
                        } else {
                            "x${sharedData.currentAction().time}"
                        }
                        setTextColor(ResourcesCompat.getColor(resources, R.color.action_process_text, null))

                    }

                // The title color follows the same coach flag as the landscape countdown: black
                // when it is set, white otherwise.
                if (AppPreferences.instance.selectIntroCoach2) {
                    (findViewCached<View>(R.id.ready_tv_sub_title) as AppCompatTextView)
                        .apply {
                            setTextColor(Color.BLACK)
                        }
                } else {
                    (findViewCached<View>(R.id.ready_tv_sub_title) as AppCompatTextView)
                        .apply {
                            setTextColor(-0x1)
                        }
                }


            }
        }
    }


    /**
     * Redraws both thumb icons from the stored status: 1 liked, 2 disliked, 0 neither. The active
     * side always uses the blue icon; the inactive side uses the a drawable in portrait and the b
     * drawable in landscape. Any other status leaves the icons unchanged.
     */
    fun updateLikeDislikeIcons() {
        val orientation = resources.configuration.orientation
        val state = LikeAndDislikeHelper.getLikeStatus(sharedData.currentAction().actionId)

        when (state) {
            1 -> { // 用户点了赞
                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_a)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_b)
                    }
                }
            }
            2 -> { // 用户点了踩
                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_a)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_b)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
                    }
                }
            }
            0 -> { // 都没点
                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_a)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_a)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        findViewCached<ImageView>(R.id.action_iv_like)!!.setImageResource(R.drawable.icon_exercise_thumbup_b)
                        findViewCached<ImageView>(R.id.action_iv_dislike)!!.setImageResource(R.drawable.icon_exercise_thumbdown_b)
                    }
                }
            }
        }
    }

    /**
     * A session that has reached its exit state keeps the preview stopped when the fragment comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // 如果已经退出，不恢复播放
        if (playState == exitState) {
            return
        }
        actionPreviewController?.resume()
    }

    override fun onPause() {
        super.onPause()
        actionPreviewController?.pause()
    }

    /**
     * The controller is released with the fragment, not with its view, because the same instance
     * is reused across bindViews calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionPreviewController?.release()
    }

    /**
     * The cached views belong to the destroyed hierarchy, so without clearing, a recreated view
     * would be styled through stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Supplies this screen's presenter, built over the shared session data.
     */
    override fun createPresenter(): Speaker {
        return ProgressTipHandler(sharedData)
    }

    /**
     * Skips everything when detached or before the base class has a countDownView; the super call
     * must run before this screen's styling so that the styling wins.
     */
    override fun setupCountdown() {
        // 必须检查 Fragment 是否已添加
        if (!isAdded || countDownView == null) return

        // 1. 调用父类通用初始化
        super.setupCountdown()

        // 2. Workout 特有样式设置
        val density = resources.displayMetrics.density
        // Converts 8 dp to pixels: with a density of 2.75 the line is 22 px wide.
        countDownView.setProgressLineWidth(8 * density)
        countDownView.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_444))
        countDownView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        countDownView.setTextSize(resources.getDimension(R.dimen.sp_51).toFloat())
        countDownView.setFontId(R.font.barlow_semi_condensed_bold)


        countDownView.setGradientColor(
            ContextCompat.getColor(requireActivity(), R.color.gradient_start),
            ContextCompat.getColor(requireActivity(), R.color.gradient_end)
        )

        countDownView.setProgressDirection(0)

        // Sizing comes last, so every setup also applies the ring size for the current
        // orientation.
        adjustImageSize()

    }

    /**
     * Sets the ring to a square of dp_108 in landscape and dp_120 in portrait, passing the size
     * both to the view's own setWidth and to its layout params.
     */
    override fun adjustImageSize() {

        // 确保 Fragment 附着状态
        if (!isAdded) return

        val orientation = resources.configuration.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val sizePx = resources.getDimensionPixelSize(R.dimen.dp_108)
                countDownView.setWidth(sizePx)
                countDownView.layoutParams.width = sizePx
                countDownView.layoutParams.height = sizePx
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                val sizePx = resources.getDimensionPixelSize(R.dimen.dp_120)
                countDownView.setWidth(sizePx)
                countDownView.layoutParams.width = sizePx
                countDownView.layoutParams.height = sizePx

            }
        }
    }

    /**
     * Builds the subtitle as the workout name followed by a help icon; tapping it posts a pause
     * event.
     */
    override fun showSubtitle() {
        // 使用算好的尺寸
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp_16)

        // 2. 加载 Drawable 并设置为精确尺寸
        val d = resources.getDrawable(R.drawable.icon_exercise_help_grey)
        // Fixes the drawable to a square of dp_16 on each side before it is wrapped in the span.
        d.setBounds(0, 0, iconSize, iconSize)
        val imageSpan = VerticalCenteredImageSpan(d)


        val name = sharedData.currentWorkout().name + "  "
        val length = name.length
        val spannableString = SpannableString(name)
        // The span covers only the last of the two appended spaces. Example: "Arms" becomes "Arms
        // " with a length of 6, so the icon spans 5 to 6 and one plain space stays between the
        // name and the icon.
        spannableString.setSpan(
            imageSpan,
            length - 1,
            length,
            1
        )


        subtitleText.text = spannableString

        // 点击副标题时发送事件
        SingleClickHelper.setOnSingleClickListener(subtitleText, 0L, {
            // onSwitchFragEvent in this same fragment receives this event and pauses the countdown
            // and preview.
            EventBus.getDefault().post(CheckOption())
        }, 1)
    }


    /**
     * Sets the rotate icon for the current orientation, then attaches a click that requests the
     * opposite orientation and records it in screenOrientation: 0 after requesting landscape, 1
     * after requesting portrait. The resulting configuration change calls this method again, which
     * resets the icon and listener.
     */
    fun updateRotateButton() {
        // 根据当前方向设置图标
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                findViewCached<ImageView>(R.id.action_iv_rotate)!!
                    .setImageResource(R.drawable.icon_exercise_screen_a)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewCached<ImageView>(R.id.action_iv_rotate)!!
                    .setImageResource(R.drawable.icon_exercise_screen_b)
            }
        }

        // 设置点击事件
        SingleClickHelper.setOnSingleClickListener(findViewCached<ImageView>(R.id.action_iv_rotate)!!, 0L, clicks@{

            // A click arriving after detachment is dropped, because requireActivity would throw.
            if (!isAdded) return@clicks
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // 当前竖屏 -> 切横屏
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

                    // 立即更新图标
                    findViewCached<ImageView>(R.id.action_iv_rotate)!!
                        .setImageResource(R.drawable.icon_exercise_screen_a)
                    AppPreferences.instance.screenOrientation = 0

                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 当前横屏 -> 切竖屏
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                    findViewCached<ImageView>(R.id.action_iv_rotate)!!
                        .setImageResource(R.drawable.icon_exercise_screen_b)
                    AppPreferences.instance.screenOrientation = 1
                }
            }
        }, 1)
    }


}

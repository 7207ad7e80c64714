/*
 * Runs the on-screen part of one exercise in a workout. It adds to the base exercise screen's
 * timer, preview and buttons, and restyles them for portrait or landscape. Main-thread event-bus
 * ticks drive the flow in onTimerEvent: first a start countdown, then either a per-second time
 * count or a repetition count. For timed actions, onCountdownEnd adds an Rx interval that feeds
 * reTime into updateProgress. Pausing and resuming go through setPauseState, showPauseState or
 * showContinueState, and actionPlayController. initViews must run before bindViews, because
 * bindViews and the icon helpers read the lateinit image views that initViews assigns.
 */
package app.dialog

import android.content.Intent
import android.content.SharedPreferences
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
import app.audio.player.BackupHelper
import app.challenge.DoActionFragment
import app.model.CheckOption
import app.model.IntOption
import app.model.Option
import app.model.TagOption
import app.model.ValueHolder
import app.settings.AppPreferences
import app.workout.callbacks.CrashReportCallback
import app.tts.AppUtils
import app.locale.LocaleConfig
import app.toast.ToastHelper
import com.google.android.gms.internal.ads.DateTimeUtils as TimeFormatter
import app.workout.ui.ClickHandler
import app.workout.ui.ProgressClickHandler
import app.result.ResultClickHandler
import app.report.ui.CaloriesNavClickListener
import app.dialog2.VerticalCenteredImageSpan
import actionpreview.ActionPreviewController
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.PauseActivity
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.android.gms.internal.ads.SingleClickHelper
import com.cytevex.widget.ActionPlayView
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import workout.voice.Speaker
import workout.voice.SpeakerVersus

open class ExerciseFragment : DoActionFragment() {
    /**
     * Plays the exercise preview. Null until bindViews creates it, and again after onDestroyView,
     * so every use goes through ?.
     */
    var actionPlayController: ActionPreviewController? = null

    /**
     * Set to true once the action is skipped, finished or left for the previous one. While it is
     * true, onStop and onPause no longer switch the screen to its continue state.
     */
    var pausedState = false
    lateinit var dislikeIv: ImageView
    lateinit var likeIv: ImageView
    lateinit var totalProgressBar: ProgressBar

    /**
     * Request code for PauseActivity. onActivityResult acts on results only when they carry this
     * code.
     */
    val PAUSE_REQUEST_CODE = 1000
    /**
     * True while the child panel tagged "DislikeFragment" is treated as open. closeDislikeFragment
     * clears it only if that panel is actually found.
     */
    var dislikeFragmentShown = false
    /**
     * Elapsed-second value written by the interval stream in onCountdownEnd. updateProgress shows
     * it when the action does not count up.
     */
    var reTime = 0
    var realTime = 0
    /**
     * The interval subscription from onCountdownEnd. It is disposed on skip, finish, previous and
     * destroy.
     */
    var disposable: Disposable? = null

    // 添加视图可见性的临时存储
    val tempViewVisibilities = LinkedHashMap<Int, Int>()
    /**
     * Views looked up by id, kept per view tree. onDestroyView clears it so views from an old tree
     * are never returned for a new one.
     */
    val cachedViewsMap = mutableMapOf<Int, View>()

    /**
     * Reads isAdded only on its first access, then keeps that value. The timer branches guarded by
     * isTimerEnabled are fixed by whether the fragment was attached at that moment.
     */
    val timerEnabledLazy: Lazy<Boolean> = lazy { isAdded }
    /**
     * Milliseconds counted by the interval stream while not paused. Ticks during the pause state
     * add nothing.
     */
    val elapsedMillis = AtomicLong(0L)


    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun isTimerEnabled(): Boolean = timerEnabledLazy.value

    // DoActionFragment's names for the timer state and views read below. The base's pausedState
    // (11) is shadowed here by the Boolean pause flag.
    private val pauseState get() = 11
    /**
     * Property delegates read and write the base fields directly, so onTimerEvent's decrements and
     * increments change the base class's own state.
     */
    private var countdownSeconds by this::countdownValue
    private var elapsedCount by this::elapsedTicks
    private var time by this::elapsedTime
    private val isRepeat get() = isTwoSided
    private val isMute get() = isMuted
    private val nextButtonLayout get() = nextButtonView
    private val prevButtonLayout get() = preButtonView
    private val timeText get() = progressText

    /**
     * Returns the cached view, or looks the id up in the current view and caches the hit. A miss
     * returns null and is not cached, so later calls search again.
     */
    open fun findCachedView(id: Int): View? {
        return cachedViewsMap[id] ?: view?.findViewById<View>(id)?.also {
            cachedViewsMap[id] = it
        }
    }

    /**
     * Re-run from onConfigurationChanged, so the chevron icons match the current orientation and
     * coach setting. The previous button is only dimmed and made unclickable on the first action;
     * this method never restores it.
     */
    override fun setClickListeners() {
        super.setClickListeners()
        if (!isAdded) return

        nextButtonLayout.visibility = View.VISIBLE
        prevButtonLayout.visibility = View.VISIBLE
        val orientation = resources.configuration.orientation
        // Landscape with the second intro coach selected gets grey chevrons; any other portrait or
        // landscape case gets white ones.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && AppPreferences.instance.selectIntroCoach2) {
            (findCachedView(R.id.action_btn_pre) as ImageView).setImageResource(R.drawable.icon_exercise_chevronleft_grey)
            (findCachedView(R.id.action_btn_next) as ImageView).setImageResource(R.drawable.icon_exercise_chevronright_grey)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            (findCachedView(R.id.action_btn_pre) as ImageView).setImageResource(R.drawable.icon_exercise_chevronleft_white)
            (findCachedView(R.id.action_btn_next) as ImageView).setImageResource(R.drawable.icon_exercise_chevronright_white)
        }
        // 第一个动作时禁用“上一个”
        if (sharedData.currentActionIndex == 0) {
            prevButtonLayout.isClickable = false
            prevButtonLayout.alpha = 0.3f
        }
    }

    /**
     * Leaving the screen while still active puts it into the continue (paused-looking) state and
     * pauses the preview.
     */
    override fun onStop() {
        super.onStop()
        if (!pausedState) {
            showContinueState()
        }
    }

    override fun initViews() {
        super.initViews()
        // Assigns the lateinit views that bindViews, updateLikeDislikeIcons and
        // closeDislikeFragment depend on.
        dislikeIv = findViewSafe(R.id.action_iv_dislike) as ImageView
        likeIv = findViewSafe(R.id.action_iv_like) as ImageView
        totalProgressBar = findViewSafe(R.id.action_total_progress) as ProgressBar
    }

    override fun bindViews() {
        super.bindViews()

        if (!isAdded) return

        // Moves the four edge guidelines to fit the display cutout. onConfigurationChanged repeats
        // this after re-applying constraints.
        WorkoutScreenHelper.applyCutoutGuidelines(requireActivity(),
            findCachedView(R.id.cutout_line_left) as Guideline,
            findCachedView(R.id.cutout_line_right) as Guideline,
            findCachedView(R.id.cutout_line_top) as Guideline,
            findCachedView(R.id.cutout_line_bottom) as Guideline
        )
        // A freshly bound view starts as an active, not-yet-paused action.
        pausedState = false

        // Created once per view tree; onDestroyView releases it, so a recreated view gets a new
        // one. With no context it stays null and every later call through it is skipped.
        if (actionPlayController == null) {
            actionPlayController = context?.let {
                ActionPreviewController(
                    it,
                    sharedData.action.actionId, sharedData.workoutVo,
                    findCachedView(R.id.iv_exercise_ac) as ActionPlayView
                )
            }
        }
        // The preview is set up with false, the same argument each time the view is bound.
        actionPlayController?.showPreview(false)

        progressLayout.visibility = View.INVISIBLE
        updateLikeDislikeIcons()

        // The like and dislike buttons and the more button each get their handler with the
        // fragment and a fixed mode number.
        dislikeIv.setOnClickListener(
            ClickHandler(this, 1)
        )

        likeIv.setOnClickListener(
            ResultClickHandler(this, 1)
        )

        (findCachedView(R.id.action_iv_more) as ImageView).setOnClickListener(
            CaloriesNavClickListener(this, 2)
        )

        setupRotateButton()
        updateFinishButton()
        updateTextStyles()
    }

    /**
     * Resumes the action, removes the dislike panel if it is attached, and shows a success toast.
     * The toast is shown even when no panel was found.
     */
    fun closeDislikeFragment() {
        if (!isAdded) return

        setPauseState(false)
        showPauseState()
        val transaction = childFragmentManager.beginTransaction()
        val dislikeFragment = childFragmentManager.findFragmentByTag("DislikeFragment")
        if (dislikeFragment != null) {
            transaction.remove(dislikeFragment)
            transaction.commit()
            dislikeFragmentShown = false
        }
        ToastHelper.show(
            activity, findCachedView(R.id.action_main_container) as ConstraintLayout,
            getString(R.string.feedback_success_reply),
            R.drawable.icon_toast_success
        )
    }

    /**
     * Status 0 shows both thumbs plain, 1 shows the thumb-up in blue, and 2 shows the thumb-down
     * in blue. Any other status, or an orientation other than portrait or landscape, leaves the
     * icons as they were.
     */
    fun updateLikeDislikeIcons() {
        val rotation = resources.configuration.orientation
        when (LikeAndDislikeHelper.getLikeStatus(sharedData.action.actionId)) {
            0 -> {
                if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_a)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_a)
                } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_b)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_b)
                }
            }
            1 -> {
                if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_a)
                } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_b)
                }
            }
            2 -> {
                if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_a)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
                } else if (rotation == Configuration.ORIENTATION_LANDSCAPE){
                    likeIv.setImageResource(R.drawable.icon_exercise_thumbup_b)
                    dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
                }
            }
        }
    }

    /**
     * One button serves two modes. Repetition actions show a check that skips ahead. Timed actions
     * show a pause icon that toggles between running and the pause screen.
     */
    fun updateFinishButton() {
        if (!isTimeBased) {
            (findCachedView(R.id.btn_finish) as ImageView).setImageResource(R.drawable.icon_exercise_check)
        } else {
            (findCachedView(R.id.btn_finish) as ImageView).setImageResource(R.drawable.icon_exercise_pause)
        }

        (findCachedView(R.id.btn_finish) as ImageView).setOnClickListener {
            if (!isTimeBased) {
                // Calls the base skip directly and then repeats this class's postSkipEvent work
                // inline: disposing the timer and marking the action paused.
                super.postSkipEvent()
                if (isTimerEnabled()) {
                    disposable?.dispose()
                }
                pausedState = true
            } else {
                // When playState equals exitState the action is resumed (closing the dislike panel
                // if it is open). Otherwise the screen goes to its continue state and
                // PauseActivity is opened for a result.
                if (playState == exitState) {
                    if (dislikeFragmentShown) {
                        closeDislikeFragment()
                    } else {
                        setPauseState(false)
                        showPauseState()
                    }
                } else {
                    showContinueState()
                    if (isAdded) {
                        startActivityForResult(Intent(activity, PauseActivity::class.java), PAUSE_REQUEST_CODE)
                    }
                }
                // Reached after either branch. Once closeDislikeFragment has found and removed the
                // panel it clears the flag, so this does not close it twice.
                if (dislikeFragmentShown) {
                    closeDislikeFragment()
                }
            }
        }
    }

    /**
     * Does nothing once detached. Otherwise it pauses the preview; the span built from the
     * continue icon and label is not assigned to any view.
     */
    fun showContinueState() {
        if (!isAdded) return

        // The icon is sized to 24dp square so the span lines up with the text.
        val iconSize = AppUtils.dpToPx(requireActivity(), 24f)
        resources.getDrawable( R.drawable.icon_exe_continue )?.apply {
            setBounds(0, 0, iconSize, iconSize)
            val imageSpan = VerticalCenteredImageSpan(this)
            SpannableString("  " + getString(R.string.action_continue).uppercase(LocaleConfig.locale))
                .setSpan(imageSpan, 0, 1, 1)
        }
        actionPlayController?.pause()
    }

    /**
     * Pauses (true) or resumes (false) the action's timer and its preview.
     */
    fun pause(paused: Boolean) {
        setPauseState(paused)
        if (paused) showContinueState() else showPauseState()
    }

    /**
     * Hides the start countdown, which would otherwise stay over the dislike panel.
     */
    fun hideActionViews() {
        countdownText.visibility = View.GONE
    }

    /**
     * Mirror of showContinueState with the pause icon and label, ending by resuming the preview.
     * Unlike that method it calls requireActivity without an isAdded check.
     */
    fun showPauseState() {
        val iconSize = AppUtils.dpToPx(requireActivity(), 24f)
        resources.getDrawable( R.drawable.icon_exe_pause )?.apply {
            setBounds(0, 0, iconSize, iconSize)
            val imageSpan = VerticalCenteredImageSpan(this)
            SpannableString("  " + getString(R.string.pause).uppercase(LocaleConfig.locale))
                .setSpan(imageSpan, 0, 1, 1)
        }
        actionPlayController?.resume()
    }

    /**
     * Sets the icon for the current orientation, then installs a single-click listener. The
     * listener asks the activity for the opposite orientation and saves that choice in
     * AppPreferences.screenOrientation.
     */
    fun setupRotateButton() {
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                (findCachedView(R.id.action_iv_rotate) as ImageView).setImageResource(R.drawable.icon_exercise_screen_a)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (findCachedView(R.id.action_iv_rotate) as ImageView).setImageResource(R.drawable.icon_exercise_screen_b)
            }
        }
        SingleClickHelper.setOnSingleClickListener(findCachedView(R.id.action_iv_rotate) as ImageView, 0L, { _: ImageView ->
            if (isAdded) {
                // Portrait switches to landscape and landscape to portrait. The orientation change
                // that follows calls onConfigurationChanged, which runs setupRotateButton again.
                when(resources.configuration.orientation){
                    Configuration.ORIENTATION_PORTRAIT -> {
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        (findCachedView(R.id.action_iv_rotate) as ImageView).setImageResource(R.drawable.icon_exercise_screen_a)
                        AppPreferences.instance.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        (findCachedView(R.id.action_iv_rotate) as ImageView).setImageResource(R.drawable.icon_exercise_screen_b)
                        AppPreferences.instance.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                }
            }
        }, 1)
    }


    /**
     * Portrait centres the action name in white. Landscape aligns it to the start, uses the
     * action_process_text colour for progress, and colours the name black only when the second
     * intro coach is selected.
     */
    fun updateTextStyles() {
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                (findCachedView(R.id.action_tv_action_name) as AppCompatTextView).gravity = Gravity.CENTER
                (findCachedView(R.id.action_progress_tv) as TextView).setTextColor(Color.WHITE)
                (findCachedView(R.id.action_tv_action_name) as AppCompatTextView).setTextColor(Color.WHITE)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (findCachedView(R.id.action_tv_action_name) as AppCompatTextView).gravity = Gravity.START

                (findCachedView(R.id.action_progress_tv) as TextView).setTextColor(
                    TypedValueCache.getColor(resources, R.color.action_process_text, null))
                if(AppPreferences.instance.selectIntroCoach2) {
                    (findCachedView(R.id.action_tv_action_name) as AppCompatTextView).setTextColor(
                        Color.BLACK)
                }else{
                    (findCachedView(R.id.action_tv_action_name) as AppCompatTextView).setTextColor(
                        Color.WHITE)
                }
            }
        }
    }



    /**
     * Only results from PauseActivity are handled: code 1000 posts a plain IntOption on the event
     * bus and 1001 opens the exit dialog. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PAUSE_REQUEST_CODE) {
            when (resultCode) {
                1000 -> EventBus.getDefault().post(IntOption())
                1001 -> showExitDialog()
            }
        }
    }

    /**
     * Both arguments are ignored. The handler is posted to totalProgressBar's message queue, so it
     * runs after this call returns rather than inside it.
     */
    override fun setupProgressBar(bar: ProgressBar, group: ViewGroup) {
        totalProgressBar.post(ProgressClickHandler(this, 1))
    }

    /**
     * Only acts when attached to an ExerciseActivity. It pauses the screen before asking the
     * activity to open its exit dialog.
     */
    override fun showExitDialog() {
        if (isAdded && activity is ExerciseActivity) {
            showContinueState()
            (activity as ExerciseActivity).openExitDialog()
        }
    }

    /**
     * Releases the preview again in case onDestroyView did not run. The timer is disposed only
     * when isTimerEnabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionPlayController?.release()
        if (isTimerEnabled()) {
            disposable?.dispose()
        }
    }

    /**
     * Clearing the cache first keeps later lookups from returning views of the destroyed tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViewsMap.clear()
        // The controller holds the play view of this tree; bindViews creates a new one.
        actionPlayController?.release()
        actionPlayController = null
    }

    /**
     * Handles rotation without recreating the view. It re-applies the layout's constraints to the
     * existing views, restores their visibility, then re-runs every orientation-dependent setup.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!isAdded) return

        // 保存所有子view的可见性
        for (i in 0 until containerLayout.childCount) {
            val child = containerLayout.getChildAt(i)
            // Keyed by child id, so a later save for the same id overwrites the earlier one; the
            // map is not cleared between rotations.
            tempViewVisibilities[child.id] = child.visibility
        }

        // 加载新布局
        val constraintSet = ConstraintSet()
        // Only constraints are copied from the layout resource. Views keep their state, which is
        // why visibility has to be saved and restored around this step.
        constraintSet.clone(activity, R.layout.wp_fragment_do_action)
        constraintSet.applyTo(containerLayout)

        // 恢复可见性
        tempViewVisibilities.forEach { (id, visibility) ->
            try {
                // A saved id with no matching view makes findViewById return null. The resulting
                // exception is caught and printed, and that entry is skipped.
                containerLayout.findViewById<View>(id).visibility = visibility
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        WorkoutScreenHelper.applyCutoutGuidelines(requireActivity(),
            findCachedView(R.id.cutout_line_left) as Guideline,
            findCachedView(R.id.cutout_line_right) as Guideline,
            findCachedView(R.id.cutout_line_top) as Guideline,
            findCachedView(R.id.cutout_line_bottom) as Guideline
        )

        // Lets the preview restart its playback for the new size if it is currently visible.
        actionPlayController?.replayIfVisible()

        // The two top corner covers are shown only in portrait.
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                (findCachedView(R.id.cover_tl) as ImageView).visibility=View.VISIBLE
                (findCachedView(R.id.cover_tr) as ImageView).visibility=View.VISIBLE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (findCachedView(R.id.cover_tl) as ImageView).visibility=View.GONE
                (findCachedView(R.id.cover_tr) as ImageView).visibility=View.GONE
            }
        }

        // The back icon is the same in both orientations; only the more button switches between
        // its a and b variants.
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                (findCachedView(R.id.action_btn_back) as ImageButton).setImageResource(R.drawable.icon_exercise_back)
                (findCachedView(R.id.action_iv_more) as ImageView).setImageResource(R.drawable.icon_exercise_voiume_a)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (findCachedView(R.id.action_btn_back) as ImageButton).setImageResource(R.drawable.icon_exercise_back)
                (findCachedView(R.id.action_iv_more) as ImageView).setImageResource(R.drawable.icon_exercise_voiume_b)
            }
        }

        // Re-runs the same setup as bindViews (plus setClickListeners) so icons, listeners and
        // text colours match the new orientation.
        updateLikeDislikeIcons()
        setupRotateButton()
        updateFinishButton()
        setClickListeners()
        updateTextStyles()
    }

    /**
     * CheckOption, posted by tapping the title, pauses the action and its preview. TagOption
     * resumes both, but only while the dislike panel is not open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: Option) {
        when (event) {
            is CheckOption -> {
                setPauseState(true)
                actionPlayController?.pause()
            }
            is TagOption -> {
                if (!dislikeFragmentShown) {
                    showPauseState()
                    setPauseState(false)
                    actionPlayController?.resume()
                }
            }
        }
    }

    /**
     * Called on every timer tick on the main thread. Ticks are ignored while playState equals the
     * pause state. Any exception is printed and the tick is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: ValueHolder) {
        try {
            if (playState == pauseState) return

            if (isTimeBased) {
                // For timed actions the start countdown runs first. For example, 3 shows 3, 2 and
                // 1 on three ticks, and the tick at 0 sets it to -1, hides the countdown and tells
                // the controller the action is ready. From then on, ticks fall through to
                // progress.
                if (countdownSeconds > 0) {
                    showCountdown(countdownSeconds)
                    countdownSeconds--
                    return
                } else if (countdownSeconds == 0) {
                    countdownSeconds = -1
                    countdownText.visibility = View.GONE
                    controller.onReadyFinished(activity, ActionCallbacks(this))
                }
            }

            // Counts every tick that gets past the countdown. For repetition actions this count
            // goes to onCountProgress.
            elapsedCount++
            val layout = progressLayout
            // Starts the progress animation once, on the first counted tick.
            if (layout != null && !layout.isRunning) {
                progressLayout.start()
            }

            if (isTimeBased) {
                // Advances time by one second until it reaches the action's time. For a 30-second
                // action, ticks at time 0 through 29 raise it to 30; the next tick updates
                // progress, stops the timer and reports the action finished.
                if (time <= sharedData.currentAction().time - 1) {
                    updateProgress()
                    time++
                    controller.onTimeProgress(activity, time, isRepeat, isSoundOn())
                } else {
                    updateProgress()
                    stopTimer()
                    notifyActionFinished()
                }
            } else {
                controller.onCountProgress(activity, elapsedCount, isRepeat, isMute, isSoundOn(), CrashReportCallback(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detached fragments get a SpeakerVersus built from the shared data. Attached ones get a
     * RandomTipProvider that also receives the activity.
     */
    override fun createPresenter(): Speaker {
        return if (!isAdded) {
            SpeakerVersus(sharedData)
        } else {
            RandomTipProvider(requireActivity(), sharedData)
        }
    }

    /**
     * With the timer enabled, this draws its own progress. Counting-up actions show time and other
     * actions show reTime. Without the timer enabled it falls back to the base implementation.
     */
    override fun updateProgress() {
        if (isTimerEnabled()) {
            if (playState == pauseState) return
            if (!hasWorkoutData()) return

            sharedData.currentAction()?.let {
                updateTimeText(if (sharedData.isCountUp()) time else reTime)
            }

            progressBar?.let { bar ->
                var p = bar.progress
                // Secondary progress is the current progress plus the elapsed share in whole
                // percent. For example, progress 20, time 15 of 30 gives 20 + 1500 / 30 = 70,
                // using integer division.
                bar.secondaryProgress = p + (time * 100) / sharedData.currentAction().time
            }
        } else {
            super.updateProgress()
        }
    }

    /**
     * Only for timed-out, non-counting-up actions with the timer enabled. It replaces any earlier
     * reference in disposable with a new interval subscription.
     */
    override fun onCountdownEnd() {
        if (!isTimerEnabled()) return
        if (sharedData.isCountUp()) return

        // reTime becomes this starting time plus whole unpaused seconds. For example, with time 5,
        // after 1500 ms unpaused the value is 5 + 1 = 6; distinctUntilChanged then keeps
        // updateProgress to one call per change.
        val remainingSec = time
        // 每 20ms 累计一次已用时间，换算成秒后更新剩余时间
        disposable = Flowable.interval(20L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it >= 0L }
            .map { if (playState == pauseState) elapsedMillis.get() else elapsedMillis.addAndGet(20L) }
            .doOnNext { if (!isAdded) disposable?.dispose() }
            .map { remainingSec + (it / 1000L).toInt() }
            .filter { it >= 0 }
            .distinctUntilChanged()
            .subscribe({
                reTime = it
                updateProgress()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * After the base display, each positive second is also passed to BackupHelper unless
     * "speaker_mute" is set. With no preferences available it is treated as not muted.
     */
    override fun showCountdown(seconds: Int) {
        super.showCountdown(seconds)

        if (!isAdded) return

        val preferences: SharedPreferences? = androidx.lifecycle.TtsSettings.INSTANCE.getPrefs()
        val notMuted = preferences?.let { !it.getBoolean("speaker_mute", false) } ?: true
        if (notMuted && seconds > 0) {
            val txt = "" + seconds
            BackupHelper.instance.showIfAllowed(requireActivity(), txt, true, null, false)
        }
    }

    /**
     * The timer is disposed before the base finish logic runs. A failure while disposing is
     * printed and does not stop the finish.
     */
    override fun notifyActionFinished() {
        try {
            if (isTimerEnabled()) {
                disposable?.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.notifyActionFinished()
        pausedState = true
    }

    override fun postSkipEvent() {
        super.postSkipEvent()
        if (isTimerEnabled()) {
            disposable?.dispose()  // 暂停计时器
        }
        pausedState = true      // 标记为暂停状态
    }

    /**
     * Pausing the activity mid-action, unless it is exiting, puts the screen into its continue
     * state.
     */
    override fun onPause() {
        super.onPause()
        if (!pausedState && playState != exitState) {
            showContinueState()
        }
    }

    /**
     * Stops the timer whatever isTimerEnabled returns, then posts IntOption(2) for the listener
     * that moves to the previous action.
     */
    override fun onPreviousClicked() {
        pausedState = true
        disposable?.dispose()
        EventBus.getDefault().post(IntOption(2))
    }


    /**
     * Adds two trailing spaces to the action name and puts the help icon over the last one. For
     * example, "Curl" becomes "Curl  " of length 6 with the span on 5..6. Tapping the name posts
     * CheckOption, which pauses the action.
     */
    override fun updateTitle() {
        if (!isAdded) return

        val heightPx = resources.getDimensionPixelSize(R.dimen.dp_16)
        val drawable = resources.getDrawable( R.drawable.icon_exercise_help_grey ).apply {
            setBounds(0, 0, heightPx, heightPx)
        }
        val span = VerticalCenteredImageSpan(drawable)

        (sharedData.info().name + "  ").let { text ->
            val length = text.length
            actionNameText.text = SpannableString(text).apply {
                setSpan(span, length - 1, length, 1)
            }
            SingleClickHelper.setOnSingleClickListener(actionNameText, 0L, { _: TextView ->
                EventBus.getDefault().post(CheckOption())
            }, 1)
        }
    }

    /**
     * Returning to the screen resumes the preview unless the action is exiting.
     */
    override fun onResume() {
        super.onResume()
        if (playState == exitState) return
        showPauseState()
    }

    /**
     * Timed actions show the time left, for example 30 − 12 = 18 seconds, formatted. Repetition
     * actions show the target count as "x 30".
     */
    override fun updateTimeText(seconds: Int) {
        val actionTime = sharedData.currentAction().time
        if (isTimeBased) {
            timeText.text = TimeFormatter.formatSeconds(actionTime - seconds)
        } else {
            timeText.text = "x $actionTime"
        }
    }

    /**
     * Overridden with an empty body, so this screen adds no status bar padding to the container.
     */
    override fun applyStatusBarPadding(containerLy: ViewGroup){}

}

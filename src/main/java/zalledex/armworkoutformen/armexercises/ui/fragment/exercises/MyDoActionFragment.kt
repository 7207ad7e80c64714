/*
 * Runs one exercise screen of a workout: it wires the like, dislike, rotate, finish and navigation
 * controls and moves the action to completion. Timed actions advance on TimerEvent posts, where
 * onTimerEvent plays a spoken countdown, then increments elapsedSeconds up to the action time and
 * posts the finish event. Rep actions are counted in startTimer, a 20 ms RxJava poll that turns
 * elapsedSeconds crossings into phases and adds them to completedCount. playHelper is built in
 * initData and dropped in onDestroyView, and showContinueLabel and showPauseLabel pause and resume
 * it. On a configuration change the layout constraints are reapplied while each child's visibility
 * is kept.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import app.main.common.display.CutoutUtils
import app.main.common.format.TimeUtils
import app.main.common.ui.exercise.action.DoActionPresenter
import app.main.common.ui.exercise.action.MoreClickListener
import app.main.common.widget.IconSpan
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.PauseActivity
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import com.cylalor.workoutprocesslib.ui.BaseDoActionFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.android.synthetic.main.wp_fragment_do_action.*
import lib.base.core.util.prefs.PrefsProvider
import lib.common.app.core.locale.AppLocale
import lib.common.app.ui.ToastUtils
import lib.common.app.ui.play.helper.ActionPlayHelper
import lib.common.app.ui.prefs.GoalPreferences
import lib.common.view.clickWithDebounce
import lib.workout.process.TimeFormatter
import lib.workout.process.action.ActionPresenter
import lib.workout.process.event.ActionChangeEvent
import lib.workout.process.event.CloseInfoEvent
import lib.workout.process.event.OpenInfoEvent
import lib.workout.process.event.SwitchFragEvent
import lib.workout.process.event.TimerEvent
import lib.workout.process.tts.TtsHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LikeDislikeClickListener

class MyDoActionFragment : BaseDoActionFragment() {
    private lateinit var dislikeIv: ImageView
    private lateinit var likeIv: ImageView
    private lateinit var totalProgressBar: ProgressBar
    /**
     * Set to true once the action is stopped, finished or completed, and back to false in
     * initData; onPause and onStop pause playback only while it is false.
     */
    private var paused = false
    /**
     * Read by the finish button and onSwitchFragEvent: while true, closing the info view does not
     * resume, and resuming goes through showFeedbackSuccess, which clears it once it finds and
     * removes the DislikeFragment child.
     */
    var dislikeShown = false
    /**
     * Reps counted by the startTimer stream; updateProgress shows it for rep actions, and the
     * stream compares it with the action time to decide when to finish.
     */
    private var completedCount = 0
    private var lastCount = 0
    private var playHelper: ActionPlayHelper? = null
    /**
     * The elapsedSeconds reading from the previous tick of the startTimer stream; each phase test
     * compares it with the current reading to detect a crossing, and every branch then overwrites
     * it.
     */
    private var lastSecond = 0

    private var timerDisposable: Disposable? = null
    /**
     * Request code for the PauseActivity that the finish button opens; onActivityResult ignores
     * results that carry any other code.
     */
    private val REQUEST_CODE = 1000
    /**
     * Maps a child id to its visibility; onConfigurationChanged fills it before reapplying the
     * ConstraintSet.
     */
    private val visibilityMap = mutableMapOf<Int, Int>()
    /**
     * Evaluated on first access only: the isAdded value read at that moment is kept for the life
     * of this instance, so a later attach or detach does not change it.
     */
    private val isAddedLazy by lazy { isAdded }

    // Thread-safe counter for the rep timer ticks
    private val tickCounter = AtomicLong(0)

    /**
     * Used in place of isAdded by the progress, timer and dispose paths; see isAddedLazy for when
     * its value becomes fixed.
     */
    fun isAddedCached() = isAddedLazy

    override fun initViews() {
        super.initViews()
        // A null view or a view of another type makes these casts throw.
        dislikeIv = findView(R.id.action_iv_dislike) as ImageView
        likeIv = findView(R.id.action_iv_like) as ImageView
        totalProgressBar = findView(R.id.action_total_progress) as ProgressBar
    }

    /**
     * Reads the views set in initViews, so initViews must run first; resets paused, starts
     * playback, hides the action progress bar and wires every control.
     */
    override fun initData() {
        super.initData()

        val activity = activity
        if (activity != null) {
            // Shifts the cutout guidelines around a display cutout; skipped when the fragment has
            // no activity.
            CutoutUtils.adjustGuidelines(
                activity,
                cutout_line_left,
                cutout_line_right,
                cutout_line_top,
                cutout_line_bottom
            )
        }
        paused = false
        val ctx = context
        // The helper is created once per view (onDestroyView drops it). If context is null it stays null, and
        // every playHelper?. call is skipped.
        if (playHelper == null) {
            if (ctx != null) {
                playHelper = ActionPlayHelper(
                    ctx,
                    sharedData.actionListVo.actionId,
                    sharedData.workoutVo,
                    iv_exercise_ac
                )
            }
        }
        // Called with false each time initData runs, including when the helper already existed.
        playHelper?.start(java.lang.Boolean.FALSE)

        val progressLayout = actionProgressBar
        // Hidden here; onTimerEvent calls start() on it on each counted tick while it is not
        // running.
        progressLayout.visibility = View.INVISIBLE
        updateLikeDislikeIcons()
        // The listener gets 0 for dislike and 1 for like, together with this fragment.
        dislikeIv.setOnClickListener(LikeDislikeClickListener(0, this))
        likeIv.setOnClickListener(LikeDislikeClickListener(1, this))
        if (isAdded) {
            action_iv_more.setOnClickListener(MoreClickListener(this))
        }
        setupRotateButton()
        setupFinishButton()
        updateActionNameStyle()
    }

    /**
     * Fixed answers to the base class: use the default count and do not show the next action.
     */
    override fun isUseDefaultCount(): Boolean = true
    override fun isShowNextAction(): Boolean = false
    /**
     * The presenter gets the same sharedData the fragment reads; onTimerEvent drives it through
     * onCountdownFinish, onTimeTick and onCountTick.
     */
    override fun createPresenter(): ActionPresenter = DoActionPresenter(sharedData)

    override fun initContainer(containerLy: ViewGroup) {
    }

    /**
     * Pauses playback through showContinueLabel before handing the quit to ExerciseActivity; does
     * nothing when detached or hosted elsewhere. PauseActivity result 1001 also ends up here.
     */
    override fun onQuit() {
        if (isAdded && activity is ExerciseActivity) {
            showContinueLabel()
            (activity as ExerciseActivity).onQuitAction()
        }
    }

    override fun initActionName() {
        if (!isAdded) return
        // The help icon is a square dp_16 wide and high.
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val drawable = resources.getDrawable(R.drawable.icon_exercise_help_grey)
        drawable.setBounds(0, 0, padding, padding)
        val span = IconSpan(drawable)
        // Two trailing spaces, because the span replaces only the last one and leaves a gap: for
        // the name "Curl" the string has 6 characters and the icon covers index 5 to 6.
        val workoutNameAll = sharedData.exerciseVo.name + "  "
        val ss = SpannableString(workoutNameAll)
        ss.setSpan(span, workoutNameAll.length - 1, workoutNameAll.length, 1)
        actionNameTv.text = ss

        // Tapping the name posts OpenInfoEvent; onSwitchFragEvent pauses playback when it receives
        // one.
        actionNameTv.clickWithDebounce {
            EventBus.getDefault().post(OpenInfoEvent())
        }
    }

    /**
     * Timed actions show the time left: with time 30 and i 12 the label is
     * TimeUtils.formatTime(18). Rep actions ignore i and show the target, so time 12 gives "x 12".
     */
    override fun updateProgressText(i: Int) {
        val counts = sharedData.currentAction.time
        if (isTimeBased) {
            actionProgressTv.text = TimeUtils.formatTime(counts - i)
        } else {
            actionProgressTv.text = "x $counts"
        }
    }

    override fun showCountdownAnim(i: Int) {
        super.showCountdownAnim(i)
        if (!isAdded) return
        val preferences: SharedPreferences? = PrefsProvider.getPreferences()
        // Speaks the number unless speaker_mute is true; a null preferences object counts as not
        // muted, and 0 is never spoken.
        if (preferences?.getBoolean("speaker_mute", false) != true && i > 0) {
            TtsHolder.speaker.speak(activity!!, "" + i, true, null, false)
        }
    }

    override fun initNavButtons() {
        super.initNavButtons()

        if (!isAdded) return
        bottomNextBtn.visibility = View.VISIBLE
        bottomPreBtn.visibility = View.VISIBLE
        val res = resources
        // Grey chevrons only in landscape with light mode; every other case gets white.
        if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && GoalPreferences.isLightMode()) {
            action_btn_pre.setImageResource(R.drawable.icon_exercise_chevronleft_grey)
            action_btn_next.setImageResource(R.drawable.icon_exercise_chevronright_grey)
        } else {
            action_btn_pre.setImageResource(R.drawable.icon_exercise_chevronleft_white)
            action_btn_next.setImageResource(R.drawable.icon_exercise_chevronright_white)
        }

        // The first action has no previous one, so the back button is dimmed to 30% and made
        // unclickable.
        if (sharedData.currentActionIndex == 0) {
            bottomPreBtn.isClickable = false
            bottomPreBtn.alpha = 0.3f
        }
    }

    /**
     * Gated on the cached isAdded value; an instance whose first check found it detached always
     * falls through to super.updateProgress.
     */
    override fun updateProgress() {
        if (isAddedCached()) {
            // A hidden state or data that is not ready skips both the text and the bar.
            if (state == stateHidden) return
            if (!isDataReady()) return
            if (sharedData.currentAction != null) {
                // Timed actions pass elapsedSeconds and rep actions pass completedCount from
                // startTimer.
                if(sharedData.isTimeExercise){
                    updateProgressText(elapsedSeconds)
                } else{
                    updateProgressText(completedCount)
                }
            }
            val w = topProgressBar
            w?.let {
                val progress = w.progress
                // Secondary progress is the elapsed share of the action in percent, added to the
                // primary progress: elapsed 15 of time 30 with progress 200 gives 50 + 200 = 250.
                // Integer division, so a time of 0 throws ArithmeticException.
                w.secondaryProgress = elapsedSeconds * 100 / sharedData.currentAction.time + progress
            }
        } else super.updateProgress()
    }

    /**
     * Stops the rep stream and marks the action paused without calling super, then posts
     * ActionChangeEvent(2).
     */
    override fun stopAction() {
        paused = true
        timerDisposable?.dispose()
        EventBus.getDefault().post(ActionChangeEvent(2))
    }

    /**
     * Reached when a time or rep target is met. Disposes the rep stream first so no further ticks
     * count; any exception from that is printed and ignored before super posts the event.
     */
    override fun postFinishEvent() {
        try {
            if (isAddedCached()) {
                timerDisposable?.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.postFinishEvent()
        paused = true
    }

    /**
     * super runs first, then the rep stream is disposed and paused is set so onPause and onStop
     * leave playback alone.
     */
    override fun completeAction() {
        super.completeAction()
        if (isAddedCached()) {
            timerDisposable?.dispose()
        }
        paused = true
    }

    /**
     * Ignores bar and group and fills its own totalProgressBar. post defers the work to the view's
     * message queue; with 10 actions and index 3 the bar shows 3 of 10. If data is still not ready
     * then, the bar stays as it was.
     */
    override fun initTotalProgress(bar: ProgressBar, group: ViewGroup) {
        totalProgressBar.post {
            if (isDataReady()) {
                totalProgressBar.max = sharedData.actionList.size
                totalProgressBar.progress = sharedData.currentActionIndex
            }
        }
    }

    /**
     * Rep counter for actions that are not time exercises: polls every 20 ms, reads elapsedSeconds
     * and emits a phase each time it crosses a threshold relative to startCount. Returns at once
     * for time exercises and when the cached isAdded is false.
     */
    public override fun startTimer() {
        if (!isAddedCached()) return
        if (sharedData.isTimeExercise) return
        lastCount = elapsedSeconds
        val startCount = lastCount
        // interval ticks on RxJava's computation scheduler; observeOn moves each tick to the main
        // thread before elapsedSeconds is read.
        timerDisposable = Flowable.interval(20, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(IsTimerRunningPredicate)
            .map { tickCounter.getAndIncrement() }
            .doOnNext { l ->
                if (l == 0L) {
                    // Seeds lastSecond with the current reading so the first comparison sees no
                    // crossing.
                    lastSecond = elapsedSeconds
                }
            }
            // Maps the elapsed time to a rep phase: 0 restart, 1 after 700, 2 half, 3 half + 700, -1 otherwise
            .map { tick ->
                val elapsed = elapsedSeconds
                val last = lastSecond
                // Branches are tested in order and the first match wins. Examples: last 690 and
                // elapsed 710 gives 1; with startCount 2000 the half is 1000, so last 990 and
                // elapsed 1010 gives 2, and last 1690 and elapsed 1710 gives 3; a drop from 1900
                // to 5 gives 0.
                when {
                    elapsed >= 0 && last > elapsed -> {
                        lastSecond = elapsed
                        0
                    }
                    elapsed >= 700 && last < 700 -> {
                        lastSecond = elapsed
                        1
                    }
                    last <= startCount / 2 && elapsed >= startCount / 2 -> {
                        lastSecond = elapsed
                        2
                    }
                    last < startCount / 2 + 700 && elapsed >= startCount / 2 + 700 -> {
                        lastSecond = elapsed
                        3
                    }
                    else -> {
                        lastSecond = elapsed
                        -1
                    }
                }
            }
            .filter(NonNegativePredicate)
            .distinctUntilChanged()
            .subscribe(Consumer<Int> { node ->
                if (sharedData.exerciseVo?.alternation == true) {
                    if (node == 0 || node == 2) {
                        // The action finishes once the count reaches time + 1: with time 10, the
                        // 11th counted phase cancels the timer and posts finish, and each earlier
                        // one refreshes the progress.
                        completedCount++
                        if (completedCount >= sharedData.currentAction.time + 1) {
                            cancelTimer()
                            postFinishEvent()
                        } else {
                            updateProgress()
                        }
                    }
                } else if (node == 0) {
                    // Same finish rule as the alternating branch.
                    completedCount++
                    if (completedCount >= sharedData.currentAction.time + 1) {
                        cancelTimer()
                        postFinishEvent()
                    } else {
                        updateProgress()
                    }
                }
            }, IgnoreErrorConsumer)
    }

    /**
     * Handles TimerEvent on the main thread. A hidden state ignores the event, and any exception
     * is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TimerEvent) {
        try {
            if (state == stateHidden) {
                return
            }
            // Timed actions spend their first events on the countdown: with countdownSeconds 3,
            // three events show 3, 2 and 1 and return. The fourth sees 0, sets -1 so this block
            // does not run again, hides the countdown text, lets the presenter finish the
            // countdown and then falls through to count that same event.
            if (isTimeBased) {
                if (countdownSeconds > 0) {
                    showCountdownAnim(countdownSeconds)
                    countdownSeconds--
                    return
                } else if (countdownSeconds == 0) {
                    countdownSeconds = -1
                    countDownTv.visibility = View.GONE
                    presenter.onCountdownFinish(activity) { startTimer() }
                }
            }
            // Counts every event past the countdown, timed or not; the rep path passes it to
            // onCountTick.
            sessionTicks++
            actionProgressBar?.run { if (!isRunning) start() }
            if (isTimeBased) {
                // elapsedSeconds climbs from 0 to time: with time 30, events that see 0 to 29
                // refresh and increment it, and the event that sees 30 refreshes once more,
                // cancels and posts finish.
                if (elapsedSeconds <= sharedData.currentAction.time - 1) {
                    updateProgress()
                    elapsedSeconds++
                    presenter.onTimeTick(
                        activity,
                        elapsedSeconds,
                        isReversed,
                        getActionTips()
                    )
                } else {
                    updateProgress()
                    cancelTimer()
                    postFinishEvent()
                }
            } else {
                // The presenter gets the session tick count. Its callback acts only when
                // isAddedCached() is false and isReversed is true; it then sets elapsedSeconds to
                // elapsedTime - 1 and finishes at time + 1.
                presenter.onCountTick(
                    activity, sessionTicks, isReversed,
                    isMuted, getActionTips()
                ) { elapsedTime: Int ->
                    if (!isAddedCached()) {
                        if (isReversed) {
                            elapsedSeconds = elapsedTime - 1
                            updateProgress()
                            if (elapsedTime >= sharedData.currentAction.time + 1) {
                                cancelTimer()
                                postFinishEvent()
                            }
                        }
                    }
                }
                if (isReversed) return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses playback through showContinueLabel unless the action already ended or the base state
     * is already paused.
     */
    override fun onPause() {
        super.onPause()
        if (!paused && state != statePaused) {
            showContinueLabel()
        }
    }

    /**
     * Checks only paused, so playback is paused again here even when the base state is paused.
     */
    override fun onStop() {
        super.onStop()
        if (!paused) {
            showContinueLabel()
        }
    }

    /**
     * Resumes playback unless the base state is paused, so a user pause stays in effect after
     * returning.
     */
    override fun onResume() {
        super.onResume()
        if (state == statePaused) {
            return
        }
        showPauseLabel()
    }

    /**
     * playHelper is normally null by now because onDestroyView released it; the rep stream is
     * disposed only when the cached isAdded is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        playHelper?.release()
        if (isAddedCached()) {
            timerDisposable?.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper holds the play view of this tree; the next view builds a new one.
        playHelper?.release()
        playHelper = null
    }

    /**
     * Pauses playHelper and returns without effect when not added; onQuit, onPause, onStop and the
     * finish button call it.
     */
    fun showContinueLabel() {
        if (!isAdded) return;
        val imageSize = TimeFormatter.dpToPx(activity, 24f)
        resources.getDrawable(R.drawable.icon_exe_continue)?.also { drawable ->
            drawable.setBounds(0, 0, imageSize, imageSize)
            val span = IconSpan(drawable)
            val str = "  ${getString(R.string.action_continue).uppercase(AppLocale.locale)}"
            val ss = SpannableString(str)
            ss.setSpan(span, 0, 1, 1)
        }
        playHelper?.pause()
    }

    /**
     * Counterpart that resumes playHelper. It has no isAdded guard, and Fragment.getResources
     * throws IllegalStateException without a host, so callers must be attached.
     */
    fun showPauseLabel() {
        val imageSize = TimeFormatter.dpToPx(activity, 24f)
        resources.getDrawable(R.drawable.icon_exe_pause)?.also { drawable ->
            drawable.setBounds(0, 0, imageSize, imageSize)
            val span = IconSpan(drawable)
            val str = "  ${getString(R.string.pause).uppercase(AppLocale.locale)}"
            val ss = SpannableString(str)
            ss.setSpan(span, 0, 1, 1)
        }
        playHelper?.resume()
    }

    /**
     * Ends the dislike feedback: clears the dialog pause, resumes playback, removes the child
     * tagged DislikeFragment and shows a success toast. dislikeShown is cleared only when that
     * child is found.
     */
    fun showFeedbackSuccess() {
        if (!isAdded) return
        setPausedForDialog(false)
        showPauseLabel()
        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("DislikeFragment")
        if (fragment != null) {
            transaction.remove(fragment)
            // commitAllowingStateLoss lets the removal run even after state is saved, though the
            // change is then lost if that state is restored.
            transaction.commitAllowingStateLoss()
            dislikeShown = false
        }
        ToastUtils.showToast(
            activity,
            action_main_container,
            getString(R.string.feedback_success_reply),
            R.drawable.icon_toast_success
        )
    }

    // ==================== UI Helper Methods ====================

    /**
     * Update like/dislike icon states based on current orientation
     */
    fun updateLikeDislikeIcons() {
        val res = resources
        val orientation = res.configuration.orientation
        // Status 1 highlights like, 2 highlights dislike and 0 neither; landscape takes the _b
        // drawables and portrait the _a ones. Any other status or orientation leaves both icons as
        // they are.
        when (LikeAndDislikeHelper.getLikeStatus(sharedData.actionListVo.actionId)) {
            1 -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_b)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_blue)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_a)
            }
            2 -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_b)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_a)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_blue)
            }
            0 -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_b)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_b)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                likeIv.setImageResource(R.drawable.icon_exercise_thumbup_a)
                dislikeIv.setImageResource(R.drawable.icon_exercise_thumbdown_a)
            }
        }
    }

    /**
     * Setup finish/pause button based on exercise type
     */
    private fun setupFinishButton() {
        val finishBtn = btn_finish
        // Runs again on every configuration change; setOnClickListener replaces the previous
        // listener, so each tap is handled once.
        if (!isTimeBased) {
            finishBtn.setImageResource(R.drawable.icon_exercise_check)
        } else {
            finishBtn.setImageResource(R.drawable.icon_exercise_pause)
        }
        finishBtn.setOnClickListener {
            // Rep actions: the check button completes through super.completeAction and then stops
            // the rep stream and sets paused itself, the same steps as the override.
            if (!isTimeBased) {
                super.completeAction()
                if (isAddedCached()) {
                    timerDisposable?.dispose()
                }
                paused = true
            } else {
                // Timed actions toggle. When paused, resume, going through showFeedbackSuccess
                // while dislike feedback is open; otherwise pause, pause playback and open
                // PauseActivity, whose result onActivityResult handles.
                if (state == statePaused) {
                    if (dislikeShown) {
                        showFeedbackSuccess()
                    } else {
                        setPausedForDialog(false)
                        showPauseLabel()
                    }
                } else {
                    setPausedForDialog(true)
                    showContinueLabel()
                    if (isAdded) {
                        startActivityForResult(
                            Intent(
                                activity,
                                PauseActivity::class.java
                            ), REQUEST_CODE
                        )
                    }
                }
                if (dislikeShown) {
                    showFeedbackSuccess()
                }
            }
        }
    }

    /**
     * Setup rotate button with orientation saving
     */
    private fun setupRotateButton() {
        val res = resources
        val orientation = res.configuration.orientation
        val rotateBtn = action_iv_rotate
        // The icon follows the current orientation: _b in landscape and _a in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotateBtn.setImageResource(R.drawable.icon_exercise_screen_b)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rotateBtn.setImageResource(R.drawable.icon_exercise_screen_a)
        }
        // A tap requests the other orientation and saves it through GoalPreferences; the icon set
        // in the tap is the one the current orientation already shows.
        action_iv_rotate.clickWithDebounce {
            if (isAdded) {
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    action_iv_rotate
                        .setImageResource(R.drawable.icon_exercise_screen_b)
                    GoalPreferences.saveOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    action_iv_rotate
                        .setImageResource(R.drawable.icon_exercise_screen_a)
                    GoalPreferences.saveOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
        }
    }

    /**
     * Update action name text style based on orientation
     */
    private fun updateActionNameStyle() {
        val res = resources
        val orientation = res.configuration.orientation
        // Landscape aligns the name to the start and colors it by light mode; portrait centers it
        // and makes both texts white.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            action_tv_action_name.gravity = Gravity.START
            action_progress_tv
                .setTextColor(ResourcesCompat.getColor(res, R.color.action_process_text, null))
            if (GoalPreferences.isLightMode()) {
                action_tv_action_name.setTextColor(Color.BLACK)
            } else {
                action_tv_action_name.setTextColor(Color.WHITE)
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            action_tv_action_name.gravity = Gravity.CENTER
            action_progress_tv.setTextColor(Color.WHITE)
            action_tv_action_name.setTextColor(Color.WHITE)
        }
    }

    // ==================== Event Handlers ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        // OpenInfoEvent sets the dialog pause and pauses playback. CloseInfoEvent resumes only
        // while dislikeShown is false, so open dislike feedback keeps the session paused until
        // showFeedbackSuccess.
        if (event is OpenInfoEvent) {
            setPausedForDialog(true)
            playHelper?.pause()
        } else if (event is CloseInfoEvent) {
            if (!dislikeShown) {
                showPauseLabel()
                setPausedForDialog(false)
                playHelper?.resume()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            // 1000 posts a plain ActionChangeEvent and 1001 quits through onQuit; any other result
            // code does nothing.
            when (resultCode) {
                1000 -> EventBus.getDefault().post(ActionChangeEvent())
                1001 -> onQuit()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Visibilities are recorded first because applying the cloned ConstraintSet also resets
        // each view's visibility to the value in the layout resource.
        val currentVisibility = actionLy
        for (i in 0 until currentVisibility.childCount) {
            val childView = currentVisibility.getChildAt(i)
            visibilityMap[childView.id] = childView.visibility
        }
        if (isAdded) {
            val constraintSet = ConstraintSet()
            // clone reads constraints from wp_fragment_do_action as resolved for the current
            // configuration.
            constraintSet.clone(activity, R.layout.wp_fragment_do_action)
            constraintSet.applyTo(actionLy)

            // Restore visibility states
            for ((id, visibility) in visibilityMap) {
                try {
                    // A child without an id is stored under View.NO_ID; findViewById returns null
                    // for that id, and the resulting exception is caught and printed.
                    actionLy.findViewById<View>(id).visibility = visibility
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val activityRef = activity
            if (activityRef != null) {
                CutoutUtils.adjustGuidelines(
                    activityRef, cutout_line_left,
                    cutout_line_right,
                    cutout_line_top, cutout_line_bottom
                )
            }
            // Lets the helper lay out its play view again after the constraints change.
            playHelper?.updateLayout()
            val res = resources
            val orientation = res.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The corner covers show only in portrait.
                cover_tl.visibility = View.GONE
                cover_tr.visibility = View.GONE
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                cover_tl.visibility = View.VISIBLE
                cover_tr.visibility = View.VISIBLE
            }
            val orient = res.configuration.orientation
            // The back icon is the same in both orientations; only the more icon switches between
            // _b and _a.
            if (orient == Configuration.ORIENTATION_LANDSCAPE) {
                action_btn_back
                    .setImageResource(R.drawable.icon_exercise_back)
                action_iv_more
                    .setImageResource(R.drawable.icon_exercise_voiume_b)
            } else if (orient == Configuration.ORIENTATION_PORTRAIT) {
                action_btn_back
                    .setImageResource(R.drawable.icon_exercise_back)
                action_iv_more
                    .setImageResource(R.drawable.icon_exercise_voiume_a)
            }
            // Re-setup UI elements to apply orientation-specific styling
            updateLikeDislikeIcons()
            // The rotate and finish setups register their click handlers again, and initNavButtons
            // also reruns super.initNavButtons.
            setupRotateButton()
            setupFinishButton()
            initNavButtons()
            updateActionNameStyle()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

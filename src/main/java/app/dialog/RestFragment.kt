/*
 * Runs a rest countdown screen on top of a base rest fragment. The rest length is the base value
 * plus the stored extra time, with a floor of 10 seconds. EventBus timer events refresh the
 * countdown text. A tap on the add-time view counts remainingSeconds up by 20 through a
 * main-looper Handler, then passes the new total to the countdown view. The selectIntroCoach2
 * preference picks the layout at inflation and again when constraints are reapplied on a
 * configuration change, and text styles are set per orientation. A shared native ad cache supplies
 * the ad view, and the preview controller is paused, resumed and released with the fragment's
 * lifecycle.
 */
package app.dialog

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ads.CallbackAdapter
import app.ads.NativeAdCache
import app.core.ConfigApplier
import app.dialog2.VerticalCenteredImageSpan
import app.model.CheckOption
import app.model.Option
import app.model.TagOption
import app.model.ValueHolder
import app.settings.AppPreferences
import actionpreview.ActionPreviewController
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.android.gms.internal.ads.ff_2
import com.google.android.gms.internal.ads.SingleClickHelper
import com.cytevex.widget.ActionPlayView
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.android.gms.internal.ads.DateTimeUtils.formatSeconds
import workout.voice.Speaker as AbsTimerController
import app.challenge.RestFragment as BaseRestFragment

class RestFragment : BaseRestFragment() {

    /**
     * Used only in onConfigurationChanged, where it saves and restores mainContainer visibilities
     * around the constraint reapplication.
     */
    private val transition = ConfigApplier()
    /**
     * Assigned in initViews; refreshCountDown and the add-time handler write formatted seconds
     * here, so both must run after initViews.
     */
    private lateinit var countDownTv: TextView
    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Assigned in initViews and used as the view whose message queue runs BottomCardAnimator.
     */
    lateinit var bottomCard: View
    /**
     * Stays null until bindViews creates it, and stays null if there is no context at that point;
     * every use is null-safe.
     */
    private var restController: ActionPreviewController? = null
    /**
     * Play view handed to ActionPreviewController when the controller is created in bindViews.
     */
    private lateinit var exerciseVideoView: ActionPlayView

    /**
     * Shows remainingSeconds as formatted by formatSeconds; called from bindViews and after each
     * timer event.
     */
    fun refreshCountDown() {
        countDownTv.text = formatSeconds(remainingSeconds)
    }

    /**
     * The base class receives an AdStepHandler built from the current workoutData as its timer
     * controller.
     */
    override fun createTimerController(): AbsTimerController? = AdStepHandler(workoutData)

    override fun getBackgroundResId() = R.color.splash_bar_blue

    override fun computeRestSeconds(): Int {
        val baseTime = super.computeRestSeconds()
        // Example: base 15 and stored addRestTime 5 give 20; base 3 and stored 0 give 3, which the
        // floor below raises to 10.
        val total = WorkoutSp.instance.addRestTime + baseTime
        // The rest never lasts less than 10 seconds
        return if (total < 10) 10 else total
    }

    /**
     * A null progressBar is left alone; otherwise a ProgressBarUpdater is queued on the bar's own
     * message queue rather than run at once.
     */
    override fun setupProgressBar(progressBar: ProgressBar?, uiBar: ViewGroup?) {
        progressBar?.let {
            it.post(ProgressBarUpdater(this, it))
        }
    }

    /**
     * Seconds added per tap; both the count-up target and the increase of totalRestSeconds use it,
     * so the two always agree.
     */
    private val timeStep = 20

    /**
     * Blocks overlapping count-ups: set in addRestTime, cleared when the handler reaches its
     * target, and reset in bindViews.
     */
    private var isAddingRestTime = false

    // Set when the configuration changes while the rest screen is shown.
    private var configChanged = false

    // Counts the remaining time up step by step until the target time, then applies it to the timer
    private val addRestTimeHandler = object : Handler(Looper.getMainLooper()) {
        // Each message first shows the current value, then either adds one second and reschedules
        // itself 16 ms later, or, at the target, commits the added time. Example: remaining 30
        // gives target 50, so 20 steps take about 320 ms.
        override fun handleMessage(msg: Message) {
            // Target second count set by addRestTime and copied into every follow-up message.
            val time = msg.obj as Int

            countDownTv.text = formatSeconds(remainingSeconds)

            if (remainingSeconds != time) {
                remainingSeconds++

                val newMsg = obtainMessage()
                newMsg.obj = time
                sendMessageDelayed(newMsg, 16)
            } else {
                // Example: total 60 and remaining 30 before the tap become total 80 and remaining
                // 50, so the progress passed below, total minus remaining, stays at 30 elapsed
                // seconds.
                totalRestSeconds += timeStep
                countDownView.setSpeed(totalRestSeconds)
                countDownView.updateProgress(totalRestSeconds - remainingSeconds)
                // Undoes the setPauseState(true) made in addRestTime and lets the next tap start a
                // new count-up.
                setPauseState(false)
                isAddingRestTime = false
            }
        }

    }

    /**
     * Taps made while a count-up runs are dropped. Otherwise the timer is set paused, and the
     * first message carries remainingSeconds plus timeStep as its target.
     */
    override fun addRestTime() {
        if (isAddingRestTime) {
            return
        }

        isAddingRestTime = true
        setPauseState(true)
        val newMsg = addRestTimeHandler.obtainMessage()
        newMsg.obj = remainingSeconds + timeStep
        addRestTimeHandler.sendMessage(newMsg)
    }

    /**
     * Makes the add-time view visible and sends its clicks to this fragment as its click listener.
     */
    override fun showAddTimeButton() {
        addTimeView.visibility = View.VISIBLE
        addTimeView.setOnClickListener(this)
    }

    override fun getNextLabel() = ""

    /**
     * Reapplies the constraints of the layout chosen by selectIntroCoach2, restyles texts and
     * colors for the new orientation, then refreshes the preview, bottom card, help text and ad to
     * match the rebuilt layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        configChanged = true
        // Nothing is rebuilt unless isAdded holds.
        if (!isAdded) {
            return
        }
        val appLocalSettings = AppPreferences.instance

        // ConstraintSet.applyTo also writes each child's visibility from the cloned layout, which
        // is why this call and restoreVisibilities bracket both applyTo steps.
        transition.saveVisibilities(mainContainer)

        // Main container constraint set
        val constraintSet1 = ConstraintSet()
        // The clone reads the layout through the activity's current resources, and the flag
        // mapping must stay the same as in getLayoutId.
        constraintSet1.clone(activity, if (!appLocalSettings.selectIntroCoach2) {
            R.layout.wp_fragment_rest
        } else {
            R.layout.wp_fragment_rest_real
        })
        constraintSet1.applyTo(mainContainer)
        // Clears any stored constraint set so it is not reapplied over these constraints on a
        // later layout pass.
        mainContainer.setConstraintSet(null)

        // Bottom layout constraint set
        val constraintSet2 = ConstraintSet()
        constraintSet2.clone(activity, if (!appLocalSettings.selectIntroCoach2) {
            R.layout.layout_rest_bottom
        } else {
            R.layout.layout_rest_bottom_real_person
        })
        // bottomLayout must be a ConstraintLayout for this cast; its constraints come from their
        // own layout resource.
        val bottomContainer = bottomLayout as ConstraintLayout
        constraintSet2.applyTo(bottomContainer)
        bottomContainer.setConstraintSet(null)

        transition.restoreVisibilities(mainContainer)

        // Picks the help icon again, since its color and size depend on orientation.
        updateHelpText()

        // Update text sizes and colors based on orientation
        val orientation = resources.configuration.orientation
        val tvNext = findViewSafe(R.id.tv_next) as TextView
        // Only portrait and landscape are styled, and any other orientation value keeps the
        // current styles. Portrait splits on selectIntroCoach2, while landscape uses one white
        // style for both layouts.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (!appLocalSettings.selectIntroCoach2) {
                    tvNext.setTextColor(TypedValueCache.getColor(resources, R.color.gray_999, null))
                    tvNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
                    actionNameView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.sp_18)
                    )
                    nextView.setTextColor(
                        TypedValueCache.getColor(
                            resources,
                            R.color.splash_bar_blue,
                            null
                        )
                    )
                    nextView.visibility = View.VISIBLE
                    actionCountView.setTextColor(
                        TypedValueCache.getColor(
                            resources,
                            R.color.gray_888,
                            null
                        )
                    )
                    actionCountView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.sp_18)
                    )
                    bottomLayout.setBackgroundColor(
                        TypedValueCache.getColor(
                            resources,
                            R.color.gray_20,
                            null
                        )
                    )
                } else {
                    tvNext.setTextColor(TypedValueCache.getColor(resources, R.color.white, null))
                    tvNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_16))
                    actionNameView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.sp_16)
                    )
                    nextView.setTextColor(TypedValueCache.getColor(resources, R.color.white, null))
                    nextView.visibility = View.VISIBLE
                    actionCountView.setTextColor(
                        TypedValueCache.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    actionCountView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.sp_20)
                    )
                    bottomLayout.setBackgroundColor(
                        TypedValueCache.getColor(
                            resources,
                            R.color.no_color,
                            null
                        )
                    )
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                tvNext.setTextColor(TypedValueCache.getColor(resources, R.color.white, null))
                tvNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
                actionNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_24))
                nextView.setTextColor(TypedValueCache.getColor(resources, R.color.white, null))
                // INVISIBLE hides nextView but keeps its space in the layout, unlike GONE.
                nextView.visibility = View.INVISIBLE
                actionCountView.setTextColor(TypedValueCache.getColor(resources, R.color.white, null))
                actionCountView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_20)
                )
                bottomLayout.setBackgroundColor(TypedValueCache.getColor(resources, R.color.no_color, null))

            }
        }

        // The two cover views are toggled only for the selectIntroCoach2 layout: hidden in
        // portrait, shown in landscape, and skipped when findViewSafe gives null.
        if (appLocalSettings.selectIntroCoach2) {
            val co2 = resources.configuration.orientation
            val coverBl = findViewSafe(R.id.cover_bl)
            val coverBr = findViewSafe(R.id.cover_br)
            when (co2) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    coverBl?.visibility = View.GONE
                    coverBr?.visibility = View.GONE
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    coverBl?.visibility = View.VISIBLE
                    coverBr?.visibility = View.VISIBLE
                }
            }
        }

        // Runs after the constraint and style changes, so the preview, bottom card and ad act on
        // the rebuilt layout.
        restController?.replayIfVisible()
        updateBottomCard()
        updateBannerAd()
    }

    /**
     * super runs first so the base views exist; actionCountView is then replaced with this
     * layout's own count view.
     */
    override fun initViews() {
        super.initViews()

        countDownTv = findViewSafe(R.id.tv_countdown) as TextView
        bottomCard = findViewSafe(R.id.card_bottom) as View
        exerciseVideoView = findViewSafe(R.id.exercise_video_ac) as ActionPlayView
        actionCountView = findViewSafe(R.id.my_rest_tv_action_count) as TextView
    }

    /**
     * Same flag as in onConfigurationChanged: false picks wp_fragment_rest, true picks
     * wp_fragment_rest_real.
     */
    override fun getLayoutId(): Int {
        return if (!AppPreferences.instance.selectIntroCoach2) R.layout.wp_fragment_rest else R.layout.wp_fragment_rest_real
    }


    /**
     * Left empty, so this class adds no status-bar padding to containerLy.
     */
    override fun applyStatusBarPadding(containerLy: ViewGroup) {
    }

    /**
     * Clears the add-time guard, fills the card, name and countdown, attaches the ad, and creates
     * the preview controller once. Later calls reuse that controller and only call
     * showPreview(false) again.
     */
    override fun bindViews() {
        super.bindViews()
        isAddingRestTime = false
        updateBottomCard()
        updateHelpText()
        refreshCountDown()

        bottomLayout.setOnClickListener(null)

        // Registers an empty action on view_bottom_click through SingleClickHelper.
        SingleClickHelper.setOnSingleClickListener(findViewSafe(R.id.view_bottom_click), 0L, {}, 1)

        updateBannerAd()

        // The shared cache holds a CallbackAdapter that references this fragment until onDestroy
        // sets the listener back to null.
        NativeAdCache.getInstance().listener = CallbackAdapter(this)


        skipButton?.setOnClickListener { skipRest() }

        // Built from the current action's id and workoutVo the first time only, so a later change
        // of current action does not rebuild it.
        if (restController == null) {
            restController = context?.let { ctx ->
                ActionPreviewController(ctx, workoutData.currentAction.actionId, workoutData.workoutVo, exerciseVideoView)
            }
        }
        restController?.showPreview(false)
    }

    /**
     * Does nothing once detached; otherwise BottomCardAnimator runs later from bottomCard's queue,
     * after the calling method has finished its layout changes.
     */
    private fun updateBottomCard() {
        if (!isAdded) {
            return
        }
        bottomCard.post(BottomCardAnimator(this))
    }


    /**
     * Appends two spaces to the exercise name and puts the help icon over the last one; for
     * example, 'Curl' gives a length of 6 and the span covers index 5 to 6. The icon is white in
     * landscape or with selectIntroCoach2, grey otherwise, and its size is dp_14 only in portrait
     * with selectIntroCoach2, dp_16 otherwise.
     */
    private fun updateHelpText() {
        if (!isAdded) {
            return
        }
        // Returns with no change when the fragment has no activity.
        val ct = activity ?: return
        var size = ct.resources.getDimensionPixelSize(R.dimen.dp_16)
        var drawable = resources.getDrawable(R.drawable.icon_exercise_help_grey, null)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawable = resources.getDrawable(R.drawable.icon_exercise_help_white, null)
        } else if (AppPreferences.instance.selectIntroCoach2) {
            drawable = resources.getDrawable(R.drawable.icon_exercise_help_white, null)
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && AppPreferences.instance.selectIntroCoach2) {
            size = ct.resources.getDimensionPixelSize(R.dimen.dp_14)
        }

        // Square bounds from the chosen size; a null drawable skips this step.
        drawable?.setBounds(0, 0, size, size)
        val centeredImageSpan = VerticalCenteredImageSpan(drawable)
        val builder = StringBuilder().append(workoutData.currentExercise().name).append("  ").toString()
        val len = builder.length
        val spannable = SpannableString(builder)
        spannable.setSpan(centeredImageSpan, len - 1, len, 1)
        actionNameView.text = spannable
    }

    /**
     * The timer stops even when the host is not an ExerciseActivity, and in that case no dialog
     * opens.
     */
    override fun showExitDialog() {
        stopTimer()
        if (isAdded && activity is ExerciseActivity) {
            (activity as ExerciseActivity).openExitDialog()
        }
    }

    /**
     * Drops the cache's reference to this fragment, releases the preview, and removes pending
     * count-up messages so none runs against destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()

        NativeAdCache.getInstance().listener = null
        restController?.release()
        addRestTimeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Preview playback follows the fragment: paused here and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        restController?.pause()
    }

    override fun onResume() {
        super.onResume()

        restController?.resume()
    }

    /**
     * EventBus delivers this on the main thread; the base handles the event first, then the text
     * shows the updated remainingSeconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: ValueHolder) {
        super.onTimerEvent(event)
        refreshCountDown()
    }

    /**
     * A CheckOption calls setPauseState(true), a TagOption calls setPauseState(false), and any
     * other Option is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: Option) {
        if (event is CheckOption) {
            setPauseState(true)
        } else if (event is TagOption) {
            setPauseState(false)
        }
    }

    /**
     * Moves the cached ad view into nativeAdLayout. The container is shown only when that move
     * worked, the cache reports valid for this activity, and the orientation is portrait; any
     * other outcome hides it.
     */
    fun updateBannerAd() {
        if (!isAdded) {
            return
        }
        val cache = NativeAdCache.getInstance()
        val act = activity
        val container = nativeAdLayout
        val nativeAdView = cache.adView
        var success = false
        if (act != null && ff_2.k()
            && container != null && nativeAdView != null
        ) {
            try {
                container.removeAllViews()
                // A view can have only one parent, so the ad view is taken off its previous
                // container first; removeAllViews also clears that container's other children.
                val parent = nativeAdView.parent as ViewGroup?
                if (parent != null) {
                    parent.removeAllViews()
                }
                container.addView(nativeAdView)
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (success && NativeAdCache.getInstance().isValid(activity)) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                nativeAdLayout?.visibility = View.VISIBLE
            } else {
                nativeAdLayout?.visibility = View.GONE
            }
        } else {
            nativeAdLayout?.visibility = View.GONE
        }
    }


}

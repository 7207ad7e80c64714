/*
 * Runs the rest screen between exercises of a workout on top of BaseRestFragment. It shows a
 * countdown, the next exercise name with a help icon, a progress bar, an ad area and an exercise
 * video. Timer ticks arrive as TimerEvent on the main thread and are copied into countDownTv.
 * Adding rest first animates the shown number upward through addRestTimeHandler, then restarts
 * restTimer with the larger total. Layouts and colors depend on GoalPreferences.isRealPerson() and
 * orientation, and on rotation the views are kept and onConfigurationChanged re-applies
 * constraints from the matching layout resources.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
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
import androidx.core.content.res.ResourcesCompat
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ads.AdManager
import zalledex.armworkoutformen.armexercises.helper.AdLoader
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.utils.LayoutSaver
import zalledex.armworkoutformen.armexercises.utils.TimeFormatter
import zalledex.armworkoutformen.armexercises.widget.CenterImageSpan
import com.cytevex.widget.ActionPlayView
import com.cylalor.workoutprocesslib.ui.BaseRestFragment
import common.base.feature.workout.rest.video.RestHelper
import common.base.feature.workout.settings.GoalPreferences
import common.base.feature.workout.settings.RestConfig
import common.base.utils.getScreenHeight
import common.base.utils.getScreenWidth
import common.base.utils.setOnSingleClickListener
import common.workout.process.event.HideFragEvent
import common.workout.process.event.ShowFragEvent
import common.workout.process.event.SwitchFragEvent
import common.workout.process.event.TimerEvent
import common.workout.process.presenter.ActionPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses sharedData, restTimer, currentCountDown, totalRestTime, adLy, bottomLy and the other view
 * fields from BaseRestFragment; this class changes the look, the rest length and how extra rest is
 * added.
 */
class MyRestFragment : BaseRestFragment() {
    private lateinit var countDownTv: TextView
    private lateinit var bottomCard: View
    private lateinit var exerciseVideoView: ActionPlayView
    /**
     * Blocks re-entry into addRestTime while the count-up animation runs; the handler clears it
     * when it finishes, and setupUi resets it.
     */
    private var addingRestTime = false
    /**
     * Stays null until setupUi builds it with a non-null context, so every later use goes through
     * a safe call.
     */
    private var restHelper: RestHelper? = null
    /**
     * Keeps the state of rootLy captured just before the constraint swap in
     * onConfigurationChanged, for restoring just after it.
     */
    private var layoutSaver = LayoutSaver()
    /**
     * Amount added to both the animation target and totalRestTime per add-rest action, in the same
     * units as currentCountDown.
     */
    val addRestStep = 20

    // Counts the displayed time up one step per message until the target is reached,
    // then extends the rest timer by addRestStep.
    private val addRestTimeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // msg.obj holds the target value; each follow-up message carries the same target while
            // currentCountDown climbs toward it.
            val countDown = msg.obj as Int
            // The text is set before the comparison, so the final target value is also drawn
            // before the timer restarts.
            countDownTv.text = TimeFormatter.format(currentCountDown)
            if (currentCountDown != countDown) {
                currentCountDown++
                val newMsg = obtainMessage()
                newMsg.obj = countDown
                // A 16 ms delay is about one frame at 60 Hz; going from 15 to a target of 35 takes
                // 20 steps, roughly 320 ms.
                sendMessageDelayed(newMsg, 16L)
                return
            }
            // Worked example: total 30 and shown 15 give a target of 35; at the end total becomes
            // 50 and restTimer.start receives 50 - 35 = 15.
            totalRestTime += addRestStep
            restTimer.speed = totalRestTime
            restTimer.start(totalRestTime - currentCountDown)
            // Ends the pause set in addRestTime and lets the next add-rest request start a new
            // animation.
            pausedForDialog = false
            addingRestTime = false
        }
    }

    /**
     * Left empty, so no status-bar padding is applied to the container.
     */
    override fun applyStatusBarPadding(containerLy: ViewGroup?) {

    }
    override fun initProgressBar(p: ProgressBar?, containerLy: ViewGroup?) {
        // Posting waits until the bar is attached; the check skips the update if the fragment lost
        // its activity or context in between.
        p?.post {
            try {
                if (activity == null || null == context) {
                    return@post
                }
                val total = sharedData.actionList.size
                // Progress is scaled by 100 per action: 8 actions at index 3 give max 800 and
                // progress 300, so the bar fills by finished actions.
                p.max = total * 100
                p.progress = sharedData.currentIndex * 100
                p.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }
    override fun showExitDialog() {
        // The timer is cancelled first, so the countdown does not keep running behind the quit
        // dialog, which is only shown when the host is ExerciseActivity.
        cancelTimer()
        if (isAdded && activity is ExerciseActivity) {
            (activity as ExerciseActivity).showQuitDialog()
        }
    }
    /**
     * An empty title means no rest heading text is shown.
     */
    override fun getRestTitle(): String? = ""

    override fun getProgressColor(): Int = R.color.splash_bar_blue
    override fun createActionPresenter(): ActionPresenter {
        return RestActionPresenter(sharedData)
    }
    /**
     * Adds the configured extra rest to the base rest time and never returns less than 10: base 5
     * with extra 0 gives 10, base 25 with extra 10 gives 35.
     */
    override fun getRestTime(): Int {
        val restTime = super.getRestTime() + RestConfig.getExtraRestTime()
        return if (restTime < 10) 10 else restTime
    }
    /**
     * Sets pausedForDialog and sends the first message with the target currentCountDown +
     * addRestStep; the handler does the counting and the timer restart.
     */
    override fun addRestTime() {
        if (addingRestTime) return
        addingRestTime = true
        pausedForDialog = true
        val msg = addRestTimeHandler.obtainMessage()
        msg.obj = currentCountDown + addRestStep
        addRestTimeHandler.sendMessage(msg)
    }

    override fun initAddRestTimeView() {
        addRestTimeTv.visibility = View.VISIBLE
        // Clicks go to this fragment as the listener, handled by the base class's onClick.
        addRestTimeTv.setOnClickListener(this)
    }
    /**
     * Builds the exercise name followed by a help icon span: the icon is white in landscape or
     * real-person mode and grey otherwise, and 14dp in portrait real-person mode instead of 16dp.
     */
    fun updateActionName() {
        if (!isAdded) return
        val ctx: Context = activity ?: return
        var resources_prev = ctx.getResources()
        val iconSize = resources_prev!!.getDimensionPixelSize(R.dimen.dp_16)
        var bmp: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.icon_exercise_help_grey, null)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            || GoalPreferences.isRealPerson()
        ) {
            bmp = ResourcesCompat.getDrawable(resources, R.drawable.icon_exercise_help_white, null)
        }
        var iv_size = iconSize
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            && GoalPreferences.isRealPerson()
        ) {
            resources_prev = ctx.getResources()
            iv_size = resources_prev!!.getDimensionPixelSize(R.dimen.dp_14)
        }
        if (bmp != null) {
            bmp.setBounds(0, 0, iv_size, iv_size)
        }
        val span = CenterImageSpan(bmp)
        val prev = sharedData.getCurrentExercise().name
        var s = "$prev  "
        // For the name "Push Up" the text is "Push Up  " of length 9, so the span covers index 8
        // only.
        val lastLen: Int = s.length
        val sb = SpannableString(s)
        // The icon replaces the last of the two trailing spaces.
        sb.setSpan(span, lastLen - 1, lastLen, 1)
        actionNameTv.text = sb
    }

    /**
     * Starts loading an ad into adLy, then, after layout, slides it in: from above its own height
     * in portrait over 600 ms, from the screen bottom in landscape over 800 ms.
     */
    fun animateAdLayout() {
        if (!isAdded) return
        val activity = activity
        activity?.let { AdLoader.load(it, adLy) }
        // Orientation is read before posting, so the slide direction matches the configuration at
        // call time.
        val orientation = resources.configuration.orientation
        bottomCard.post {
            if (!isAdded) return@post
            adLy.visibility = View.VISIBLE
            val activity = activity
            if (activity != null) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Setting y shifts translationY by the same amount, so animating translationY
                    // back to 0 returns the view to its laid-out position.
                    adLy.y = (-adLy.height).toFloat()
                    adLy.animate().translationY(0f).setDuration(600).start()
                    adLy.animate().alpha(1f).setDuration(600).start()
                } else {
                    val tagValue = getScreenHeight(activity)
                    adLy.y = tagValue.toFloat()
                    adLy.animate().translationY(0f).setDuration(800).start()
                    adLy.animate().alpha(1f).setDuration(800).start()
                }
            }
        }
    }

    /**
     * Slides the bottom card in from the right edge in landscape and from the screen bottom in
     * portrait; in portrait the top progress bar slides in with it unless real-person mode hides
     * it.
     */
    fun animateBottomCard() {
        if (!isAdded) return
        bottomCard.post {
            if (!isAdded) {
                return@post
            }
            val activity = activity

            if (activity != null) {
                if (resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    val tempValue = getScreenWidth(activity)
                    // Placing x at the screen width moves the card fully off-screen to the right
                    // before translationX animates it back to 0.
                    bottomCard.x = tempValue.toFloat()
                    bottomCard.visibility = View.VISIBLE
                    bottomCard.animate()
                        .translationX(0f)
                        .setDuration(600).start()
                } else {
                    val temObj = getScreenHeight(activity)
                    bottomCard.y = temObj.toFloat()
                    bottomCard.visibility = View.VISIBLE
                    bottomCard.animate()
                        .translationY(0f).setDuration(600).start()
                    if (!GoalPreferences.isRealPerson()) {
                        topProgressBar.y = temObj.toFloat()
                        topProgressBar.visibility = View.VISIBLE
                        topProgressBar.animate().translationY(0f).setDuration(600).start()
                    } else {
                        topProgressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Called on every timer tick and from setupUi, so the text always tracks currentCountDown.
     */
    fun refreshCountDown() {
        countDownTv.text = TimeFormatter.format(currentCountDown)
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayout(): Int {
        // Non-real-person mode uses wp_fragment_rest and real-person mode uses
        // wp_fragment_rest_real; onConfigurationChanged clones the same pair.
        val isMother = !GoalPreferences.isRealPerson()
        return if (isMother) R.layout.wp_fragment_rest
        else R.layout.wp_fragment_rest_real
    }

    /**
     * The view is not rebuilt on rotation; cloning from the layout resources after the change
     * picks up the constraints of the new orientation's layout variant.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) {
            return
        }
        // Saved before the constraint sets are applied and restored after, so the state of rootLy
        // survives the swap.
        layoutSaver!!.save(rootLy)
        val cs = ConstraintSet()
        cs.clone(
            activity, run {
                val isReal = GoalPreferences.isRealPerson()
                if (isReal) {
                    R.layout.wp_fragment_rest_real
                } else {
                    R.layout.wp_fragment_rest
                }
            }
        )
        cs.applyTo(rootLy as ConstraintLayout)
        // A second set is needed because a ConstraintSet only holds the constraints of a layout's
        // direct children, and bottomLy is its own ConstraintLayout.
        val cs2 = ConstraintSet()
        cs2.clone(
            activity,
            run {
                val isReal = GoalPreferences.isRealPerson()
                if (isReal) {
                    R.layout.layout_rest_bottom_real_person
                } else {
                    R.layout.layout_rest_bottom
                }
            }
        )
        cs2.applyTo(bottomLy as ConstraintLayout)
        layoutSaver!!.restore(rootLy)
        updateActionName()
        val orientation = resources.configuration.orientation
        // Text styles by case: landscape is white with nextTv hidden on a clear bottom; portrait
        // is grey and blue on gray_20 normally, or white on a clear bottom in real-person mode.
        val tvNext = findView(R.id.tv_next) as TextView
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvNext.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            tvNext.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_18)
            )
            actionNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_24))
            nextTv.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            // INVISIBLE hides nextTv but keeps the space it takes in the layout.
            nextTv.visibility = View.INVISIBLE
            actionCountTv.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            actionCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_20))
            bottomLy.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.no_color,
                    null
                )
            )
        } else {
            if (!GoalPreferences.isRealPerson()) {
                tvNext.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_999,
                        null
                    )
                )
                tvNext.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_18)
                )
                actionNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
                nextTv.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.splash_bar_blue,
                        null
                    )
                )
                nextTv.visibility = View.VISIBLE
                actionCountTv.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_888,
                        null
                    )
                )
                actionCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
                bottomLy.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_20,
                        null
                    )
                )
            } else {
                tvNext.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                tvNext.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_16)
                )
                actionNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_16))
                nextTv.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                nextTv.visibility = View.VISIBLE
                actionCountTv.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                actionCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_20))
                bottomLy.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.no_color,
                        null
                    )
                )
            }
        }
        if (GoalPreferences.isRealPerson()) {
            val orientation = resources.configuration.orientation
            // Either cover view may be missing from the current layout, hence the safe calls; they
            // show only in landscape.
            val coverBottomLeft: View? = findView(R.id.cover_bl)
            val coverBottomRight: View? = findView(R.id.cover_br)
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                coverBottomLeft?.visibility = View.VISIBLE
                coverBottomRight?.visibility = View.VISIBLE
            } else {
                coverBottomLeft?.visibility = View.GONE
                coverBottomRight?.visibility = View.GONE
            }
        }
        // The entrance animations are replayed because the constraint swap put the card and ad
        // back at their laid-out positions.
        restHelper?.refresh()
        animateBottomCard()
        animateAdLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        restHelper?.release()
        // Drops pending count-up messages so the handler does not touch countDownTv or restTimer
        // after destroy.
        addRestTimeHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are passed to the helper so its playback follows the fragment
        // lifecycle.
        restHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        restHelper?.resume()
    }

    /**
     * While another fragment is shown over this one, pausedForDialog stays set; it is cleared when
     * that fragment is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        event?.let {
            if (it is ShowFragEvent) {
                pausedForDialog = true
            } else if (it is HideFragEvent) {
                pausedForDialog = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TimerEvent) {
        // The base class handles the tick first, so refreshCountDown reads the updated
        // currentCountDown.
        super.onTimerEvent(event)
        refreshCountDown()
    }

    override fun initViews() {
        super.initViews()
        countDownTv = findView(R.id.tv_countdown) as TextView
        bottomCard = findView(R.id.card_bottom) as View
        exerciseVideoView = findView(R.id.exercise_video_ac) as ActionPlayView
        // actionCountTv is pointed at this layout's own view after the base class has bound its
        // views.
        actionCountTv = findView(R.id.my_rest_tv_action_count) as TextView
    }

    override fun setupUi() {
        super.setupUi()
        // Clears a flag that a pending animation may have left set, so add-rest works again on a
        // fresh setup.
        addingRestTime = false
        animateBottomCard()
        updateActionName()
        refreshCountDown()
        bottomLy.setOnClickListener(null)
        val ivAddRestTime: View? = findView(R.id.view_bottom_click)
        ivAddRestTime.setOnSingleClickListener { }
        // The ad result decides the area's state: a shown ad slides in, otherwise the area is
        // removed from the layout with GONE.
        val isAdSuccess = AdManager.getInstance().showAd(activity, adLy)
        if (isAdSuccess) {
            animateAdLayout()
        } else {
            adLy.visibility = View.GONE
        }
        // The ad callback and the detail-view click handler both receive this fragment.
        AdManager.getInstance().adListener = RestAdCallback(this)
        actionDetailView?.setOnClickListener(RestAddClick(this))
        // The helper is built once with the current action id, workout and video view;
        // start(false) runs on every setupUi.
        if (restHelper == null) {
            restHelper = context?.let {
                RestHelper(
                    it,
                    sharedData.currentAction.actionId,
                    sharedData.workoutVo,
                    exerciseVideoView
                )
            }
        }
        restHelper?.start(false)
    }

}

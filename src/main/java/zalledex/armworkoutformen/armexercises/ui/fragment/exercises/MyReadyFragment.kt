/*
 * Runs the ready countdown shown before an exercise starts. While the countdown runs, it plays the
 * exercise animation and shows like, dislike, rotate and sound controls. initView builds the
 * screen once: it creates the ActionPlayer, starts the progress runnable and styles every control
 * for the current orientation. onConfigurationChanged re-applies the layout constraints and
 * re-runs the same update methods, so each one must depend only on the current orientation and
 * preferences. The lifecycle callbacks and the info-event handler pause and resume the same
 * ActionPlayer field. onReadyEnd passes control to ExerciseActivity.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity

import lib.workout.process.event.HideInfoEvent
import lib.workout.process.event.ShowInfoEvent
import lib.workout.process.event.SwitchFragEvent
import lib.workout.process.presenter.ActionPresenter
import lib.workout.process.utils.NotificationHelper
import lib.workout.framework.utils.WorkoutProgressHelper
import lib.common.app.feature.action.play.ActionPlayer
import lib.common.app.feature.prefs.GoalPreferences
import lib.common.app.utils.DateUtils
import lib.common.view.clickWithDebounce

import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import com.cylalor.workoutprocesslib.ui.BaseReadyFragment

import app.workout.core.span.IconSpan
import app.workout.core.ui.exercise.ready.ReadyPresenter
import app.workout.core.ui.exercise.ready.ReadyProgressRunnable
import app.workout.core.helper.ConstraintSetHelper
import app.workout.core.utils.CutoutHelper

import kotlinx.android.synthetic.main.wp_fragment_ready.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MyReadyFragment : BaseReadyFragment() {
    /**
     * Releases the ActionPlayer after the base class has torn down, so the animation stops with
     * the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // currentState and finishedState come from the base class. Once the countdown has
        // finished, resuming is skipped so the animation does not restart behind the next screen.
        if (currentState == finishedState) {
            return
        }
        presenter?.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
    }

    /**
     * Holds saved view state across onConfigurationChanged, where save must be called before the
     * constraint set is replaced and restore after.
     */
    val constraintSetHelper = ConstraintSetHelper()

    override fun customDetailView(containerLy: ViewGroup) {
    }

    override fun onReadyEnd() {
        // Cancels the timer before handing over, so no further tick arrives after the action
        // screen starts. The hand-off runs only while attached and when the host is
        // ExerciseActivity; otherwise the countdown just stops.
        cancelReadyTimer()
        if (isAdded && activity is ExerciseActivity) {
            (activity as ExerciseActivity).startAction()
        }
    }

    /**
     * Created once in initView and shared by the lifecycle callbacks, the event handler and
     * onConfigurationChanged. It stays null if the context was missing, and every call on it is
     * null-safe.
     */
    private var presenter: ActionPlayer? = null

    override fun getPresenter(): ActionPresenter {
        // Builds a new ReadyPresenter over sharedData on each call. It is separate from the
        // ActionPlayer field above.
        return ReadyPresenter(sharedData)
    }

    lateinit var progressBar: ProgressBar

    override fun setSubTitle() {
        val lineHeight = resources.getDimensionPixelSize(R.dimen.dp_16)
        val helpDrawable = resources.getDrawable(R.drawable.icon_exercise_help_grey).apply {
            setBounds(0, 0, lineHeight, lineHeight)
        }
        val imageSpan = IconSpan(helpDrawable)

        // Two spaces are appended so the last one can be replaced by the icon while the first
        // keeps a gap. For example, "Curl" becomes "Curl  " of length 6, and the span covers index
        // 5 to 6.
        val contentStr = sharedData.currentExercise.name + "  "
        val initialLen = contentStr.length
        val spanString = SpannableString(contentStr)
        spanString.setSpan(imageSpan, initialLen - 1, initialLen, 1)
        subTitleTv.text = spanString
        // Tapping the subtitle posts ShowInfoEvent, which onSwitchFragEvent receives to show the
        // touch tips and pause the animation.
        subTitleTv.clickWithDebounce {
            EventBus.getDefault().post(ShowInfoEvent())
        }
    }

    override fun bindView() {
        super.bindView()
        // Bound here so that initView, which runs after bindView, can post the progress runnable
        // on this view.
        this.progressBar = findViewById(R.id.ready_progress_bar) as ProgressBar
    }

    override fun initView() {
        super.initView()
        activity?.let {
            CutoutHelper.setupGuidelines(
                it,
                cutout_line_left,
                cutout_line_right,
                cutout_line_top,
                cutout_line_bottom
            )
        }
        // The null check keeps one player if initView runs again, so a second player is never
        // created for the same image view.
        if (presenter == null) {
            presenter = context?.let {
                ActionPlayer(it, sharedData.currentAction.actionId, sharedData.workoutVo, iv_exercise_ac)
            }
        }
        presenter?.play(false)
        // Posting to the view queue starts the progress runnable after the view has been attached
        // and laid out.
        progressBar.post(ReadyProgressRunnable(this))
        updateSubTitle()
        action_iv_more
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity!!.startActivity<SoundSettingActivity>()
                }
            })
        // Any exception from the like or dislike setup is printed and swallowed, so the rest of
        // initView still runs.
        try {
            updateLikeDislikeIcons()
            action_iv_dislike
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        LikeAndDislikeHelper.dislike(sharedData.currentAction.actionId)
                        // The icons are re-read from the stored status after each change, so a
                        // repeated tap shows whatever status the helper now holds.
                        updateLikeDislikeIcons()
                    }
                })
            action_iv_like
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        LikeAndDislikeHelper.like(sharedData.currentAction.actionId)
                        updateLikeDislikeIcons()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateRotateIcon()
        updateCountDownStyle()
        // Finish the workout right away when the preference asks for it
        if (GoalPreferences.autoFinishWorkout) {
            val activity = activity as ExerciseActivity
            WorkoutProgressHelper.saveProgress(
                activity.workoutId,
                activity.day,
                1,
                1
            )
            NotificationHelper.cancelNotification(this.activity!!)
            activity.recordWorkout()
            activity.completeWorkout()
            activity.finish()
        }
    }

    companion object {
        /**
         * Has the same value as the neutral status that updateLikeDislikeIcons tests first.
         */
        const val DEFAULT_STATUS = 0
    }

    /**
     * Status 0 shows both thumbs neutral, 1 turns the like thumb blue and 2 turns the dislike
     * thumb blue. The _b drawables are used in landscape and the _a drawables in portrait. Any
     * other status or orientation leaves the icons unchanged.
     */
    fun updateLikeDislikeIcons() {
        val orientation = resources.configuration.orientation
        val actionStatus = LikeAndDislikeHelper.getStatus(sharedData.currentAction.actionId)
        if (actionStatus == 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                action_iv_like.setImageResource(R.drawable.icon_exercise_thumbup_b)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_b)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                action_iv_like.setImageResource(R.drawable.icon_exercise_thumbup_a)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_a)
            }
        } else if (actionStatus == 1) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                action_iv_like
                    .setImageResource(R.drawable.icon_exercise_thumbup_blue)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_b)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                action_iv_like
                    .setImageResource(R.drawable.icon_exercise_thumbup_blue)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_a)
            }
        } else if (actionStatus == 2) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                action_iv_like.setImageResource(R.drawable.icon_exercise_thumbup_b)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_blue)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                action_iv_like.setImageResource(R.drawable.icon_exercise_thumbup_a)
                action_iv_dislike
                    .setImageResource(R.drawable.icon_exercise_thumbdown_blue)
            }
        }
    }

    fun updateRotateIcon() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            action_iv_rotate.setImageResource(R.drawable.icon_exercise_screen_b)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            action_iv_rotate.setImageResource(R.drawable.icon_exercise_screen_a)
        }
        // The orientation is read again at click time, not taken from the value above, because the
        // screen may have rotated since this listener was set.
        action_iv_rotate.clickWithDebounce {
            if (isAdded) {
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Forces portrait and stores 1 as the orientation preference. The landscape
                    // branch below stores 0.
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    action_iv_rotate
                        .setImageResource(R.drawable.icon_exercise_screen_b)
                    GoalPreferences.setScreenOrientation(1)
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    action_iv_rotate
                        .setImageResource(R.drawable.icon_exercise_screen_a)
                    GoalPreferences.setScreenOrientation(0)
                }
            }
        }
    }

    fun updateCountDownStyle() {
        // initCountDownView applies the portrait defaults first, so only the landscape branch has
        // to override them.
        initCountDownView()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In dark mode the landscape countdown gets a light background with black text;
            // otherwise it gets a dark background with white text. The skip label is hidden in
            // landscape and shown in portrait.
            if (GoalPreferences.isDarkMode()) {
                readyCountDownView.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_ccc))
                readyCountDownView.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            } else {
                readyCountDownView.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_444))
                readyCountDownView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            }
            readyCountDownView.setTextSize(resources.getDimension(R.dimen.sp_46))
            ready_tv_skip.visibility = View.GONE
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            readyCountDownView.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_444))
            readyCountDownView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            readyCountDownView.setTextSize(resources.getDimension(R.dimen.sp_51))
            ready_tv_skip.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        // Events can arrive after the fragment is detached, and touching views then would fail, so
        // they are ignored.
        if (!isAdded) {
            return
        }
        if (event is ShowInfoEvent) {
            setShowTouchTips(true)
            presenter?.pause()
        } else if (event is HideInfoEvent) {
            setShowTouchTips(false)
            presenter?.resume()
        }
    }

    fun updateSubTitle() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ready_tv_sub_title.gravity = Gravity.START
            action_progress_tv.visibility = View.VISIBLE
            // Timed actions show a formatted duration, while counted ones show the repeat count.
            // For example, a time of 12 displays as "x12".
            action_progress_tv.text = if (sharedData.isTimedAction) {
                DateUtils.formatTime(sharedData.currentAction.time)
            } else {
                "x${sharedData.currentAction.time}"
            }
            action_progress_tv.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.action_process_text, null
                )
            )
            // In dark mode the landscape subtitle is black; otherwise it is white. Portrait is
            // always white.
            if (GoalPreferences.isDarkMode()) {
                ready_tv_sub_title
                    .setTextColor(Color.BLACK)
            } else {
                ready_tv_sub_title
                    .setTextColor(Color.WHITE)
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ready_tv_sub_title.gravity = Gravity.CENTER
            action_progress_tv.visibility = View.GONE
            ready_tv_sub_title
                .setTextColor(Color.WHITE)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) {
            return
        }
        // The saved state is put back after the new constraints replace the old ones.
        constraintSetHelper.save(ready_main_container)
        val constraintSet = ConstraintSet()
        // Cloning from the layout resource picks up the constraints for the new configuration's
        // resource qualifiers, which are then applied to the existing root.
        constraintSet.clone(activity, R.layout.wp_fragment_ready)
        constraintSet.applyTo(rootLayout as ConstraintLayout)
        constraintSetHelper.restore(ready_main_container)

        // The cutout guidelines depend on orientation, so they are recomputed after the
        // constraints change.
        activity?.let {
            CutoutHelper.setupGuidelines(
                it,
                cutout_line_left,
                cutout_line_right,
                cutout_line_top,
                cutout_line_bottom
            )
        }

        presenter?.refresh()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The top cover views are shown only in portrait.
            cover_tl.visibility = View.GONE
            cover_tr.visibility = View.GONE
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            cover_tl.visibility = View.VISIBLE
            cover_tr.visibility = View.VISIBLE
        }

        val oritation = resources.configuration.orientation
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            ready_btn_back
                .setImageResource(R.drawable.icon_exercise_back)
            action_iv_more
                .setImageResource(R.drawable.icon_exercise_voiume_b)
        } else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
            ready_btn_back
                .setImageResource(R.drawable.icon_exercise_back)
            action_iv_more
                .setImageResource(R.drawable.icon_exercise_voiume_a)
        }
        // The same update methods as initView are re-run so each control matches the new
        // orientation.
        updateRotateIcon()
        updateLikeDislikeIcons()
        updateCountDownStyle()
        updateSubTitle()
    }

    override fun initCountDownView() {
        // Returns early when detached or before the countdown view exists, because every step
        // below reads resources, the activity or the view.
        if (!isAdded || readyCountDownView == null) {
            return
        }

        super.initCountDownView()

        // Line width is display density times 8; for example, density 2.0 gives 16 px.
        val dp10 = resources.displayMetrics.density * 8
        readyCountDownView.setProgressLineWidth(dp10)
        readyCountDownView.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_444))
        readyCountDownView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        readyCountDownView.setTextSize(resources.getDimension(R.dimen.sp_51))
        readyCountDownView.setFontId(R.font.barlow_semi_condensed_bold)

        val startColor = ContextCompat.getColor(activity!!, R.color.gradient_start)
        val endColor = ContextCompat.getColor(activity!!, R.color.gradient_end)

        readyCountDownView.setGradientColor(startColor, endColor)
        // The size is set last so it overrides whatever size the base initCountDownView applied.
        readyCountDownView.setProgressDirection(0)

        updateCountDownViewSize()
    }

    override fun updateCountDownViewSize() {
        if (!isAdded) {
            return
        }
        val orientation = resources.configuration.orientation
        // Width and height are set to the same value so the countdown stays square: 108dp in
        // landscape and 120dp in portrait. Any other orientation keeps the current size.
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val size = resources.getDimensionPixelSize(R.dimen.dp_108)
                readyCountDownView.setWidth(size)
                readyCountDownView.layoutParams.width = size
                readyCountDownView.layoutParams.height = size
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                val size = resources.getDimensionPixelSize(R.dimen.dp_120)
                readyCountDownView.setWidth(size)
                readyCountDownView.layoutParams.width = size
                readyCountDownView.layoutParams.height = size
            }
        }
    }
}

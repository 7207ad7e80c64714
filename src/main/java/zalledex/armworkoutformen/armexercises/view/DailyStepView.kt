/*
 * Shows today's steps against a step goal as a card, with a pause/continue button and a round
 * progress bar. Each constructor first builds a `StepBroadcastReceiver` from the Activity context
 * and then calls `initViews`. `initViews` inflates the small or large layout and calls
 * `updateView`, which unregisters that receiver. `updateView` reads the static step count and the
 * stored goal, then replaces the receiver with a new one whose updates are posted to the main
 * thread. It also styles the button and the alpha of the details by the paused flag. Unlocking
 * either resumes the pedometer or asks for a goal through `StepGoalDialog`, whose callback enables
 * counting and redraws.
 */
package zalledex.armworkoutformen.armexercises.view

import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import zalledex.armworkoutformen.armexercises.R
import com.google.android.gms.internal.ads.DateTimeUtils
import com.google.android.gms.internal.ads.ug_2
import com.cytevex.widget.RoundProgressBar
import androidx.core.content.ContextCompat
import app.core.StepBroadcastReceiver
import app.dialog2.StepProgressUpdater
import app.dialog2.VerticalCenteredImageSpan
import locale.LocaleConfig
import app.pedometer.util.PedometerHelper
import com.zaldadex.pedometer.utils.StepUtils
import app.settings.AppPreferences.INSTANCE as AppPreferences
import app.ui.SettingsClickListener

class DailyStepView : FrameLayout {

    companion object {
        const val defaultStep = 0

        /**
         * Sets the drawable as the left compound drawable. With the default mode the `size`
         * argument is ignored, and a missing drawable leaves the TextView unchanged.
         */
        @JvmStatic
        fun setDrawableLeft(
            view: DailyStepView, t: TextView, res: Int, size: Int = 0,
            mode: Int = 4,
        ) {
            // bit 4 of mode selects the default 18dp size instead of the given one
            val drawableSize = if (mode and 4 != 0)
                ug_2.k(view.context, 18f) else size
            val drawable = ContextCompat.getDrawable(
                view.context,
                res
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, drawableSize, drawableSize)
                t.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Picks the layout in `initViews` and changes sizes and alpha in `updateView`. It must be set
     * before `initViews`.
     */
    private var large = false

    constructor(context: Context) : super(context) {
        // The receiver has to exist before `initViews`, because `updateView` unregisters it
        // whenever steps are open. The context must be an Activity for the cast to succeed.
        stepManager = StepBroadcastReceiver(context as Activity)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        stepManager = StepBroadcastReceiver(context as Activity)
        context.obtainStyledAttributes(attrs, R.styleable.DailyStepView).apply {
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    // index of the "large" attribute
                    0 -> {
                        large = getBoolean(attr, false)
                    }
                }
            }
            recycle()
        }
        initViews()
    }

    /**
     * Replaced with a new receiver on every `updateView` call while steps are open, after the
     * previous one is unregistered.
     */
    lateinit var stepManager: StepBroadcastReceiver

    fun setLarge(large: Boolean) {
        this.large = large
    }

    /**
     * `rootView` is the top of the current hierarchy. In the constructor the view has no parent
     * yet, so lookups search only this card. Later calls search from the top of the attached
     * hierarchy and use the first matching id.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(
            if (large) R.layout.layout_daily_step_large else R.layout.layout_daily_step,
            this
        )
        setDrawableLeft(this, rootView.findViewById(R.id.tv_title), R.drawable.icon_daily_step_a)
        setDrawableLeft(this, rootView.findViewById(R.id.tv_empty), R.drawable.icon_daily_step_b)
        // In the large layout the title text is replaced after its icon is set.
        if (large) {
            val estimateTitle: TextView = rootView.findViewById(R.id.tv_title)
            estimateTitle.text = context.getString(R.string.today)
        }
        updateView()
        rootView.findViewById<View>(R.id.btn_unlock_s).setOnClickListener(SettingsClickListener(this, 3))
    }

    /**
     * When a goal is picked, this enables the step counter, clears the paused flag and stores the
     * goal before redrawing, so the new goal shows immediately. Any exception is printed, and the
     * remaining steps are skipped.
     */
    fun showStepGoalDialog() {
        val dialog = StepGoalDialog(context)
        dialog.goalListener = object : StepGoalDialog.OnGoalSetListener {
            override fun onGoalSet(goal: Int) {
                try {
                    StepBroadcastReceiver.setStepCounterEnabled(context, true)
                    AppPreferences.setHasStepPaused(false)
                    StepBroadcastReceiver.setDailyGoal(context, goal)
                    updateView()
                    AnalyticsHelper.getInstance().sendEvent("daily_open_step")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dialog.show()
    }

    /**
     * Prefixes the text with two spaces and places an icon span over the first one; the second
     * space keeps a gap before the text. For example, "PAUSE" becomes "  PAUSE" with the icon
     * sized `dp` converted to pixels.
     */
    fun setIconText(efView: TextView, value: String, icon: Int, dp: Int) {
        val px = DateTimeUtils.dpToPx(context, dp.toFloat())
        val d = resources.getDrawable(icon)
        val left = d.let {
            it.setBounds(0, 0, px, px)
            VerticalCenteredImageSpan(it)
        }
        val iconString = "  $value"
        val dm = SpannableString(iconString).apply {
            setSpan(left, 0, 1, 1)
        }
        efView.text = dm
    }

    /**
     * If steps were already opened, this refreshes the pedometer and resumes it only when it is
     * neither paused nor running, then redraws. Otherwise it asks for a goal first.
     */
    fun onUnlockClicked() {
        if (AppPreferences.hasOpenStep) {
            PedometerHelper.update(context)
            if (context != null && !AppPreferences.getHasStepPaused2() && !PedometerHelper.isRunning(context)) {
                PedometerHelper.resume(context, null)
            }
            updateView()
        } else {
            showStepGoalDialog()
        }

    }

    fun updateView() {
        // When steps are not opened yet, only `group_unlock` is hidden and everything else is left
        // unchanged.
        if (AppPreferences.hasOpenStep) {
            rootView.findViewById<Group>(R.id.group_unlock).visibility = View.VISIBLE
            if (large) {
                // The large card keeps the empty text visible but strips its icon; the small card
                // hides it.
                rootView.findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tv_empty)
                    .setCompoundDrawables(null, null, null, null)
            } else {
                rootView.findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            }
            val stepCount = StepUtils.STEPS
            val goal = AppPreferences.stepGoal

            rootView.findViewById<TextView>(R.id.tv_current_step).text = stepCount.toString()
            rootView.findViewById<TextView>(R.id.tv_total_step_num).text = "/$goal "
            rootView.findViewById<TextView>(R.id.tv_total_step).text = context.getString(R.string.steps)

            // A goal of 0 is skipped so there is no division by zero, which leaves the bar at its
            // previous value. For example, 4500 steps of 6000 gives 75.
            if (goal != 0) {
                rootView.findViewById<RoundProgressBar>(R.id.step_progress).setProgress(
                    (stepCount * 100) / goal,
                )
            }

            // The old receiver is unregistered before a new one is created, so each call leaves
            // only one receiver for this card. The listener captures this call's goal.
            stepManager.unregister()
            stepManager = StepBroadcastReceiver(context as Activity)
            stepManager.listener = object : StepBroadcastReceiver.StepListener {
                override fun onStepUpdate(progress: Int) {
                    // Posting to the main looper makes `StepProgressUpdater` run on the UI thread
                    // whatever thread delivers the update. The event is logged once per update.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(StepProgressUpdater(this@DailyStepView, goal))

                    AnalyticsHelper.getInstance().sendEvent("daily_refresh_step")
                }
            }

            // The large card's button is fixed at 44dp tall in both the paused and the running
            // state.
            if (large) {
                rootView.findViewById<View>(R.id.btn_unlock_s).layoutParams.height =
                    DateTimeUtils.dpToPx(context, 44f)
            }
            // Any compound drawable is cleared because `setIconText` below draws its icon as a
            // span inside the text.
            rootView.findViewById<TextView>(R.id.tv_unlock_s)
                .setCompoundDrawables(null, null, null, null)
            // While paused, the button turns into a filled "continue" button and the progress bar
            // is drawn at half alpha.
            if (AppPreferences.getHasStepPaused2()) {
                rootView.findViewById<View>(R.id.btn_unlock_s).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tv_unlock_s).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.btn_unlock_s)
                    .setBackgroundResource(R.drawable.bg_round_gradient_r_90_ripple)
                rootView.findViewById<TextView>(R.id.tv_unlock_s).setTextColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
                setIconText(
                    rootView.findViewById(R.id.tv_unlock_s),
                    context.getString(R.string.wp_continue_text).uppercase(LocaleConfig.currentLocale),
                    R.drawable.icon_exe_continue,
                    16
                )
                rootView.findViewById<RoundProgressBar>(R.id.step_progress).alpha = 0.5f
                if (large) {
                    rootView.findViewById<ImageView>(R.id.iv_step_icon).alpha = 0.5f
                    rootView.findViewById<TextView>(R.id.tv_current_step).alpha = 0.5f
                    rootView.findViewById<TextView>(R.id.tv_total_step).alpha = 0.5f
                    rootView.findViewById<TextView>(R.id.tv_total_step_num).alpha = 0.5f
                } else {
                    // The small card drops "/goal " and shows the paused label in brackets after
                    // the count.
                    rootView.findViewById<TextView>(R.id.tv_total_step_num).text = ""
                    rootView.findViewById<TextView>(R.id.tv_total_step).text =
                        " (${context.getString(R.string.paused)})"
                }
            } else {
                // While running, the small card hides the button entirely. The large card shows an
                // outlined "pause" button with gray text.
                if (!large) {
                    rootView.findViewById<View>(R.id.btn_unlock_s).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tv_unlock_s).visibility = View.GONE
                } else {
                    rootView.findViewById<View>(R.id.btn_unlock_s)
                        .setBackgroundResource(R.drawable.bg_round_solid_stroke_ccc_r_90_ripple)
                    rootView.findViewById<TextView>(R.id.tv_unlock_s).setTextColor(
                        context.resources.getColor(R.color.gray_eee)
                    )
                    setIconText(
                        rootView.findViewById(R.id.tv_unlock_s),
                        context.getString(R.string.pause).uppercase(LocaleConfig.currentLocale),
                        R.drawable.icon_step_pause,
                        16
                    )
                }

                // Restores full alpha and, on the small card, puts back the "/goal " and steps
                // texts that the paused branch replaced.
                rootView.findViewById<RoundProgressBar>(R.id.step_progress).alpha = 1f
                if (large) {
                    rootView.findViewById<ImageView>(R.id.iv_step_icon).alpha = 1f
                    rootView.findViewById<TextView>(R.id.tv_current_step).alpha = 1f
                    rootView.findViewById<TextView>(R.id.tv_total_step).alpha = 1f
                    rootView.findViewById<TextView>(R.id.tv_total_step_num).alpha = 1f
                } else {
                    rootView.findViewById<TextView>(R.id.tv_total_step_num).text = "/$goal "
                    rootView.findViewById<TextView>(R.id.tv_total_step).text = context.getString(
                        R.string.steps
                    )
                }
            }
        } else {
            rootView.findViewById<Group>(R.id.group_unlock).visibility = View.GONE
        }
    }
}

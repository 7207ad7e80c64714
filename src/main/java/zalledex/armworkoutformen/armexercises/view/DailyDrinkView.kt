/*
 * Shows today's water intake as a card, with a locked state and an unlocked state that has a
 * count, a daily target and a round progress bar. The `large` flag comes from the XML attribute or
 * from `setLarge`, and `initViews` reads it to pick the layout and to wire the minus-cup button.
 * Every refresh goes through `updateView`. It reads the previously shown count back from
 * `tv_current` as the animation start, then launches a main-thread coroutine whose callback stores
 * `drinkCount` and fills in the texts and progress. The minus-cup button reads `drinkCount`, so it
 * stays inert until that callback has run at least once.
 */
package zalledex.armworkoutformen.armexercises.view

import app.ads.InterstitialCache
import analytics.AnalyticsHelper
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity
import kotlinx.coroutines.GlobalScope
import com.google.android.gms.internal.ads.SingleClickHelper
import com.google.android.gms.internal.ads.ug_2
import com.cytevex.widget.RoundProgressBar
import androidx.core.content.ContextCompat
import app.dialog2.ActionClickListener
import app.dialog2.DrinkActionCallback
import app.dialog2.minDrink
import app.dialog2.WaterProgressAnimatorListener
import app.dialog2.WaterReminderSwitchListener
import kotlinx.coroutines.Dispatchers
import app.guide.GuideClickListener
import app.preferences.AlarmPrefs.INSTANCE as AlarmPrefs
import app.preferences.LanreDorPrefs.INSTANCE as LanreDorPrefs
import app.settings.AppPreferences.INSTANCE as AppPreferences
import app.utils.DrinkReminderMode
import app.lanredor.DrinkCountCoroutine
import app.lanredor.DrinkSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

class DailyDrinkView : FrameLayout {

    companion object {

        const val defaultProgress = 0

        /**
         * Puts the drawable on the left of the TextView at a square size. For example, mode 0 with
         * size 24 gives 0..24 bounds, while the default mode ignores `size`. A missing drawable
         * leaves the TextView untouched.
         */
        @JvmStatic
        fun setDrawableLeft(
            view: DailyDrinkView, t: TextView, res: Int, size: Int = 0,
            mode: Int = 4,
        ) {
            // bit 4 of mode selects the default 18dp size instead of the given one
            val drawableSize = if (mode and 4 != 0)
                ug_2.k(view.context, 18f) else size
            val drawable = ContextCompat.getDrawable(view.context, res)
            if (drawable != null) {
                // Bounds must be set first because `setCompoundDrawables` draws with the bounds as
                // given; a drawable with empty bounds would not show.
                drawable.setBounds(
                    0, 0, drawableSize, drawableSize
                )
                t.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    /**
     * Decides which layout `initViews` inflates, so it has to be set before `initViews` runs. Both
     * constructors read it from attributes first.
     */
    private var large = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.DailyDrinkView).apply {
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    // index of the "large" attribute
                    0 -> {
                        large = getBoolean(attr, false)
                    }
                }
            }
            // The TypedArray must be recycled once the attribute has been read.
            recycle()
        }
        initViews()
    }

    /**
     * Only `refreshDrinkData` uses this, calling `onDrinkReset`; when it is null that call is
     * skipped.
     */
    var listener: DrinkActionCallback? = null

    /**
     * Only stores the flag and does not re-inflate. Afterwards it affects the minus-cup alpha in
     * `updateView` and the `from` extra in `onUnlockClicked`.
     */
    fun setLarge(large: Boolean) {
        this.large = large
    }

    fun initViews() {
        // With a non-null parent, `inflate` attaches the layout to this view and returns this
        // view. So `root` is the whole card, and the click listener set on it below covers the
        // entire card.
        val root = LayoutInflater.from(context).inflate(
            if (large) R.layout.layout_daily_drink_large else R.layout.layout_daily_drink,
            this
        )
        if (large) {
            val estimateTitle: TextView = findViewById(R.id.tv_title)
            estimateTitle.text = context.getString(R.string.today)

            // Only the large layout has this button; the safe call skips wiring when it is absent.
            findViewById<ImageView>(R.id.btn_min_cup)?.let { minCupButton ->
                SingleClickHelper.setOnSingleClickListener(minCupButton, 0L, { _: ImageView ->
                    if (drinkCount != 0) {
                        GlobalScope.launch(
                            Dispatchers.Main,
                            CoroutineStart.DEFAULT,
                            { minDrink() }
                        )
                    }
                }, 1)
            }
        }
        setDrawableLeft(
            this,
            findViewById<TextView>(R.id.tv_title),
            R.drawable.icon_daily_water_a
        )
        setDrawableLeft(this, findViewById(R.id.tv_empty), R.drawable.icon_daily_water_b)
        // The first draw is not animated, so the bar and number show the current count directly.
        updateView(false)
        root.setOnClickListener(ActionClickListener(this, 0))
        findViewById<ImageView>(R.id.btn_unlock).setOnClickListener(GuideClickListener(this, 1))
        bindNotificationSwitch()
    }

    /**
     * Called when the drink screen closes: shows the new count, moving the bar from the one shown.
     */
    fun showDrinkFinish() {
        updateView(true)
    }

    /**
     * Redraws without animation, notifies the listener and logs the refresh. After that it shows a
     * cached interstitial unless the preference flag is set, and that step needs the view's
     * context to be an Activity for the cast to succeed.
     */
    fun refreshDrinkData() {
        updateView(false)
        listener?.onDrinkReset()
        AnalyticsHelper.getInstance().sendEvent("daily_refresh_drink")

        if (!AppPreferences.getDrinkAdJustLoad2()) {
            InterstitialCache.getInstance().show(context as Activity, null)
        }
    }

    fun bindNotificationSwitch() {
        val reminderMode = DrinkReminderMode()
        reminderMode.value = LanreDorPrefs.getReminderMode()
        // The switch is on for any stored mode other than 0.
        findViewById<SwitchCompat>(R.id.switch_water_notification)?.apply {
            isChecked = reminderMode.value != 0
        }

        // The same `DrinkReminderMode` instance seeded above goes to the listener. The listener is
        // attached after `isChecked` is set, so the first bind does not invoke it.
        findViewById<SwitchCompat>(R.id.switch_water_notification)
            ?.setOnCheckedChangeListener(WaterReminderSwitchListener(reminderMode, this))
    }

    /**
     * On the first tap this enables the drink module, redraws and schedules the reminder. The next
     * reminder time is stored before `schedule()` is called. Any later tap opens
     * `DrinkWaterActivity` with `from` set to 1 for the large card and 0 otherwise.
     */
    fun onUnlockClicked() {
        if (!LanreDorPrefs.isModuleEnable()) {
            LanreDorPrefs.setModuleEnable(true)
            AppPreferences.hasDrinkUnlocked = true
            updateView(false)
            AlarmPrefs.setInstallAlarmDrink(
                DrinkSettings.get(context).getReminder().getNextTime()
            )
            DrinkSettings.get(context).getReminder().schedule()
        } else {
            val fromType = if (large) 1 else 0
            val intent = Intent(context, DrinkWaterActivity::class.java)
            intent.putExtra("from", fromType)
            context.startActivity(intent)
            updateView(false)
        }
    }

    /**
     * Last count delivered by the `updateView` callback; it stays 0 until the first callback
     * arrives.
     */
    private var drinkCount = 0

    fun updateView(animation: Boolean) {
        if (!DrinkSettings.get(context).isEnabled()) {
            findViewById<Group>(R.id.group_lock).visibility = VISIBLE
            findViewById<Group>(R.id.group_unlock).visibility = GONE
        } else {
            findViewById<Group>(R.id.group_unlock).visibility = VISIBLE
            findViewById<Group>(R.id.group_lock).visibility = GONE

            // Holds the percentage currently shown, which is the start point of the animation.
            val dp = DrinkReminderMode()

            try {
                val currentDrinkString =
                    findViewById<TextView>(R.id.tv_current).text?.trim()?.toString()
                // For example, text "3" with a target of 8 gives 300 / 8 = 37, because integer
                // division truncates. Empty text counts as 0. A non-numeric text or a zero target
                // throws, and the catch leaves `dp.value` as it was constructed.
                dp.value = ((if (currentDrinkString.isNullOrEmpty()) 0 else currentDrinkString.toInt()) * 100) /
                    DrinkSettings.get(context).getDailyTarget()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val settings = DrinkSettings.get(context)
            // The count callback runs inside a coroutine on the main dispatcher, so it may touch
            // views directly.
            GlobalScope.launch(
                Dispatchers.Main,
                CoroutineStart.DEFAULT,
                { DrinkCountCoroutine(settings, { count: Int ->
                    try {
                        drinkCount = count

                        // Only a count of exactly 1 uses the singular string; 0 uses the plural.
                        val drinkTitle =
                            if (count == 1) R.string.cup else R.string.cups
                        findViewById<TextView>(R.id.tv_total_num).text =
                            "/" + DrinkSettings.get(context).getDailyTarget() + " "
                        findViewById<TextView>(R.id.tv_total).text =
                            context.getString(drinkTitle)

                        if (large) {
                            if (count == 0) {
                                findViewById<ImageView>(R.id.btn_min_cup)?.alpha = 0.3f
                            } else {
                                findViewById<ImageView>(R.id.btn_min_cup)?.alpha = 1f
                            }
                        }

                        // Integer percent of the target. For example, 3 of 8 gives 37, and 10 of 8
                        // gives 125, because nothing caps the value at 100.
                        val progress =
                            (count * 100) / DrinkSettings.get(context).getDailyTarget()
                        if (animation) {
                            // When the shown percent already equals the new one, no animator
                            // starts and nothing in this branch changes.
                            if (dp.value != progress) {
                                // Animates from the shown percent to the new one over 300 ms,
                                // linearly, after a 100 ms delay. The update listener receives
                                // this view and the end listener receives the new count.
                                val animator =
                                    ValueAnimator.ofInt(dp.value, progress)
                                animator.duration = 300
                                animator.interpolator = LinearInterpolator()
                                animator.addUpdateListener(
                                    WaterProgressAnimatorListener(this@DailyDrinkView)
                                )
                                animator.addListener(
                                    DrinkAnimationEndListener(
                                        this@DailyDrinkView,
                                        count
                                    )
                                )
                                animator.startDelay = 100
                                animator.start()
                            }
                        } else {
                            // Sets the bar and number at once. `tv_current` now holds the count
                            // that the next `updateView` reads back as its start point.
                            findViewById<RoundProgressBar>(R.id.water_progress)?.setProgress(
                                progress
                            )
                            findViewById<TextView>(R.id.tv_current).text =
                                count.toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })() }
            )
            findViewById<TextView>(R.id.tv_unlock).text = context.getString(R.string.wt_drink)
            findViewById<TextView>(R.id.tv_unlock)
                .setCompoundDrawables(null, null, null, null)
        }
        // The switch is rebound on every update, whether the card is locked or not.
        bindNotificationSwitch()
    }
}

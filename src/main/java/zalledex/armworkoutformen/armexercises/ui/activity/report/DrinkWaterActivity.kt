/*
 * Shows the daily water-intake screen: today's cup count against the daily target, a cup
 * animation, a random tip and a reminder switch. initData wires the done button and history link,
 * loads the stored count in a main-thread coroutine and fills the text. initViews sizes the two
 * images and binds the switch. Both the done click and the initial load go through updateCountText
 * and playDrinkAnimation, which read currentCups, so that count is the state they share.
 * findViewCached memoizes view lookups by id for all of them.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report

import ads.DrinkInterstitialAd
import analytics.AnalyticsHelper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView
import com.zaldadex.workout.base.BaseActivity
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.ug_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lanredor.DrinkSettings
import app.preferences.WaterRecordSetRecord
import app.lanredor.DrinkUnitHelper
import app.report.ui.DrinkWaterCompleteRunnable
import app.report.ui.WaterReminderCheckListener
import app.utils.DrinkReminderMode

class DrinkWaterActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Today's cup count. It starts at 0, is replaced by the stored count once the query in
     * initData returns, and then grows by one per done tap.
     */
    private var currentCups = DEFAULT_VALUE
    /**
     * Index into DrinkUnitHelper's ml and oz tables, read by saveWaterRecord to size each new
     * record.
     */
    private var selectedIndex = DEFAULT_VALUE
    private var fromSource = DEFAULT_VALUE

    override fun getLayoutId(): Int {
        return R.layout.activity_drink_water
    }

    override fun initData() {
        DrinkInterstitialAd.getInstance().preload(this)

        // An extra of 1 hides the history link; a missing extra reads as 0 and shows it.
        fromSource = intent.getIntExtra("from", DEFAULT_VALUE)
        selectedIndex = DrinkSettings.getCupIndex()

        if (fromSource == 1) {
            findViewCached<AppCompatTextView>(R.id.tv_history)!!.visibility = View.GONE
        } else {
            findViewCached<AppCompatTextView>(R.id.tv_history)!!.visibility = View.VISIBLE
        }

        // Saves first, then bumps the count, so the text and animation show the new total; at 7 of
        // 8 a tap shows 8/8 and the animation listener then sees the target reached.
        findViewCached<TextView>(R.id.tv_done)!!.setOnClickListener {
            saveWaterRecord(this)
            currentCups++
            updateCountText(this, currentCups, DrinkSettings.get(this).getDailyTarget())
            playDrinkAnimation(this)
        }
        findViewCached<AppCompatTextView>(R.id.tv_history)!!.setOnClickListener {
            startActivity(Intent(this, DrinkHistoryActivity::class.java))
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                // If the query throws, the catch leaves currentCups unchanged and this path shows
                // neither the count text nor the animation.
                currentCups = WaterRecordSetRecord.shared.query(this@DrinkWaterActivity)

                DrinkSettings.get(this@DrinkWaterActivity).let {
                    val water = it.getDailyTarget()
                    updateCountText(this@DrinkWaterActivity, currentCups, water)
                    playDrinkAnimation(this@DrinkWaterActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // One of fourteen tips, picked at random each time initData runs.
        findViewCached<AppCompatTextView>(R.id.tv_info)!!.text = getString(
            listOf(
                R.string.drink_water_1,
                R.string.drink_water_2,
                R.string.drink_water_3,
                R.string.drink_water_4,
                R.string.drink_water_5,
                R.string.drink_water_6,
                R.string.drink_water_7,
                R.string.drink_water_8,
                R.string.drink_water_9,
                R.string.drink_water_10,
                R.string.drink_water_11,
                R.string.drink_water_12,
                R.string.drink_water_13,
                R.string.drink_water_14
            ).random()
        )
        findViewCached<TextView>(R.id.tv_sub_title)!!.text =
            getString(
                R.string.water_target_tip,
                getString(R.string.x_cups, "8") + " (≈2000 ml)"
            )
    }

    override fun initViews() {
        val layoutParams = findViewCached<ImageView>(R.id.iv_finish)!!.layoutParams as ConstraintLayout.LayoutParams
        // The dimension value divided by 100 becomes the image's fraction of the parent width, and
        // the same is done for the animation view below.
        layoutParams.matchConstraintPercentWidth = resources.getDimension(R.dimen.dp_42) / 100
        val layoutParams1 = findViewCached<DrinkWaterAnimView>(R.id.drink_anim)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.matchConstraintPercentWidth = resources.getDimension(R.dimen.dp_36) / 100
        
        // Keep both images no wider than 400dp
        val animMaxWidth = ug_2.k(this, 400f)
        val screenWidth = ug_2.n(this)
        val finishImageWidth = screenWidth * layoutParams.matchConstraintPercentWidth
        val animImageWidth = screenWidth * layoutParams1.matchConstraintPercentWidth
        
        // With screenWidth 1080 and a fraction of 0.42, the width 453.6 exceeds an animMaxWidth of
        // 400, so the fraction becomes 400/1080 ≈ 0.37.
        if (finishImageWidth > animMaxWidth) {
            layoutParams.matchConstraintPercentWidth = (animMaxWidth * 1f / screenWidth)
        }
        if (animImageWidth > animMaxWidth) {
            layoutParams1.matchConstraintPercentWidth = (animMaxWidth * 1f / screenWidth)
        }

        // Mode 0 means reminders are off, and any other value shows the switch as on.
        val mode = DrinkReminderMode()
        mode.value = DrinkSettings.getReminderMode()
        findViewCached<SwitchCompat>(R.id.switch_water_notification)!!.isChecked = mode.value != 0
        // The listener gets the same mode object whose value set the switch's starting state.
        findViewCached<SwitchCompat>(R.id.switch_water_notification)!!.setOnCheckedChangeListener(
            WaterReminderCheckListener(mode, this)
        )
    }

    override fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StatusBarUtils.moveToolbarBelowStatusBar(toolbar)
        StatusBarUtils.setTransparentStatusBar(this, false)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Detaches the animation view's listener and logs the finish event before the normal finish;
     * the toolbar's back arrow also ends up here.
     */
    override fun finish() {
        findViewCached<DrinkWaterAnimView>(R.id.drink_anim)?.animListener = null
        AnalyticsHelper.getInstance().logEvent("daily_drink_finish")
        super.finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Stores one record sized by the selected cup: unit 0 records an ml amount, any other unit
         * an oz amount. The reminder is then refreshed.
         */
        private fun saveWaterRecord(activity: DrinkWaterActivity) {
            when (DrinkSettings.getUnit()) {
                0 -> WaterRecordSetRecord.shared.insert(activity, 0, DrinkUnitHelper.mlValues[activity.selectedIndex])
                else -> WaterRecordSetRecord.shared.insert(activity, 1, DrinkUnitHelper.ozValues[activity.selectedIndex])
            }

            DrinkSettings.get(activity).getReminder().refresh()
        }

        /**
         * The plural string is used only for more than one cup, so 0 and 1 both use the singular.
         * The count/target pair, such as 3/8, is wrapped in a blue font tag and parsed as HTML.
         */
        private fun updateCountText(activity: DrinkWaterActivity, cups: Int, water: Int) {
            val color = "#0077FF"
            val text = if (cups > 1) {
                activity.getString(R.string.x_cups_today, "<font color='$color'>$cups/$water</font>")
            } else {
                activity.getString(R.string.x_cup_today, "<font color='$color'>$cups/$water</font>")
            }
            activity.findViewCached<TextView>(R.id.tv_title)!!.text =
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        private fun playDrinkAnimation(activity: DrinkWaterActivity) {
            val target = DrinkSettings.get(activity).getDailyTarget()
            val view = activity.findViewCached<DrinkWaterAnimView>(R.id.drink_anim)!!
            // The count is captured now, while the listener reads the live count when called. The
            // listener becomes true once currentCups reaches the target, and then shows the finish.
            val cups = activity.currentCups
            val listener = {
                val reached = activity.currentCups >= target
                if (reached) {
                    DrinkWaterCompleteRunnable(activity).run()
                }
                reached
            }
            // Start the animation on the main thread after 100 ms
            Handler(Looper.getMainLooper()).postDelayed({
                view.startAnim(cups, target, listener)
            }, 100)
        }
    }

    /**
     * Only non-null lookups are cached, so a missing id is searched again on every call. The cast
     * to T is unchecked, so asking for the wrong view type fails where the result is used.
     */
    fun <T : View> findViewCached(id: Int): T? {
        val view = viewCache[id]
        return if (view != null) {
            @Suppress("UNCHECKED_CAST")
            view as T?
        } else {
            val v = findViewById<T>(id)
            if (v != null) {
                viewCache[id] = v
            }
            v
        }
    }
}

/*
 * Runs the daily water goal screen, where showing the view adds one cup once today's count has
 * been read. onViewCreated sets up the toolbar and launches a main-thread coroutine. That
 * coroutine counts today's cups into cupsDrunk, draws the wave, the percentage and the total, then
 * calls animateWaterProgress. animateWaterProgress increments cupsDrunk, animates from the old
 * percentage to the new one, stores the drink record and refreshes the reminder; when the
 * animation ends it posts a delayed task on handler. job is created in onCreateView and cancelled
 * in onDestroyView, so coroutines live only as long as the view, and onPause drops any handler
 * task still pending.
 */
package app.brivalix

import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.lanredor.views.WaveLoadingView
import com.google.android.gms.internal.ads.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listener.ButtonClickListener as ActionClickListener2
import app.listener.ViewClickListener
import support.BaseFragment
import app.me.DelayedTask as ObjectResultRunnable
import app.lanredor.DrinkSettings
import lanredor.DrinkSettingsCalc
import app.preferences.LanreDorPrefs.INSTANCE as DrinkPrefs
import app.preferences.WaterRecordSetRecord.shared as WaterRecordSetRecord
import kotlin.coroutines.CoroutineContext

class WaterTrackerGoalFragment : BaseFragment(), CoroutineScope{

    /**
     * Created in onCreateView; coroutineContext reads it, so launching before then fails on the
     * unset lateinit, and cancelling it in onDestroyView ends every coroutine of that view.
     */
    lateinit var job: Job

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Holds views found in the current layout and is cleared in onDestroyView, so a new view never
     * returns old entries.
     */
    private val viewCache = mutableMapOf<Int, View>()

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DrinkSettings.get(_mActivity)
        themeIndex = DrinkPrefs.getCupIndex()
        // 今天摄入的有效杯数
        launch {
            // Dispatchers.Main posts this block, so the toolbar setup written after launch runs
            // first; cupsDrunk is assigned even when the check below then stops.
            cupsDrunk = WaterRecordSetRecord.countToday(_mActivity)
            // The fragment may be detached or its view gone when the count comes back, so it stops
            // without touching views.
            if (!isAdded || this@WaterTrackerGoalFragment.view == null) {
                return@launch
            }
            val level = DrinkSettings.get(_mActivity).drinkConfig.getDrinkTarget()
            // A target of 0 counts as met with no cups at all. With a target of 8 and 8 cups,
            // completed is true, and the wave shows 98 instead of the computed percentage.
            val completed = cupsDrunk >= level
            val totalPercent = DrinkSettingsCalc.percent(cupsDrunk, level).toInt()
            if (completed) {
                (findCachedViewById(R.id.wp_drink_progress_icon) as ImageView).setImageResource(R.drawable.wt_drink_progress_completed)
                (findCachedViewById(R.id.waveLoadingView) as WaveLoadingView).setProgress(98, null)
            } else {
                (findCachedViewById(R.id.wp_drink_progress_icon) as ImageView).setImageResource(R.drawable.wt_drink_progress_icon_normal)
                (findCachedViewById(R.id.waveLoadingView) as WaveLoadingView).setProgress(totalPercent, null)
                (findCachedViewById(R.id.waveLoadingView) as WaveLoadingView).animatorSet?.pause()
            }
            (findCachedViewById(R.id.circle_current_process) as TextView).text = totalPercent.toString() + "%"
            // The total reads as the cup count, a slash, and the x_cups text formatted with the
            // target, for example 3 followed by / and that string for 8.
            val theCloneS = getString(R.string.x_cups, level.toString())
            (findCachedViewById(R.id.circle_process_total) as TextView).text = cupsDrunk.toString() + "/" + theCloneS
            if (!isAdded) {
                return@launch
            }
            (findCachedViewById(R.id.wp_drink_unlock_btn) as LinearLayout).visibility = View.INVISIBLE
            var fromSource = ""
            // fromSource stays empty when there are no arguments or no extra_from value, and
            // drink_click is logged either way.
            if (arguments != null) {
                fromSource = requireArguments().getString("extra_from") ?: ""
            }
            Analytics.logEvent(_mActivity, "drink_click", fromSource)
            // Reached once per count that finishes while the fragment is added, adding this
            // visit's cup.
            animateWaterProgress()
        }

        val statusBarHeight = StatusBarUtils.getStatusBarHeight(_mActivity)
        val toolbar = findCachedViewById(R.id.unlock_toolbar) as Toolbar
        toolbar.post {
            // keep the toolbar below the status bar
            val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarHeight
            toolbar.layoutParams = layoutParams
        }
        toolbar.title = resources.getString(R.string.wt_goal_Title)
        toolbar.background.alpha = 0
        toolbar.setTitleTextColor(resources.getColor(R.color.wp_drink_title_text_color))
        (_mActivity as AppCompatActivity).setSupportActionBar(toolbar)
        setHasOptionsMenu(true)
        toolbar.setNavigationOnClickListener(ActionClickListener2(this, 4))
        val actionBar = _mActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        (findCachedViewById(R.id.wp_drink_unlock_btn) as LinearLayout).setOnClickListener(ViewClickListener(this, 1))

    }

    var themeIndex = 0
    /**
     * Starts at 0 and is replaced by today's count before animateWaterProgress adds to it.
     */
    var cupsDrunk = DEFAULT_VALUE

    // Looks a view of the layout up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    /**
     * Adds one cup and shows it. The wave is set to its final level at once, while a ValueAnimator
     * runs from the old percentage to the new one and passes each value to
     * ProgressAnimatorListener. Nothing happens, not even the record, when the fragment is not
     * added.
     */
    fun animateWaterProgress() {
        if (!isAdded) {
            return
        }
        val capacityUnit = DrinkPrefs.getCapacityUnit()
        val level = DrinkSettings.get(_mActivity).drinkConfig.getDrinkTarget()
        // 本次饮水前今天已喝的杯数
        val progressBeforeDrink = cupsDrunk
        // 本次饮水前的进度百分比
        val percentBeforeDrink = DrinkSettingsCalc.percent(progressBeforeDrink, level).toInt()
        // Incremented before the after-values are computed, so they include this cup; with a
        // target of 8 and 7 counted, it becomes 8 and completed turns true.
        cupsDrunk++
        val percentAfterDrink = DrinkSettingsCalc.percent(cupsDrunk, level).toInt()
        val completed = cupsDrunk >= level

        val waveLoadingView = findCachedViewById(R.id.waveLoadingView) as WaveLoadingView

        if (completed) {
            waveLoadingView.setProgress(98, false)
        } else {
            waveLoadingView.setProgress(percentAfterDrink, false)
            // Below the target, the wave's own animatorSet is cancelled and dropped so that it
            // stops under the new progress.
            waveLoadingView.animatorSet?.run {
                cancel()
                waveLoadingView.animatorSet = null
            }
        }

        val animator = ValueAnimator.ofInt(percentBeforeDrink, percentAfterDrink)
        animator.duration = 900L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(ProgressAnimatorListener(this))
        animator.addListener(object : AnimatorListenerAdapter() {
            public override fun onAnimationEnd(animation: Animator) {
                if (!isAdded) {
                    return
                }
                // Reads cupsDrunk when the animation ends, not the value captured at its start.
                if (cupsDrunk >= level) {
                    (findCachedViewById(R.id.wp_drink_progress_icon) as ImageView).setImageResource(R.drawable.wt_drink_progress_completed)
                } else {
                    (findCachedViewById(R.id.wp_drink_progress_icon) as ImageView).setImageResource(R.drawable.wt_drink_progress_icon_normal)
                }
                // Posted on handler, so onPause can drop it if it has not yet run.
                handler.postDelayed(ObjectResultRunnable(this@WaterTrackerGoalFragment, 1), 500)
            }
        })
        animator.startDelay = 100
        animator.start()

        // themeIndex is the picked cup (getCupIndex) at view creation, an index into both levelsA
        // and levelsB. The record is stored right away, not when the animation ends.
        if (capacityUnit == 0) {
            WaterRecordSetRecord.insert(requireActivity(), 0, DrinkSettingsCalc.levelsA[themeIndex])
        } else {
            WaterRecordSetRecord.insert(requireActivity(), 1, DrinkSettingsCalc.levelsB[themeIndex])
        }
        DrinkSettings.get(_mActivity).getReminder().refresh()
        val theCloneS = getString(R.string.x_cups, level.toString())
        (findCachedViewById(R.id.circle_process_total) as TextView).text = cupsDrunk.toString() + "/" + theCloneS
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment; the task
     * posted at the end of the animation and the removal in onPause both go through it.
     */
    val handler = Handler()
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Each time this runs, it cancels the notification with id 100 through the reminder's
        // context.
        super.onActivityCreated(savedInstanceState)
        (DrinkSettings.get(_mActivity).getReminder().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(100)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Made here, before onViewCreated launches on it; each new view gets a fresh Job because
        // the old one is cancelled in onDestroyView.
        job = Job()
        return inflater.inflate(R.layout.wt_fragment_drink_unlock, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the coroutines started for this view before the cache is emptied.
        job.cancel()
        viewCache.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wt_menu_drink_unlock, menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unlock_setting) {
            // Only unlock_setting opens BrivaLixFragment, yet true is returned for every item, so
            // each selection counts as handled.
            start(BrivaLixFragment())
        }
        return true
    }

    var isPaused = false
    public override fun onPause() {
        super.onPause()
        isPaused = true
        // Passing null removes every pending callback and message on handler, including the
        // delayed task from the end of the animation.
        handler.removeCallbacksAndMessages(null as Any?)
    }

    public override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

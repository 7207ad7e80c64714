/*
 * Drives a drink-reminder settings screen: onCreateView picks an RTL or LTR layout, then
 * onViewCreated wires click targets and the toolbar and fills every row from LanreDorPrefs through
 * the update methods. Those methods copy stored values into the fragment's fields as well as the
 * text views, so onClick can hand current unit, target, interval and time values to each popup or
 * dialog. Each popup or dialog gets its own callback object holding this fragment, and the
 * callback receives the user's choice.
 */
package app.brivalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.ActionClickListener
import app.data.access.ClickDispatcher
import app.imagetarget.TimeUtils
import app.listener.ActivityCallbacks
import app.listener.SwitchChangeListener
import app.ads.CallbackAdapter
import app.me.TtsCallbackAdapter
import app.me.UnitSetCallback
import app.popup.OptionPopup
import app.preferences.LanreDorPrefs
import app.lanredor.DrinkUnitHelper
import zalledex.armworkoutformen.armexercises.R
import support.BaseFragment
import client.PlanHelper
import com.zaldadex.workout.lanredor.dialog.ModeAlertDialog
import com.zaldadex.workout.lanredor.dialog.TimePickerAlertDialog
import com.google.android.gms.internal.ads.StatusBarUtils

class BrivaLixFragment : BaseFragment(), View.OnClickListener {

    /**
     * Stored capacity unit; UNIT_ML means millilitres and any other value is treated as fluid
     * ounces.
     */
    var unitType = 0
    /**
     * Position in the current unit's target list; it must stay within that list's range because it
     * is used as a list index.
     */
    var targetIndex = 0

    /**
     * Start and end times are cached here so the time pickers open at the stored values;
     * updateReminderTimeTexts refreshes them.
     */
    @JvmField
    var reminderStartHour: Int = 0
    @JvmField
    var reminderStartMinute: Int = 0

    @JvmField
    var reminderEndHour: Int = 0
    @JvmField
    var reminderEndMinute: Int = 0


    /**
     * Index into intervalOptions; it becomes -1 when the stored interval matches no option.
     */
    @JvmField
    var intervalIndex = 0
    /**
     * Stored interval in whole minutes, set by updateIntervalText.
     */
    var intervalMinutes = 0

    /**
     * Reminder intervals offered to the user, in minutes, 30 apart from 30 to 300.
     */
    @JvmField
    val intervalOptions = arrayOf(30, 60, 90, 120, 150, 180, 210, 240, 270, 300)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reminder switch gets its listener before isChecked is set from prefs further down,
        // so that initial assignment also passes through the listener.
        requireView().findViewById<SwitchCompat>(R.id.wp_setting_switch).apply {
            setOnCheckedChangeListener(SwitchChangeListener(this@BrivaLixFragment, 1))
        }


        requireView().findViewById<LinearLayout>(R.id.ll_drink_setting_capacity_tv)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.const_drink_setting_target)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_drink_setting_interval)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_drink_setting_reminder_start)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_drink_setting_reminder_end)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_drink_setting_reminder_mode)
            .setOnClickListener(this)
        val params = requireView().findViewById<View>(R.id.status_bar_space_view).layoutParams
        // The spacer is sized to the status bar so content below it stays clear of the status bar.
        params.height = StatusBarUtils.getStatusBarHeight(_mActivity)
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.setting_toolbar))
        // Safe to assert non-null here because setSupportActionBar was called on the line before.
        val actionBar = activity.supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Setting the background alpha to 0 makes the toolbar transparent while its title and
        // navigation stay visible.
        requireView().findViewById<Toolbar>(R.id.setting_toolbar).background.alpha = 0
        requireView().findViewById<Toolbar>(R.id.setting_toolbar).setTitle(R.string.wt_setting_title)
        requireView().findViewById<Toolbar>(R.id.setting_toolbar).setTitleTextColor(
            resources.getColor(
                R.color.wp_drink_title_text_color
            )
        )
        requireView().findViewById<Toolbar>(R.id.setting_toolbar).setNavigationOnClickListener(
            ActionClickListener(this, 2)
        )


        // These run after the views exist because each one writes into views looked up with
        // requireView().
        updateTargetUnitViews()
        updateReminderTimeTexts()
        updateReminderModeText()

        requireView().findViewById<SwitchCompat>(R.id.wp_setting_switch)
            .apply {
                this.isChecked = LanreDorPrefs.INSTANCE.isFurtherReminder
            }

        // The stored interval is in milliseconds; the options are in minutes
        intervalIndex =
            intervalOptions.indexOf(
                (LanreDorPrefs.INSTANCE.reminderInterval / 60 / 1000)
            )
        updateIntervalText()

    }

    fun updateReminderModeText() {
        // Modes 0, 1 and 2 map to off, mute and auto; any other value leaves the label's existing
        // text unchanged.
        when (LanreDorPrefs.INSTANCE.reminderMode) {
            0 -> {
                requireView().findViewById<TextView>(R.id.wt_reminder_mode_state_tv)
                    .setText(R.string.wt_reminder_mode_turn_off)
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.wt_reminder_mode_state_tv)
                    .setText(R.string.wt_reminder_mode_mute)
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.wt_reminder_mode_state_tv)
                    .setText(R.string.wt_reminder_mode_auto)
            }
        }

    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The unit popup starts at the unit read from prefs, so it reflects stored state even if
        // unitType in memory has drifted.
        if (v.id == R.id.ll_drink_setting_capacity_tv) {
            unitType = LanreDorPrefs.INSTANCE.capacityUnit
            val keyData = arrayOf(
                resources.getString(R.string.wt_unit_ml),
                resources.getString(R.string.wt_unit_fl_oz)
            )
            OptionPopup.show(
                context,
                requireView().findViewById(
                    R.id.wp_drink_setting_unit_tv
                ), keyData, unitType, ClickDispatcher(this)
            )
        } else if (v.id == R.id.const_drink_setting_target) {
            // This branch relies on unitType as last set by updateTargetUnitViews or by the unit
            // click, so labels follow that value rather than a fresh read of prefs.
            val items = if (unitType == UNIT_ML) {
                DrinkUnitHelper.mlTargets.map { "$it ${resources.getString(R.string.wt_unit_ml)}" }
                    .toTypedArray()
            } else {
                DrinkUnitHelper.flOzTargets.map { "$it ${resources.getString(R.string.wt_unit_fl_oz)}" }
                    .toTypedArray()
            }
            OptionPopup.show(
                context,
                requireView().findViewById(R.id.wp_drink_setting_target_unit_tv),
                items,
                targetIndex,
                CallbackAdapter(this)
            )
        } else if (v.id == R.id.ll_drink_setting_interval) {
            // Labels are built from the same intervalOptions that intervalIndex points into, so
            // the highlighted entry matches the stored interval.
            val options = intervalOptions.map { minutes ->
                DrinkUnitHelper.formatInterval(requireContext(), minutes)
            }.toTypedArray()
            OptionPopup.show(
                context,
                requireView().findViewById(R.id.wp_drink_setting_interval_minute_tv),
                options, intervalIndex, TtsCallbackAdapter(this)
            )
        } else if (v.id == R.id.ll_drink_setting_reminder_start) {
            // Start and end use the same picker with different callback types, which is how the
            // chosen time is routed to the matching start or end setting.
            val dialog = TimePickerAlertDialog(
                activity, reminderStartHour, reminderStartMinute,
                UnitSetCallback(this@BrivaLixFragment)
            )
            dialog.title = getString(R.string.wt_reminder_start)
            dialog.show()
        } else if (v.id == R.id.ll_drink_setting_reminder_end) {
            val dialog = TimePickerAlertDialog(
                activity, reminderEndHour, reminderEndMinute,
                ActivityCallbacks(this@BrivaLixFragment)
            )
            dialog.title = getString(R.string.wt_reminder_end)
            dialog.show()
        } else if (v.id == R.id.ll_drink_setting_reminder_mode) {
            // The mode dialog opens with no initial value; the selection reaches the fragment only
            // through onConfirmListener.
            val dialog = ModeAlertDialog(
                context,
            )
            dialog.onConfirmListener = RewardedAdManager(this@BrivaLixFragment)
            dialog.show()
        }
    }

    fun updateIntervalText() {
        // Integer division drops any partial minute; for example 5,430,000 ms becomes 90 minutes.
        intervalMinutes = LanreDorPrefs.INSTANCE.reminderInterval / 60000
        val intervalText = DrinkUnitHelper.formatInterval(requireContext(), intervalMinutes)

        requireView().findViewById<TextView>(R.id.wp_drink_setting_interval_minute_tv)
            .setText(intervalText)
    }

    /**
     * Reads unit and target index from prefs, then shows the unit name, the selected target label
     * and a recommendation tip in that unit.
     */
    fun updateTargetUnitViews() {
        unitType = LanreDorPrefs.INSTANCE.capacityUnit
        targetIndex = LanreDorPrefs.INSTANCE.drinkTargetIndex

        if (unitType == UNIT_ML) {
            requireView().findViewById<TextView>(R.id.wp_drink_setting_unit_tv)
                .setText(getString(R.string.wt_unit_ml))

            val options = DrinkUnitHelper.mlTargets.map { "$it ${resources.getString(R.string.wt_unit_ml)}" }
            // Example: with targetIndex 3 this shows the fourth mlTargets value followed by the
            // millilitre unit string; an index past the list end throws.
            requireView().findViewById<TextView>(R.id.wp_drink_setting_target_unit_tv).setText(options[targetIndex])
            // The tip always quotes 2000 of the millilitre unit, whatever target is selected.
            requireView().findViewById<TextView>(R.id.wp_drink_setting_tip_tv).setText(
                getString(R.string.wt_target_desc, "2000 ${getString(R.string.wt_unit_ml)}"))
        } else {
            requireView().findViewById<TextView>(R.id.wp_drink_setting_unit_tv)
                .setText(getString(R.string.wt_unit_fl_oz))

            val options =
                DrinkUnitHelper.flOzTargets.map { "$it ${resources.getString(R.string.wt_unit_fl_oz)}" }
            requireView().findViewById<TextView>(R.id.wp_drink_setting_target_unit_tv).setText(options[targetIndex])
            requireView().findViewById<TextView>(R.id.wp_drink_setting_tip_tv).setText(
                getString(R.string.wt_target_desc, "64 ${getString(R.string.wt_unit_fl_oz)}"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Copies start and end times from prefs into the fields that onClick passes to the pickers,
     * then shows each time formatted by PlanHelper.formatTime.
     */
    fun updateReminderTimeTexts() {
        reminderStartHour = LanreDorPrefs.INSTANCE.reminderStartHour
        reminderStartMinute = LanreDorPrefs.INSTANCE.reminderStartMinute
        requireView().findViewById<TextView>(R.id.wp_drink_reminder_start_hours_tv).setText(
            PlanHelper.formatTime(
                reminderStartHour,
                reminderStartMinute
            )
        )

        reminderEndHour = LanreDorPrefs.INSTANCE.reminderEndHour
        reminderEndMinute = LanreDorPrefs.INSTANCE.reminderEndMinute
        requireView().findViewById<TextView>(R.id.wp_drink_reminder_end_hours_tv).setText(
            PlanHelper.formatTime(
                reminderEndHour,
                reminderEndMinute
            )
        )
    }


    companion object {
        /**
         * Unit code that selects the millilitre lists and labels; it is compared against
         * capacityUnit.
         */
        const val UNIT_ML = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts must contain every view id looked up in onViewCreated and the update
        // methods, since those lookups assume each view exists.
        return if (TimeUtils.isRtl(requireContext())) {
            inflater.inflate(R.layout.wt_fragment_drink_setting_rtl, container, false)
        } else {
            inflater.inflate(R.layout.wt_fragment_drink_setting, container, false)
        }
    }

}

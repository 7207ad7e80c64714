/*
 * Binds each row of a workout result list through a multi-item quick adapter: init maps every type
 * constant to a layout, and convert fills a row according to the item's t value. Rows show workout
 * totals, the title, the next reminder, a weight entry, a BMI gauge and a three-choice feel
 * picker. Weight and height come from HealthPrefs, BMI visibility from AppPreferences and the
 * unlock flag from DailySp, so these rows reflect whatever was last stored there. Listeners are
 * built with the adapter itself plus the row's views. The public helpers saveWeight,
 * refreshWeightViews, resetFeelViews and updateBmiView can also be called from outside convert.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.exercises

import analytics.AnalyticsHelper
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import zalledex.armworkoutformen.armexercises.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.daily.data.DailySp.INSTANCE as DailySp
import com.zaldadex.workout.data.model.Workout
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.android.gms.internal.ads.DateTimeUtils
import com.cytevex.widget.bmi.BMIView
import app.fit.FitPermissionClickListener
import app.fit.GoogleFitHelper.INSTANCE as GoogleFitHelper
import googlefit.FitAuthListener
import googlefit.isFitAuthorized
import googlefit.requestAllPermission
import health.HealthDataManager
import health.HealthPrefs
import java.math.BigDecimal
import app.listener.ReplaceActionClickListener
import app.listener.SwitchClickListener
import kotlinx.coroutines.Dispatchers
import model.ResultItem as BaseFragment
import app.settings.AppPreferences.INSTANCE as AppPreferences
import reminder.ReminderHelper
import app.result.BmiVisibilityToggleListener
import app.result.FeelFirstClickListener
import app.result.FeelSecondClickListener
import app.result.FeelThirdClickListener
import app.result.ImperialClickListener
import app.result.InputDoneListener
import app.result.MetricClickListener
import app.result.ResultActionCallbacks
import app.result.ResultClickHandler
import app.result.ShowInputOnTouchListener
import app.result.WeightHeightDialogClickListener
import app.result.WorkoutCountCoroutine
import app.tts.AppUtils
import utils.formatWeight
import utils.hasNoSubName
import utils.isKgUnit
import utils.isPlanWorkout
import utils.roundToScale
import utils.toExactDouble
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

/**
 * Takes the host activity, used for Fit permission requests and for the header row's coroutine
 * scope, and the workout whose totals, day and id the rows display.
 */
class ResultAdapter(
    @JvmField
    val activity: FragmentActivity,
    dataList: List<BaseFragment>,
    val workout: Workout,
    @JvmField
    var callback: ResultActionCallbacks
) :
    BaseMultiItemQuickAdapter<BaseFragment, BaseViewHolder>(dataList) {

    @JvmField
    var isInitialized: Boolean = false

    /**
     * Index of the feel choice clicked automatically when the feel row binds: 0, 1 or 2 select the
     * first, second or third face, and any other value clicks none. Init sets it to 1.
     */
    @JvmField
    var defaultFeelIndex = 0

    /**
     * Each constant is paired with one layout, and the same constants pick the branch in convert.
     */
    init {
        addItemType(TYPE_HEADER, R.layout.layout_item_result_header)
        addItemType(TYPE_DETAIL, R.layout.layout_item_result_detail)
        addItemType(TYPE_REMIND, R.layout.layout_item_result_reminder)
        addItemType(TYPE_WEIGHT, R.layout.layout_item_result_weight)
        addItemType(TYPE_BMI, R.layout.layout_item_result_bmi)
        addItemType(TYPE_FEEL, R.layout.layout_item_result_feel)
        addItemType(TYPE_CARD_AD, R.layout.layout_item_result_card_ad)
        defaultFeelIndex = 1
    }

    /**
     * HIDE_IMPLICIT_ONLY leaves the keyboard up if the user opened it explicitly, and the given
     * view's window token decides which window is affected.
     */
    fun hideKeyboard(view: View) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Validates and stores a typed weight, refreshes the weight row, then runs the Fit permission
     * request or sync before invoking callback. Rejected input gets a toast and returns false, and
     * anything else returns true. True is returned as soon as the permission request starts, so
     * callback may run after this returns.
     */
    fun saveWeight(
        inputStr: String,
        tvKg: TextView?,
        tvLb: TextView?,
        tvEt: EditText?,
        fitTipItemView: ConstraintLayout?,
        callback: () -> Unit
    ): Boolean {
        // Only the text before the first space is parsed, so "72.5 kg" reads as 72.5, while input
        // with a leading space gives an empty first token and is rejected.
        val weights = inputStr.split(" ")
        val weightStr = weights[0]
        if (weightStr.toDoubleOrNull() == null) {
            Toast.makeText(mContext, R.string.weight_invalid, Toast.LENGTH_SHORT).show()
            return false
        }
        val weight = weightStr.toDouble().roundToScale(HealthPrefs.weightUnit)
        // Accepted range depends on the selected weight unit
        val minWeight = if (HealthPrefs.weightUnit.isKgUnit()) {
            20.0.roundToScale(1)
        } else {
            44.0
        }

        val maxWeight = if (HealthPrefs.weightUnit.isKgUnit()) {
            230.9.roundToScale(1)
        } else {
            507.9
        }

        // Bounds are inclusive and compared after rounding: in kg, 19.9 is rejected and 20.0
        // accepted, and in the other unit the limits are 44.0 to 507.9.
        if (weight !in minWeight..maxWeight) {
            Toast.makeText(mContext, R.string.weight_invalid, Toast.LENGTH_SHORT).show()
            return false
        }

        // The rounded value is recorded with the current wall-clock time before the first-weight
        // defaults below read lastInputWeightValue2.
        HealthPrefs.recordWeight(weight, System.currentTimeMillis())
        // On the first saved weight (kept in lb), the start weight is set to it and the goal to 5 kg
        // below it. For example, 80 kg gives start 176.4 and goal 165.3.
        if (!DailySp.getHasUnlockWeight2()) {
            DailySp.setHasUnlockWeight(true)
            HealthPrefs.setWeightStart(HealthPrefs.lastInputWeightValue2)
            HealthPrefs.setWeightGoal(HealthPrefs.lastInputWeightValue2 - 5.0.roundToScale(1).toFloat())
        }
        refreshWeightViews(tvKg, tvLb, tvEt)
        // Re-binds adapter position 4 so the row there is drawn again after the new weight is
        // stored.
        refreshNotifyItemChanged(4)
        // Each of the four listener branches calls callback exactly once, and only onAuthorized
        // and the no-request path sync the weight through HealthDataManager.
        if (GoogleFitHelper.shouldRequestFit(mContext, true)) {
            activity.requestAllPermission(
                object : FitAuthListener {
                    override fun onSkipped() {
                        callback()
                    }

                    override fun onAuthorized() {
                        // The Fit tip is shown only if authorization is confirmed again at this
                        // point.
                        fitTipItemView?.visibility = if (activity.isFitAuthorized()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        HealthDataManager.syncWeight(activity)
                        callback()
                    }

                    override fun onDenied() {
                        fitTipItemView?.visibility = View.GONE
                        AnalyticsHelper.getInstance().logEvent("google_fit_event")
                        callback()
                    }

                    override fun onDismissed() {
                        callback()
                    }
                }
            )
        } else {
            HealthDataManager.syncWeight(activity)
            callback()
        }
        return true
    }

    /**
     * Hides the keyboard and clears focus first so the field stops editing, then highlights one
     * unit button and fills the field with the stored weight text.
     */
    fun refreshWeightViews(
        tvKg: TextView?,
        tvLb: TextView?,
        tvEt: EditText?
    ) {
        tvEt?.let {
            hideKeyboard(it)
            it.clearFocus()
        }

        // For unit 0 the stroke drawable goes on tvLb and tvKg gets the transparent one, and any
        // other value swaps them.
        when (HealthPrefs.weightUnit) {
            0 -> {
                tvKg?.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_transparent_btn, null)
                tvLb?.background = ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.bg_select_stroke_blue_25_ripple, null
                )
            }
            else -> {
                tvKg?.background =
                    ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_select_stroke_blue_25_ripple, null)
                tvLb?.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_transparent_btn, null)
            }
        }

        // No weight entered yet: show a default weight by gender
        if (HealthPrefs.lastInputWeightValue2 == 0f) {
            // Gender value 2 gets 55.0 and any other value 75.0, formatted in the current unit.
            val weight = if (HealthPrefs.gender2 == 2) {
                55.0
            } else {
                75.0
            }
            tvEt?.setText(
                weight.formatWeight(
                    HealthPrefs.weightUnit, true
                )
            )
        } else {
            tvEt?.setText(HealthPrefs.getWeightText(true))
        }
    }

    /**
     * Puts all three feel faces into their unselected "_a" icons with gray labels, so callers can
     * then highlight exactly one.
     */
    fun resetFeelViews(
        ivF1: ImageView,
        ivF2: ImageView,
        ivF3: ImageView,
        tvF1: TextView,
        tvF2: TextView,
        tvF3: TextView
    ) {
        ivF1.setImageResource(R.drawable.icon_exefin_feel01_a)
        ivF2.setImageResource(R.drawable.icon_exefin_feel02_a)
        ivF3.setImageResource(R.drawable.icon_exefin_feel03_a)
        tvF1.setTextColor(mContext.resources.getColor(R.color.gray_888))
        tvF2.setTextColor(mContext.resources.getColor(R.color.gray_888))
        tvF3.setTextColor(mContext.resources.getColor(R.color.gray_888))
    }

    /**
     * The weight (kept in lb) is taken in kg and the height divided by 100 before squaring. For
     * example, 154.3 lb and 175 give 70 / (1.75 * 1.75) ≈ 22.9. When height is 0 or below, or
     * bmiView is null, the value is left unchanged, but visibility is still applied.
     */
    fun updateBmiView(bmiView: BMIView?, tvBmi: TextView?) {
        val h = HealthPrefs.lastInputHeightValue2
        if (h > 0 && bmiView != null) {
            val weight = HealthPrefs.lastInputWeightValue2.toExactDouble()
            val height = h / 100
            val bmi = (weight / (height * height)).toFloat()
            bmiView.setBMIValue(bmi)
        }
        // The label names the action the toggle will take: it reads hide while the gauge is
        // visible and show otherwise.
        if (AppPreferences.isShowResultBMI) {
            tvBmi?.text = mContext.getString(R.string.hide)
            bmiView?.visibility = View.VISIBLE
        } else {
            tvBmi?.text = mContext.getString(R.string.show)
            bmiView?.visibility = View.GONE
        }
    }

    /**
     * The binding is chosen by the item's t; each branch finds its views by id and wires listeners
     * that receive this adapter.
     */
    override fun convert(holder: BaseViewHolder, o: BaseFragment) {
        workout ?: return
        o ?: return
        when (o.t) {
            TYPE_DETAIL -> {
                holder.setText(R.id.tv_exercise_value, "" + workout.ROW_TOTAL_EXERCISE)
                val calories = workout.calories
                var calorieDouble = 0.0
                try {
                    // Rounds to one decimal with rounding mode 6, half-even, so 12.25 becomes 12.2
                    // and 12.75 becomes 12.8. If building or scaling the BigDecimal throws, the
                    // row shows 0.0.
                    val b = BigDecimal(calories).setScale(1, 6)
                    calorieDouble = b.toDouble()
                } catch (e: Exception) {
                }
                holder.setText(R.id.tv_calories_value, "" + calorieDouble)
                // ROW_DURING is treated as milliseconds and truncated to whole seconds, so 125000
                // becomes 125 before formatting.
                holder.setText(
                    R.id.tv_time_value,
                    DateTimeUtils.formatMinutesSeconds((workout.ROW_DURING.toLong() / 1000).toInt())
                )
                holder.setOnClickListener(
                    R.id.view_share_btn,
                    ResultClickHandler(this, 0)
                )
                holder.setOnClickListener(R.id.view_finish_btn, SwitchClickListener(this, 2))
            }
            TYPE_HEADER -> {
                val ivWorkoutCover = holder.getView<ImageView>(R.id.iv_cover)
                // Cover height scales with screen width: a 1080 px wide screen gives 0.8 * 1080 /
                // 1.09 ≈ 792.7, truncated to 792 px.
                val coverHeight = (0.8 * mContext.resources.displayMetrics.widthPixels / 1.09).toInt()
                ivWorkoutCover.layoutParams.height = coverHeight
                val tvWorkoutSubName = holder.getView<TextView>(R.id.tv_workout_sub_name)
                // The sub-name is hidden only for plan workouts that have no sub-name, and every
                // other workout shows it.
                if(workout.workoutId.isPlanWorkout() && workout.workoutId.hasNoSubName()) {
                    tvWorkoutSubName.visibility = View.GONE
                } else {
                    tvWorkoutSubName.visibility = View.VISIBLE
                }
                if (workout.workoutId.isPlanWorkout()) {
                    // ROW_DAY is zero-based, so day 0 is shown as day 1, joined to the plan name
                    // with a middle dot.
                    val dayName =
                        mContext.getString(R.string.day_index, (workout.ROW_DAY + 1).toString())
                    val fullName =
                        dayName + " " + '\u00b7' + " " + WorkoutScreenHelper.INSTANCE.getPlanName(mContext, workout.workoutId)
                    holder.setText(R.id.tv_workout_name, fullName)
                } else {
                    // Non-plan workouts do not set the title here. Instead, a
                    // WorkoutCountCoroutine is launched on Dispatchers.IO in the scope AppUtils
                    // returns for the activity, and it is given the sub-name view and the holder.
                    AppUtils.getLifecycleScope(activity).launch(
                        Dispatchers.IO,
                        CoroutineStart.DEFAULT,
                        WorkoutCountCoroutine(this, tvWorkoutSubName, holder, null)
                    )
                }
            }
            TYPE_REMIND -> {
                try {
                    // Shows the first reminder's time and adds "..." when more than one exists,
                    // and with none the text is empty. Any exception is only printed, and the
                    // row's click listener is still attached below.
                    val nowData = ReminderHelper.getReminders(true)
                    val item =
                        if (nowData.isEmpty()) null else nowData.first()
                    val time = item?.getHMTime(false) ?: ""
                    val more = if (ReminderHelper.getReminders(true).size > 1) "..." else ""
                    holder.setText(
                        R.id.tv_time,
                        "$time$more"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.setOnClickListener(R.id.ly_item_reminder, ReplaceActionClickListener(this,1))
            }
            TYPE_WEIGHT -> {
                val etWeight = holder.getView<EditText>(R.id.et_weight)
                val tvKg = holder.getView<TextView>(R.id.tv_kg)
                val tvLb = holder.getView<TextView>(R.id.tv_lb)
                val fitTipItemView = holder.getView<ConstraintLayout>(R.id.result_fit_tip)
                // Views are refreshed before listeners are attached, so the field shows the stored
                // or default weight on every bind.
                refreshWeightViews(tvKg, tvLb, etWeight)
                etWeight.setOnTouchListener(
                    ShowInputOnTouchListener(this, etWeight)
                )
                etWeight.setOnEditorActionListener(
                    InputDoneListener(
                        this,
                        tvKg,
                        tvLb,
                        etWeight,
                        fitTipItemView,
                    )
                )
                tvKg.setOnClickListener(
                    MetricClickListener(this, tvKg, tvLb, etWeight,)
                )
                tvLb.setOnClickListener(
                    ImperialClickListener(this, tvKg, tvLb, etWeight)
                )

                // The Fit tip is visible only while Fit is authorized, and clicks on it go to
                // FitPermissionClickListener with the activity.
                fitTipItemView.visibility =
                    if (activity.isFitAuthorized()) View.VISIBLE else View.GONE
                fitTipItemView.setOnClickListener(
                    FitPermissionClickListener(activity, fitTipItemView)
                )
            }
            TYPE_BMI -> {
                val bmiView = holder.getView<BMIView>(R.id.bmiView)
                val tvHeightEdit = holder.getView<TextView>(R.id.tvEditHeight)
                val tvHide = holder.getView<TextView>(R.id.tvHide)
                // Applies the stored BMI value and visibility before attaching the height-edit and
                // show/hide listeners, which get the same gauge and label.
                updateBmiView(bmiView, tvHide)
                tvHeightEdit.setOnClickListener(
                    WeightHeightDialogClickListener(this, bmiView, tvHide)
                )
                tvHide.setOnClickListener(
                    BmiVisibilityToggleListener(this, bmiView, tvHide)
                )
            }
            TYPE_FEEL -> {
                val ivF1 = holder.getView<ImageView>(R.id.iv_feel_1)
                val ivF2 = holder.getView<ImageView>(R.id.iv_feel_2)
                val ivF3 = holder.getView<ImageView>(R.id.iv_feel_3)
                val tvF1 = holder.getView<TextView>(R.id.tv_feel_1)
                val tvF2 = holder.getView<TextView>(R.id.tv_feel_2)
                val tvF3 = holder.getView<TextView>(R.id.tv_feel_3)

                // Starts from all-unselected, then marks the second face as selected with its "_b"
                // icon and white label before the default click below.
                resetFeelViews(ivF1, ivF2, ivF3, tvF1, tvF2, tvF3)
                ivF2.setImageResource(R.drawable.icon_exefin_feel02_b)
                tvF2.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))

                ivF1.setOnClickListener(
                    FeelFirstClickListener(this, ivF1, ivF2, ivF3, tvF1, tvF2, tvF3)
                )

                ivF2.setOnClickListener(
                    FeelSecondClickListener(
                        this,
                        ivF1,
                        ivF2,
                        ivF3,
                        tvF1,
                        tvF2,
                        tvF3
                    )
                )

                ivF3.setOnClickListener(
                    FeelThirdClickListener(
                        this,
                        ivF1,
                        ivF2,
                        ivF3,
                        tvF1,
                        tvF2,
                        tvF3
                    )
                )
                // callOnClick runs the listener attached above, so the default choice goes through
                // the same path as a user tap. For example, defaultFeelIndex 1, set in init,
                // clicks the second face.
                when (defaultFeelIndex) {
                    0 -> {
                        ivF1.callOnClick()
                    }
                    1 -> {
                        ivF2.callOnClick()
                    }
                    2 -> {
                        ivF3.callOnClick()
                    }
                }
            }
        }
    }

    /**
     * Values of the t field on each result item; each number picks both a layout in init and the
     * matching branch in convert.
     */
    companion object {
        private const val TYPE_DETAIL = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_REMIND = 2
        private const val TYPE_WEIGHT = 3
        private const val TYPE_BMI = 4
        private const val TYPE_FEEL = 5
        private const val TYPE_CARD_AD = 6
    }

}

/*
 * Handles a click by hiding the keyboard for whichever of the two inputs holds focus and then
 * validating and applying the typed weight and height through MeasureInputs. Only when both pass
 * does it build a second dialog for gender and birthday. That dialog is kept in
 * StepGoalState.dialog, and its pending gender and birthday start from HealthPrefs. One callback
 * that dismisses the dialog is shared by the previous, save and cancel buttons. The date picker
 * takes its year bounds from StepGoalState.dateRange and its first date from the saved birthday,
 * or 1 January 1990 when none is stored.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import zalledex.armworkoutformen.armexercises.R
import app.ui.picker.WeightGoalBackClickListener
import app.ui.picker.WeightGoalStepClickListener
import app.ui.picker.WeightRecordClickListener
import com.cytevex.widget.picker.CalendarPickerView
import health.HealthPrefs
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 点击监听处理类（校验输入后弹出性别与生日对话框）
 */
class GenderBirthDialogClickListener(
    val weightEditText: EditText,
    val context: Context,
    val heightEditText: EditText,
    val kgTextView: TextView,
    val lbTextView: TextView,
    val heightInEditText: EditText,
    val cmTextView: TextView,
    val inTextView: TextView,
    val feetDotTextView: TextView,
    val inDotTextView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 隐藏键盘
        if (weightEditText.hasFocus()) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                weightEditText.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
            // Focus is dropped after the keyboard is hidden; weight is checked first, so at most
            // one field is handled per click.
            weightEditText.clearFocus()
        } else if (heightEditText.hasFocus()) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                heightEditText.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
            heightEditText.clearFocus()
        }

        // 校验并应用输入的体重和身高
        val isWeightOK = MeasureInputs.applyWeightInput(
            context,
            weightEditText.text.toString(),
            kgTextView,
            lbTextView,
            weightEditText
        )

        // Height is validated even when weight already failed, because both results are combined
        // only afterward; the last flag is true only when HealthPrefs.heightUnit equals 3.
        val isHeightOK = MeasureInputs.applyHeightInput(
            context,
            heightEditText.text.toString(),
            heightInEditText.text.toString(),
            cmTextView,
            inTextView,
            heightEditText,
            heightInEditText,
            feetDotTextView,
            inDotTextView,
            HealthPrefs.heightUnit == 3
        )

        if (isWeightOK && isHeightOK) {
            // 创建回调实例
            val callback = object : StepGoalState.BooleanCallback {
                // The reported Boolean is ignored, and whatever dialog StepGoalState currently
                // holds is dismissed.
                override fun onResult(value: Boolean) {
                    // 关闭dialog
                    StepGoalState.dialog?.dismiss()
                }
            }

            // 2.再加一个对话框
            val builder = AlertDialog.Builder(context)
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.dialog_result_gender_birth, null)
            builder.setView(dialogView)
            // The dialog is kept in shared state so the callback above can reach it; each
            // successful click overwrites the reference with a new dialog.
            StepGoalState.dialog = builder.create()
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            StepGoalState.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // 性别默认值
            StepGoalState.pendingIntValue = HealthPrefs.gender2
            // 生日默认值
            StepGoalState.pendingLongValue = HealthPrefs.birthday2

            // With !!, a layout lacking these views fails right away with a NullPointerException.
            val maleTv = dialogView.findViewById<TextView>(R.id.tv_male)!!
            val femaleTv = dialogView.findViewById<TextView>(R.id.tv_female)!!

            // 初始化 UI 状态
            StepGoalState.SelectionHelper.updateGenderButtons(context, maleTv, femaleTv)

            maleTv.setOnClickListener(MaleClickListener(context, maleTv, femaleTv))

            femaleTv.setOnClickListener(FemaleClickListener(context, maleTv, femaleTv))

            val datePickerView = dialogView.findViewById<CalendarPickerView>(R.id.calendarPickerView)!!
            val minMaxDate = StepGoalState.dateRange

            // dateRange is used as a range of years, with first as the picker's start year and
            // last as its end year.
            datePickerView.setYearStart(minMaxDate.first)
            datePickerView.setYearEnd(minMaxDate.last)

            var currentDate = HealthPrefs.birthday2
            // A stored birthday of 0 counts as unset. GregorianCalendar months are zero-based, so
            // month 0 is January, while selectDate takes 1 for January.
            if (currentDate == 0L) {
                val now = GregorianCalendar(1990, 0, 1)

                StepGoalState.selectedDateMillis = now.timeInMillis
                datePickerView.selectDate(1990, 1, 1)
            } else {
                val now = Calendar.getInstance()
                now.timeInMillis = currentDate

                StepGoalState.selectedDateMillis = currentDate
                // Only an upper clamp is applied: a 2030 birth year with a range ending in 2010 is
                // shown as 2010 with its month and day, and years below the start are passed
                // unchanged.
                val yearStart =
                    if (now[Calendar.YEAR] <= minMaxDate.last) now[Calendar.YEAR] else minMaxDate.last
                // Calendar.MONTH is zero-based, hence +1. If selectDate throws, the picker shows
                // today's date while selectedDateMillis keeps the stored birthday.
                try {
                    datePickerView.selectDate(
                        yearStart,
                        now[Calendar.MONTH] + 1,
                        now[Calendar.DAY_OF_MONTH]
                    )
                } catch (e: Exception) {
                    val calendar = Calendar.getInstance() //当前日期
                    datePickerView.selectDate(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH] + 1,
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                    e.printStackTrace()
                }
            }

            // The listener is set after the initial selectDate calls, so those first selections
            // are not passed to it.
            datePickerView.setOnDateChangedListener(DateSelectListener())

            val prevButton = dialogView.findViewById<TextView>(R.id.tv_previous)!!
            val continueButton =
                dialogView.findViewById<TextView>(R.id.tv_save)!!
            val cancelButton =
                dialogView.findViewById<TextView>(R.id.tv_cancel)!!

            // All three buttons share the one callback, so whenever their listeners invoke it,
            // this dialog is dismissed.
            prevButton.setOnClickListener(WeightGoalStepClickListener(callback, 2))
            continueButton.setOnClickListener(WeightGoalBackClickListener(callback, 2))
            cancelButton.setOnClickListener(WeightRecordClickListener(callback, 2))

            StepGoalState.dialog?.show()
        }
    }
}

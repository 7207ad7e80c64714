/*
 * Validates height and weight text typed into a measurement dialog, converts it with UnitConverter
 * using the unit codes held in HealthPrefs, saves the result there, and then redraws the input
 * fields from the saved values. applyHeightInput and applyWeightInput return false after showing a
 * toast on bad or out-of-range input, and call refreshHeightViews or refreshWeightViews only on
 * success. Everything sits in the companion, so callers pass the views in on each call, and state
 * that lasts between calls is kept in HealthPrefs and DailySp.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.daily.data.DailySp
import health.HealthPrefs
import permission.guide.UnitConverter

class MeasureInputs {

    companion object InputHandler {
        /** 弹框引用 */
        @JvmField
        var dialog: AlertDialog? = null

        @JvmField
        var lastHeight: Float? = null

        @JvmField
        var lastWeight: Float? = null

        @JvmField
        var lastHeightUnit: Int? = null

        @JvmField
        var lastWeightUnit: Int? = null

        fun applyHeightInput(
            context: Context,
            s: String,
            close: String,
            heightEt: TextView,
            weightEt: TextView,
            heightEtFeet: EditText,
            heightEtProduct: EditText,
            unitCM: TextView,
            unitFoot: TextView,
            isFirst: Boolean,
        ): Boolean {
            // The bounds for the converted height depend on isMetricHeight. When the unit is not
            // metric, they come from heightToCm with unit code 3. Otherwise the fixed values 30.0
            // and 271.9 are used. The check below is inclusive at both ends.
            val minValue = if (!UnitConverter.isMetricHeight(HealthPrefs.heightUnit)) UnitConverter.heightToCm(12.0, 3) else 30.0
            val maxValue = if (!UnitConverter.isMetricHeight(HealthPrefs.heightUnit)) UnitConverter.heightToCm(107.0, 3) else 271.9

            // With isFirst set, s and close must both parse as whole numbers before they go to
            // feetInchToCm. So "5" and "9" pass, but "5.5" or an empty string shows the toast.
            val value: Double = if (isFirst) {
                if (s.toIntOrNull() == null || close.toIntOrNull() == null) {
                    Toast.makeText(context, R.string.height_invalid, Toast.LENGTH_SHORT).show()
                    return false
                }
                val h1 = s.toInt()
                val h2 = close.toInt()
                UnitConverter.feetInchToCm(h1, h2)
            } else {
                // Only the text before the first space is parsed, so "175 cm" gives 175.0 before
                // heightToCm converts it with the current unit. An empty s splits into one empty
                // part and fails the parse.
                val initialInput = s.split(" ")[0]
                if (initialInput.toDoubleOrNull() != null) {
                    val h = initialInput.toDouble()
                    UnitConverter.heightToCm(h, HealthPrefs.heightUnit)
                } else {
                    Toast.makeText(context, R.string.height_invalid, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            if (!(minValue <= value && value <= maxValue)) {
                Toast.makeText(context, R.string.height_invalid, Toast.LENGTH_SHORT).show()
                return false
            }

            // The value is stored only after it passes the range check, and before
            // refreshHeightViews fills the fields from HealthPrefs.
            HealthPrefs.setLastInputHeightValue(value.toFloat())
            refreshHeightViews(context, heightEt, weightEt, heightEtFeet, heightEtProduct, unitCM, unitFoot)
            return true
        }

        fun applyWeightInput(
            context: Context,
            s: String,
            heightEt: TextView,
            weightEt: TextView,
            weightInput: EditText
        ): Boolean {
            // Height and weight parse the same way: "70 kg" gives 70.0, which weightToKg converts
            // with HealthPrefs.weightUnit before the inclusive min/max check.
            val parts = s.split(" ").toTypedArray()
            val trimmedInput = parts[0]
            if (trimmedInput.toDoubleOrNull() == null) {
                Toast.makeText(context, R.string.weight_invalid, Toast.LENGTH_SHORT).show()
                return false
            }
            val weight = trimmedInput.toDouble()
            val value = UnitConverter.weightToKg(weight, HealthPrefs.weightUnit)
            // In the metric case the bounds are 20.0 and 230.9 converted with unit code 1.
            // Otherwise 44.0 and 507.9 are used directly.
            val min = if (UnitConverter.isMetricWeight(HealthPrefs.weightUnit)) UnitConverter.weightToKg(20.0, 1) else 44.0
            val max = if (UnitConverter.isMetricWeight(HealthPrefs.weightUnit)) UnitConverter.weightToKg(230.9, 1) else 507.9
            if (!(min <= value && value <= max)) {
                Toast.makeText(context, R.string.weight_invalid, Toast.LENGTH_SHORT).show()
                return false
            }
            HealthPrefs.recordWeight(value, System.currentTimeMillis())
            val sp = DailySp.instance
            // The first successful entry, while the DailySp unlock flag is unset, sets that flag.
            // It also seeds the start weight from lastInputWeightValue2 and sets a goal 5.0 below
            // it, converted with unit code 1. This runs after recordWeight, and later entries skip
            // it.
            if (!sp.getHasUnlockWeight2()) {
                sp.setHasUnlockWeight(true)
                HealthPrefs.setWeightStart(HealthPrefs.lastInputWeightValue2)
                HealthPrefs.setWeightGoal(HealthPrefs.lastInputWeightValue2 - UnitConverter.weightToKg(5.0, 1).toFloat())
            }
            refreshWeightViews(
                context, heightEt, weightEt, weightInput
            )
            return true
        }

        fun refreshHeightViews(
            context: Context,
            heightEt: TextView,
            weightEt: TextView,
            heightEtFeet: EditText,
            heightEtProduct: EditText,
            unitCM: TextView,
            unitFoot: TextView
        ) {
            val heightUnit = HealthPrefs.heightUnit
            // This fallback is shown while no height is saved (lastInputHeightValue2 is 0): 175.0
            // converted with unit code 0, then formatted for the current unit.
            val defaultHeight = UnitConverter.heightToCm(175.0, 0)
            // 单位为 3 时用两个输入框
            if (heightUnit == 3) {
                // Both fields lose focus and the keyboard is hidden before their text is replaced.
                hideKeyboard(context, heightEtFeet)
                heightEtFeet.clearFocus()
                hideKeyboard(context, heightEtProduct)
                heightEtProduct.clearFocus()
                heightEt.setBackground(context.resources.getDrawable(R.drawable.bg_transparent_btn, null))
                weightEt.setBackground(context.resources.getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null))
                unitFoot.setVisibility(View.VISIBLE)
                unitCM.setVisibility(View.VISIBLE)
                heightEtProduct.setVisibility(View.VISIBLE)
                // The height text must contain an apostrophe. The part before it goes to
                // heightEtFeet, and the part after it, with double quotes removed, goes to
                // heightEtProduct. For example, 5'9" gives "5" and "9". Text without an apostrophe
                // makes split(...)[1] throw.
                val height: String =
                    if (HealthPrefs.lastInputHeightValue2 == 0.toFloat()) UnitConverter.formatHeight(defaultHeight, heightUnit, false) else HealthPrefs.getHeightText(true)
                heightEtFeet.setText(
                    height.split("'")[0]
                )
                heightEtProduct.setText(
                    height.split("'")[1].replace("\"", "")
                )
            } else {
                hideKeyboard(context, heightEtFeet)
                heightEtFeet.clearFocus()
                // In the single-field layout, heightEt gets the highlighted stroke background, and
                // the second field and both unit labels are hidden.
                heightEt.setBackground(context.resources.getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null))
                weightEt.setBackground(context.resources.getDrawable(R.drawable.bg_transparent_btn, null))
                unitFoot.setVisibility(View.GONE)
                unitCM.setVisibility(View.GONE)
                heightEtProduct.setVisibility(View.GONE)
                if (HealthPrefs.lastInputHeightValue2 == 0.toFloat()) {
                    heightEtFeet.setText(
                        UnitConverter.formatHeight(defaultHeight, heightUnit, false)
                    )
                } else {
                    heightEtFeet.setText(HealthPrefs.getHeightText(true))
                }
            }
        }

        fun refreshWeightViews(
            context: Context,
            heightEt: TextView,
            weightEt: TextView,
            weightInput: EditText
        ) {
            hideKeyboard(context, weightInput)
            weightInput.clearFocus()
            val weightUnit = HealthPrefs.weightUnit
            // Unit code 0 highlights weightEt, and any other code highlights heightEt.
            if (weightUnit == 0) {
                heightEt.setBackground(context.resources.getDrawable(R.drawable.bg_transparent_btn, null))
                weightEt.setBackground(context.resources.getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null))
            } else {
                heightEt.setBackground(context.resources.getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null))
                weightEt.setBackground(context.resources.getDrawable(R.drawable.bg_transparent_btn, null))
            }
            if (HealthPrefs.lastInputWeightValue2 == 0.toFloat()) {
                // Without a saved weight, the field shows 55.0 when gender2 is 2 and 75.0
                // otherwise, formatted for the current unit.
                val defaultWeight = UnitConverter.formatWeight(if (HealthPrefs.gender2 == 2) 55.0 else 75.0, weightUnit, false)
                weightInput.setText(defaultWeight)
            } else {
                val weightString = HealthPrefs.getWeightText(true)
                weightInput.setText(weightString)
            }
        }

        fun bindEditListeners(
            context: Context,
            heightInput: EditText,
            heightInputProduct: EditText?,
            heightEt: TextView,
            unitCM: TextView,
            seeAdvanceTv: Boolean,
            weightInput: EditText?,
            weightEt: TextView?,
            unitFoot: TextView?

        ) {
            // heightInput gets ClearAndShowKeyboardTouchListener, and heightInputProduct gets
            // ShowKeyboardTouchListener. A null heightInputProduct is skipped, and the nullable
            // weight views are passed on to the editor action listeners.
            heightInput.setOnTouchListener(ClearAndShowKeyboardTouchListener(heightInput, context))
            if (heightInputProduct != null) {
                heightInputProduct.setOnTouchListener(ShowKeyboardTouchListener(heightInputProduct, context))
            }
            // seeAdvanceTv goes only to ConditionalEditorActionListener on heightInput.
            heightInput.setOnEditorActionListener(
                ConditionalEditorActionListener(
                    seeAdvanceTv, context, heightEt, unitCM, heightInput, weightInput, weightEt, unitFoot
                )
            )
            if (heightInputProduct != null) {
                heightInputProduct.setOnEditorActionListener(
                    InputEditorActionListener(
                        context, heightInput, heightEt, unitCM, weightInput, weightEt, unitFoot, heightInputProduct
                    )
                )
            }
        }

        fun hideKeyboard(context: Context, view: View) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_IMPLICIT_ONLY leaves the keyboard open if the user opened it explicitly. The
            // view's window token selects which window to act on.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}

/*
 * Shows a bottom sheet with one two-position picker for choosing a unit, either weight or height
 * depending on isWeightMode. init inflates the layout and hands it to the overridden
 * setContentView. That method pins the sheet open, sets the picker's 0..1 range and starting
 * position from unitValue, and wires the picker and both buttons to listener objects built from
 * this dialog. dismiss reports a reset through onDismissListener unless dismissHandled has been
 * set first.
 */
package app.dialog3

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.dialog.DialogClickListener
import app.report.ui.ReportDialogClickListener
import zalledex.armworkoutformen.armexercises.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cytevex.widget.picker.NumberPickerView
import com.cytevex.widget.picker.WorkoutBottomSheetDialog
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import permission.guide.UnitConverter

class UnitSetPickerDialog(
    context: Context,
    @JvmField var unitValue: Int,
    val isWeightMode: Boolean
) : WorkoutBottomSheetDialog(context) {
    @JvmField var unitLabel: String = ""
    var onDismissListener: UnitValueListener? = null
    /**
     * While false, each dismiss calls onDismissListener?.onReset(); setting it to true first makes
     * dismiss close the sheet without that call.
     */
    var dismissHandled = false

    init {
        val view = layoutInflater.inflate(R.layout.layout_unit_set_picker, null)
        setContentView(view)

        // Only one of the two pickers is shown and styled, and the other stays GONE;
        // setContentView checks the same flag, so it configures the same picker.
        if (isWeightMode) {
            findViewById<NumberPickerView>(R.id.unitWeightPicker).visibility = View.VISIBLE
            findViewById<NumberPickerView>(R.id.unitHeightPicker).visibility = View.GONE
            // 设置字体
            findViewById<NumberPickerView>(R.id.unitWeightPicker).setContentNormalTextTypeface(
                Typeface.create(TypedValueCache.getFont(context, R.font.lato_regular), Typeface.NORMAL)
            )
            // Normal and selected rows use the same font and differ only in weight, so the
            // selected unit is drawn in bold.
            findViewById<NumberPickerView>(R.id.unitWeightPicker).setContentSelectedTextTypeface(
                Typeface.create(TypedValueCache.getFont(context, R.font.lato_regular), Typeface.BOLD)
            )

        } else {
            findViewById<NumberPickerView>(R.id.unitWeightPicker).visibility = View.GONE
            findViewById<NumberPickerView>(R.id.unitHeightPicker).visibility = View.VISIBLE
            // 设置字体

            findViewById<NumberPickerView>(R.id.unitHeightPicker).setContentNormalTextTypeface(
                Typeface.create(TypedValueCache.getFont(context, R.font.lato_regular), Typeface.NORMAL)
            )
            findViewById<NumberPickerView>(R.id.unitHeightPicker).setContentSelectedTextTypeface(
                Typeface.create(TypedValueCache.getFont(context, R.font.lato_regular), Typeface.BOLD)
            )
        }
    }

    // Every id looked up here is in layout_unit_set_picker, so a lookup never gives null.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * super.dismiss runs first, so the sheet is already closing when onReset fires; with no
     * listener assigned, nothing more happens.
     */
    override fun dismiss() {
        super.dismiss()
        if (!dismissHandled) {
            onDismissListener?.onReset()
        }
    }


    override fun setContentView(view: View) {
        super.setContentView(view)
        // The inflated view's parent is the sheet container the bottom-sheet dialog creates.
        // BottomSheetBehavior.from throws if the view it is given has no BottomSheetBehavior in
        // its layout params, so the content view itself cannot be passed.
        val parentDrawer = view.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentDrawer)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动时直接展开
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // As soon as a drag starts the sheet is sent back to EXPANDED, so dragging
                    // does not pull it down.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Position 1 is picked when UnitConverter's kilogram (or centimetre) check passes for
        // unitValue, and position 0 otherwise; for example, a unitValue for which isKilogram
        // returns false starts the weight picker at 0.
        if (isWeightMode) {
            findViewById<NumberPickerView>(R.id.unitWeightPicker).apply {
                maxValue = 1
                minValue = 0
                if (UnitConverter.isKilogram(unitValue)) {
                    value = 1
                } else {
                    value = 0
                }
                setOnValueChangedListener(UnitWeightPickerListener(this@UnitSetPickerDialog))
            }
        } else {
            findViewById<NumberPickerView>(R.id.unitHeightPicker).apply {
                maxValue = 1
                minValue = 0
                if (UnitConverter.isCentimeter(unitValue)) {
                    value = 1
                } else {
                    value = 0
                }
                setOnValueChangedListener(UnitHeightPickerListener(this@UnitSetPickerDialog))
            }

        }

        // Both buttons get listener objects built from this dialog and the same argument 3; what
        // each click does is decided in those listeners.
        findViewById<TextView>(R.id.btnPositive).setOnClickListener(DialogClickListener(this, 3))
        findViewById<TextView>(R.id.btnNegative).setOnClickListener(ReportDialogClickListener(this, 3))
    }


    companion object {
        /**
         * Equals the lower end of the 0..1 range that both pickers use.
         */
        const val DEFAULT_PICKER_VALUE = 0
    }
}

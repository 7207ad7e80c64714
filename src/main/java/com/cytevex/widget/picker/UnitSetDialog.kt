/*
 * Shows a bottom sheet with one two-entry picker, for weight or for height as isWeight chooses,
 * and reports the chosen unit through listener. The init block inflates the layout and calls
 * setContentView, which preselects the picker from unitType and installs the change, drag and
 * button handlers. Picker changes update unitType and selectedUnit, and the positive button passes
 * both to onUnitChanged. isConfirmed records that confirmation, so dismiss calls onReset only when
 * the sheet closes without it.
 */
package com.cytevex.widget.picker

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import zalledex.armworkoutformen.armexercises.R
import permission.guide.UnitConverter.isCentimeter as isHeightUnit
import permission.guide.UnitConverter.isKilogram as isWeightUnit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.TextView
import app.dialog3.UnitValueListener

/**
 * unitType is a var because it starts as the caller's code and is overwritten on each picker
 * change.
 */
class UnitSetDialog constructor(context: Context, private var unitType: Int, private val isWeight: Boolean) :
    WorkoutBottomSheetDialog(context) {
    /**
     * Each getter looks the view up again on every access and throws if the inflated layout lacks
     * the id, so none is usable before setContentView.
     */
    private val unitWeightPicker: NumberPickerView get() = findViewById(R.id.unitWeightPicker)!!
    private val unitHeightPicker: NumberPickerView get() = findViewById(R.id.unitHeightPicker)!!
    private val btnPositive: TextView get() = findViewById(R.id.btnPositive)!!
    private val btnNegative: TextView get() = findViewById(R.id.btnNegative)!!

    // Runs the overridden setContentView, which wires the pickers, so the views exist
    // before the typefaces below are set. Properties declared after this block are initialized
    // later.
    init {
        val contentView = layoutInflater.inflate(R.layout.layout_unit_set_picker, null)
        setContentView(contentView)
        if (isWeight) {
            unitWeightPicker.visibility=View.VISIBLE
            unitHeightPicker.visibility=View.GONE
            unitWeightPicker.contentNormalTextTypeface=Typeface.create(ResourcesCompat.getFont(context, R.font.lato_regular),Typeface.NORMAL)
            unitWeightPicker.contentSelectedTextTypeface=Typeface.create(
                ResourcesCompat.getFont(
                    context,
                    R.font.lato_regular
                ),Typeface.BOLD)
        }else{
            unitWeightPicker.visibility=View.GONE
            unitHeightPicker.visibility=View.VISIBLE
            unitHeightPicker.contentNormalTextTypeface=Typeface.create(ResourcesCompat.getFont(context, R.font.lato_regular),Typeface.NORMAL)
            unitHeightPicker.contentSelectedTextTypeface=Typeface.create(
                ResourcesCompat.getFont(
                    context,
                    R.font.lato_regular
                ),Typeface.BOLD)
        }
    }

    var listener: UnitValueListener? = null
    private var isConfirmed = false
    /**
     * Initialized after the init block has run setContentView, so it reads the label at the
     * preselected index; a weight picker preset to 1 yields displayedValues[1].
     */
    private var selectedUnit: String = if (isWeight) {
        unitWeightPicker.displayedValues[unitWeightPicker.value]
    } else {
        unitHeightPicker.displayedValues[unitHeightPicker.value]
    }

    // Any dismissal without confirm, including the negative button, reports onReset.
    override fun dismiss() {
        super.dismiss()
        if (!isConfirmed) {
            listener?.onReset()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val parent = view.parent
        // The sheet container is the parent that super.setContentView attached the view to.
        val behavior = BottomSheetBehavior.from(parent as View)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag is pushed back to expanded, so the sheet cannot be pulled down to close
                // it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        if (isWeight) {
            // Two entries at indexes 0 and 1, each also used as an index into displayedValues.
            unitWeightPicker.maxValue = 1
            unitWeightPicker.minValue = 0

            // Preselects index 1 when isWeightUnit accepts the incoming code, else index 0.
            if (isWeightUnit(unitType)) {
                unitWeightPicker.value = 1
            } else {
                unitWeightPicker.value = 0
            }

            unitWeightPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                selectedUnit = unitWeightPicker.displayedValues[newVal]
                // For weight, the index maps straight to the code: 0 gives 0 and 1 gives 1.
                unitType = if (newVal == 0) {
                    0
                } else {
                    1
                }

            }
        } else {
            unitHeightPicker.maxValue = 1
            unitHeightPicker.minValue = 0

            if (isHeightUnit(unitType)) {
                unitHeightPicker.value = 1
            } else {
                unitHeightPicker.value = 0
            }

            unitHeightPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                selectedUnit = unitHeightPicker.displayedValues[newVal]
                // For height, the mapping differs: index 0 gives 3 and index 1 gives 0, so picking
                // the first entry and confirming sends unitType 3.
                unitType = if (newVal == 0) {
                    3
                } else {
                    0
                }

            }
        }
        btnPositive.setOnClickListener {
            // Sends the latest picked values, or the constructor's unitType and the preselected
            // label if the picker never changed.
            listener?.onUnitChanged(unitType, selectedUnit)
            // Set before dismiss so the dismiss override skips onReset.
            isConfirmed = true
            dismiss()
            dismiss()
        }

        btnNegative.setOnClickListener {
            dismiss()
        }
    }
}

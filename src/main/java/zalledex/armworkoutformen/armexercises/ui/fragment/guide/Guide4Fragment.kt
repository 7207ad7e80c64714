/*
 * Shows the weight picker step of the new user guide. initView loads the picker's data and unit
 * from BodyInfo, sets its current weight from BodyInfo.weight or a default, and forwards the
 * agreement switch state to the host on tap. When the fragment is hidden and the host
 * NewUserGuideActivity is not finished, the picker's unit is written back to BodyInfo.weightUnit.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide

import android.widget.FrameLayout

import androidx.appcompat.widget.SwitchCompat

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import zalledex.armworkoutformen.armexercises.ui.base.NewUserGuideBaseFragment
import zalledex.armworkoutformen.armexercises.view.WeightPickerView

import common.core.app.user.BodyInfo

class Guide4Fragment : NewUserGuideBaseFragment() {
    override fun getLayout(): Int {
        return R.layout.layout_guide_4
    }

    override fun initView() {
        // An exception while loading picker data is printed and swallowed, so the weight setup
        // below still runs.
        try {
            val weightPayView = view?.findViewById<WeightPickerView>(R.id.weightPicker)
            weightPayView?.let {
                it.getCurWeightData()
                it.setCurUnit(BodyInfo.weightUnit)
                it.refreshView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val weight = BodyInfo.weight
        // A weight of zero or less counts as not stored and falls through to the default.
        if (weight > 0) {
            requireView().findViewById<WeightPickerView>(R.id.weightPicker)
                .setCurWeight(weight)
            requireView().findViewById<WeightPickerView>(R.id.weightPicker)
                .refreshView()
        } else {
            // Default weight when none is stored yet
            requireView().findViewById<WeightPickerView>(R.id.weightPicker).setCurWeight(
                143.30047042017043,
            )
            requireView().findViewById<WeightPickerView>(R.id.weightPicker).refreshView()
        }

        // If the view or the switch is missing, false is passed as the agreement state.
        view?.findViewById<FrameLayout>(R.id.ly_check)?.setOnClickListener {
            (requireHostActivity() as NewUserGuideActivity).setAgreementChecked(
                view?.findViewById<SwitchCompat>(R.id.checkbox)?.isChecked ?: false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Only the unit is saved here; this fragment does not write the chosen weight value to
        // BodyInfo.
        if (!(requireHostActivity() as NewUserGuideActivity).isFinished) {
            BodyInfo.weightUnit = requireView().findViewById<WeightPickerView>(R.id.weightPicker).getCurUnit()
        }
    }
}

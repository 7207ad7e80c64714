/*
 * Shows the height picker step of the new user guide and follows the same pattern as the weight
 * step. setupHeightPicker loads the picker from BodyInfo, and a tap forwards the agreement switch
 * state to the host. When the fragment is hidden and the host NewUserGuideActivity is not
 * finished, the picker's unit is saved through BodyInfo.setHeightUnit.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide

import android.widget.FrameLayout

import androidx.appcompat.widget.SwitchCompat

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import zalledex.armworkoutformen.armexercises.ui.base.NewUserGuideBaseFragment
import zalledex.armworkoutformen.armexercises.view.HeightPickerView

import common.core.app.user.BodyInfo

class Guide5Fragment : NewUserGuideBaseFragment() {
    override fun getLayout(): Int {
        return R.layout.layout_guide_5
    }

    override fun initView() {
        setupHeightPicker()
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
        // The cast throws if the fragment is hosted by another activity; only the unit is saved
        // here, not the height.
        if (!(requireHostActivity() as NewUserGuideActivity).isFinished) {
            BodyInfo.setHeightUnit(requireView().findViewById<HeightPickerView>(R.id.heightPicker).getCurUnit())
        }
    }

    /**
     * The unit is applied first, then the current height: a stored height above zero is converted
     * to Double for the picker, otherwise 175.0 is used, and each path ends with refreshView so
     * the picker redraws.
     */
    fun setupHeightPicker() {
        // An exception while loading picker data is printed and swallowed, so the height setup
        // below still runs.
        try {
            val heightPayView = view?.findViewById<HeightPickerView>(R.id.heightPicker)
            heightPayView?.let {
                it.getCurHeightData()
                it.setCurUnit(BodyInfo.getHeightUnit())
                it.refreshView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val height = BodyInfo.getHeight()
        if (height > 0) {
            requireView().findViewById<HeightPickerView>(R.id.heightPicker)
                .setCurHeight(height.toDouble())
            requireView().findViewById<HeightPickerView>(R.id.heightPicker)
                .refreshView()
        } else {
            // Default height when none is stored yet
            requireView().findViewById<HeightPickerView>(R.id.heightPicker).setCurHeight(
                175.0,
            )
            requireView().findViewById<HeightPickerView>(R.id.heightPicker).refreshView()
        }
    }

}

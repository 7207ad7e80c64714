/*
 * Applies a weight unit chosen in the unit dialog: the label is shown in the weight-unit row, the
 * numeric unit is saved, and only that row is rebound.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import app.dialog3.UnitValueListener
import com.zaldadex.workout.framework.feature.me.UnitSetActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor
import health.HealthPrefs

/**
 * 单位设置监听器 - 处理体重单位变化
 */
class WeightUnitSetListener(private val activity: UnitSetActivity) : UnitValueListener {
    override fun onUnitChanged(unitValue: Int, unitSetting: String) {
        // An empty label skips everything, so neither the pref nor the row changes.
        if (unitSetting.isNotEmpty()) {
            val displayRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_general_weight_unit) as NormalRowDescriptor
            displayRow.rightText = unitSetting
            HealthPrefs.weightUnit = unitValue
            activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(R.id.me_general_weight_unit, displayRow)
        }
    }

    override fun onReset() {
    }
}

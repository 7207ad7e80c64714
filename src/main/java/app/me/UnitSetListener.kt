/*
 * Applies a height unit choice. It stores the unit code in HealthPrefs and puts its label into the
 * height-unit row of the unit settings container.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import app.dialog3.UnitValueListener
import health.HealthPrefs
import com.zaldadex.workout.framework.feature.me.UnitSetActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor

class UnitSetListener(val activity: UnitSetActivity) :
    UnitValueListener {

    override fun onReset() {

    }

    override fun onUnitChanged(unit: Int, unitSetting: String) {
        // An empty label is ignored outright, so neither the preference nor the row changes.
        if (unitSetting.isEmpty()) {
            return
        }
        // The !! and the cast throw if the container or a NormalRowDescriptor height-unit row is
        // missing.
        val descriptor =
            activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_general_height_unit) as NormalRowDescriptor
        descriptor.rightText = unitSetting
        HealthPrefs.heightUnit = unit
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(R.id.me_general_height_unit, descriptor)
    }

}

/*
 * Handles the value picked in the height dialog by saving it with its unit and updating the height
 * and weight row texts. It then either asks for Fit permission or syncs height right away. Finally
 * it rebuilds all groups so that both edited rows are redrawn.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import app.dialog3.WeightChangeListener
import app.fit.GoogleFitHelper
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor
import fit.DeviceUtils
import health.HealthDataManager
import health.HealthPrefs

/**
 * 身高设置监听器
 */
class ProfileHeightListener(
    private val activity: ProfileActivity,
    private val rowId: Int
) : WeightChangeListener {
    override fun onWeightChanged(weight: Double, unit: Int) {
        // 设置使用某种单位保存某个身高
        HealthPrefs.setLastInputHeightValue(weight.toFloat())
        HealthPrefs.heightUnit = unit
        val row = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(rowId) as NormalRowDescriptor
        row.rightText = HealthPrefs.getHeightText(true)

        // 更新总体重状态
        val weightRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_profile_weight) as NormalRowDescriptor
        // This row is not rebound here; its new text appears only through the rebuildGroups call
        // at the end.
        weightRow.rightText = activity.getWeightDisplayText()

        // Fit 登录权限并同步身高或体重
        if (GoogleFitHelper.instance.shouldRequestFit(activity, false)) {
            DeviceUtils.requestFitPermission(activity, FitConnectCallback(false, activity))
        } else {
            HealthDataManager.syncHeight(activity)
        }
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebuildGroups()
    }

    /**
     * Resetting does nothing.
     */
    override fun onReset() {
    }
}

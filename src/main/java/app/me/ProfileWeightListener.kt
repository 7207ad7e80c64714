/*
 * Handles the value picked in the weight dialog by recording it and its unit and updating the
 * weight and height row texts. It rebuilds the groups and then either requests Fit permission or
 * syncs weight.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import app.dialog3.WeightPickCallback
import app.fit.GoogleFitHelper
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor
import fit.DeviceUtils
import health.HealthDataManager
import health.HealthPrefs

/**
 * 体重设置监听器
 */
class ProfileWeightListener(
    private val activity: ProfileActivity,
    private val rowId: Int
) : WeightPickCallback {
    override fun onPicked(height: Double, unit: Int) {
        // 设置使用某种单位保存某个体重
        HealthPrefs.recordWeightDefault(height, 0L, 2)
        HealthPrefs.weightUnit = unit

        // 更新显示
        val row = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(rowId) as NormalRowDescriptor
        row.rightText = HealthPrefs.getWeightText(true)

        // 更新总身高状态
        val heightRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_profile_height) as NormalRowDescriptor
        heightRow.rightText = activity.getHeightDisplayText()
        // Unlike the height listener, this one redraws the rows before the Fit branch, so the
        // display does not wait on the permission request or the sync.
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebuildGroups()

        // Fit 登录权限并同步身高或体重
        if (GoogleFitHelper.instance.shouldRequestFit(activity, true)) {
            DeviceUtils.requestFitPermission(activity, FitConnectCallback(true, activity))
        } else {
            HealthDataManager.syncWeight(activity)
        }
    }

    override fun onDismiss() {
    }
}

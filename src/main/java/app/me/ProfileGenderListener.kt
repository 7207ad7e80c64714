/*
 * Handles the result of the gender dialog by saving the chosen gender and then refreshing the
 * gender, weight and height rows of the profile container. For each row it looks up the row
 * descriptor, sets its right-hand text and rebinds that row.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import androidx.lifecycle.TtsSettings
import com.zaldadex.workout.framework.feature.me.GenderSetDialog
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor
import health.HealthPrefs

/**
 * 性别选择监听器 - 处理性别弹窗的回调
 */
class ProfileGenderListener(private val activity: ProfileActivity) : GenderSetDialog.GenderSelectCallback {

    override fun onGenderSelected(gender: Int) {
        HealthPrefs.gender = gender

        // 更新性别UI显示
        val genderRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_profile_gender) as NormalRowDescriptor
        genderRow.rightText = TtsSettings.genderText(gender, activity)
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(R.id.me_profile_gender, genderRow)

        // 更新体重和身高显示
        val weightRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_profile_weight) as NormalRowDescriptor
        // The weight and height rows are redrawn too, with text taken from the activity after the
        // new gender has been saved.
        weightRow.rightText = activity.getWeightDisplayText()
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(R.id.me_profile_weight, weightRow)

        val heightRow = activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_profile_height) as NormalRowDescriptor
        heightRow.rightText = activity.getHeightDisplayText()
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(R.id.me_profile_height, heightRow)
    }

    /**
     * Cancelling leaves the saved gender and all rows unchanged.
     */
    override fun onCancel() {
        // 取消操作不需要处理
    }
}

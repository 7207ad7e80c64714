package com.zaldadex.workout.framework.feature.me.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import unnamed.CommonUtils
import unnamed.ListUtils
import unnamed.ReadOnlyStateHolder
import unnamed.SavedStateStore
import unnamed.StringUtils

class FeedbackViewModel(
    application: Application,
    val savedStateHandle: SavedStateStore
) : AndroidViewModel(application) {

    // 文本输入
    val textState = CommonUtils.createState("")
    val textFlow = ReadOnlyStateHolder(textState)

    // 标签勾选 (6 个)
    val tagsState = CommonUtils.createState(
        ListUtils.listOfArray(arrayOf(false, false, false, false, false, false))
    )
    val tagsFlow = ReadOnlyStateHolder(tagsState)
    /**
     * Six entries, the same count as the tag flags above.
     */
    val reasons = ListUtils.listOfInts(
        arrayOf(
            2131952717,
            2131952716,
            2131952328,
            2131952424,
            2131951799,
            2131952643
        )
    )
    // 图片列表
    val photosState = CommonUtils.createState(
        ListUtils.listOfArray(arrayOf(ImageItem(ImageItem.TYPE_CAMERA)))
    )
    val photosFlow = ReadOnlyStateHolder(photosState)

    // 提交按钮是否可用
    val submitState = CommonUtils.createState(false)
    val submitFlow = ReadOnlyStateHolder(submitState)

    init {
        // Only photos and tags are restored. The text starts empty, so the submit state is
        // recomputed from the restored lists alone.
        val restored: FeedbackState? = savedStateHandle["KEY_FEEDBACK_STATE"]
        if (restored != null) {
            photosState.setState(restored.photos)
            tagsState.setState(restored.tags)
            updateSubmitEnabled()
        }
    }

    /**
     * Submit is enabled when there is non-blank text, any ticked tag, or any real picture. Camera
     * or add placeholders do not count, so the initial single camera item leaves it off.
     */
    fun updateSubmitEnabled() {
        val textHasText = StringUtils.trim(textFlow.source.value as String).toString().isNotEmpty()
        val tagSelected = (tagsFlow.source.value as Iterable<Boolean>).any { it }
        val photoSelected = (photosState.value as Iterable<ImageItem>).any { it.type == ImageItem.TYPE_PICTURE }

        submitState.updateState(null, textHasText || tagSelected || photoSelected)
    }
}

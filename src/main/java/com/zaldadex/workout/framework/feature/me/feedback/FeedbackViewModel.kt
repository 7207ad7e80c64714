/*
 * Holds the feedback form's text, six tag flags, image list and submit flag as mutable state
 * flows, each with a read-only view. On creation it restores photos and tags from the saved state
 * handle when a FeedbackState is stored there. updateSubmitEnabled recomputes the submit flag from
 * the current values, so it has to be called after any input changes for the flag to follow.
 */
package com.zaldadex.workout.framework.feature.me.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    // 文本输入
    val textState = MutableStateFlow("")
    val textFlow = textState.asStateFlow()

    // 标签勾选 (6 个)
    val tagsState = MutableStateFlow(
        listOf(false, false, false, false, false, false)
    )
    val tagsFlow = tagsState.asStateFlow()
    val reasons = listOf(
            2131952717,
            2131952716,
            2131952328,
            2131952424,
            2131951799,
            2131952643
    )
    // 图片列表
    val photosState = MutableStateFlow(
        listOf(ImageItem(ImageItem.TYPE_CAMERA))
    )
    val photosFlow = photosState.asStateFlow()

    // 提交按钮是否可用
    val submitState = MutableStateFlow(false)
    val submitFlow = submitState.asStateFlow()

    init {
        val restored: FeedbackState? = savedStateHandle["KEY_FEEDBACK_STATE"]
        if (restored != null) {
            photosState.value = restored.photos
            tagsState.value = restored.tags
            updateSubmitEnabled()
        }
    }

    /**
     * Example: text "  " trims to empty, and with no tag set and only the initial camera entry the
     * result is false. A single TYPE_PICTURE entry is enough to make it true.
     */
    fun updateSubmitEnabled() {
        val textHasText = textFlow.value.trim().isNotEmpty()
        val tagSelected = tagsFlow.value.any { it }
        val photoSelected = photosState.value.any { it.type == ImageItem.TYPE_PICTURE }

        submitState.value = textHasText || tagSelected || photoSelected
    }
}

package com.zj.lib.tts.ui.notts

abstract class BaseTTSNotFoundFragment : TTSBaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getNotFoundActivity(): TTSNotFoundActivity? {
        // Null when detached or hosted by another activity type.
        return if (!isAdded || activity == null || activity !is TTSNotFoundActivity) {
            null
        } else activity as TTSNotFoundActivity
    }
}

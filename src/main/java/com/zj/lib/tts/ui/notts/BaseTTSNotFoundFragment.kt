/*
 * Base for fragments hosted by TTSNotFoundActivity; getNotFoundActivity returns that host only
 * while attached to one, otherwise null.
 */
package com.zj.lib.tts.ui.notts

import app.tts.ui.BaseTtsFragment

abstract class BaseTTSNotFoundFragment : BaseTtsFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getNotFoundActivity(): TTSNotFoundActivity? {
        return if (!isAdded || activity == null || activity !is TTSNotFoundActivity) {
            null
        } else activity as TTSNotFoundActivity
    }
}

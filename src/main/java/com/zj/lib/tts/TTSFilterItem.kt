package com.zj.lib.tts

import androidx.annotation.Keep
import td.StoredField

/**
 * Keep stops shrinking from renaming or removing this class and its fields.
 */
@Keep
data class TTSFilterItem(
    @StoredField("TTS_NAMES")
    val name: String,
    @StoredField("languages")
    val languages: List<String>,
)

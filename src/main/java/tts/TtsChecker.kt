package tts

import android.content.Context
import app.audio.AudioPrefs

/** Whether the voice files can be used: the voice base package (man or woman voice) is in place. */
object TtsChecker {
    fun isReady(context: Context, isMan: Boolean): Boolean = AudioPrefs.isBaseZipOk(context, isMan)
}

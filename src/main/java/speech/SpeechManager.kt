package speech

import audio.AudioDownloaderKt

/** The voice guidance's files. */
object SpeechManager {
    /**
     * Fetches the voice base package ("base_data", woman voice) unless it is in place already;
     * force fetches it again.
     */
    fun prepare(force: Boolean = false) {
        AudioDownloaderKt.downloadBaseZip("base_data", null, false, force)
    }
}

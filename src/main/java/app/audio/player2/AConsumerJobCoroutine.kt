/*
 * Plays queued sound files one after another. Each item received from the queue is loaded into the
 * shared SoundPool and played at the speech volume and preferred rate. The loop then waits for the
 * sound's scaled length before running its finished listener. Because only one item is handled at
 * a time, the single load-complete listener set on the pool always belongs to the current sound.
 */
package app.audio.player2

import android.media.MediaMetadataRetriever
import app.audio.AudioPrefs
import app.audio.model.SoundConfig
import app.tts.TtsManager
import com.google.android.gms.internal.ads.ug_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// Handed to launch by SoundPlayer: runs aConsumerJob in the launched scope
class AConsumerJobCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.aConsumerJob()
}

//使用协程实现播放逻辑
suspend fun CoroutineScope.aConsumerJob() {

    while (true) {


        val sound = SoundPlayer.soundQueue.receive()//挂起
        ug_2.l("receive $sound")

        // Suspends until the load listener resumes with a sound; if load returns 0 it resumes at
        // once with the unchanged item, so the loop never waits for a callback that will not come.
        val sound2 = suspendCancellableCoroutine<SoundConfig> { con ->

            SoundPlayer.soundPool.setOnLoadCompleteListener(SoundLoadListener(con, sound))
            if (SoundPlayer.soundPool.load(sound.file.path, 1) == 0) {
                con.resume(sound)
            }
        }
        // Items failing this check are dropped without playing, and the loop moves on to the next
        // one.
        if (sound2.soundId > 0 && sound2.originalName.isNotEmpty() && sound2.file.exists() && sound2.file.length() > 0) {
            var duration: Long = 0
            val metaDataRetriever = MediaMetadataRetriever()
            try {
                metaDataRetriever.setDataSource(sound2.file.absolutePath)
                duration =
                    metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: (0 + sound2.delay)

            } catch (ex: Throwable) {
                // A failed read leaves duration at 0, so the sound still plays but no wait follows
                // it.
                ex.printStackTrace()
            } finally {
                metaDataRetriever.release()
            }
            val volume = TtsManager.speechVolume
            val rate = AudioPrefs.playRate
            SoundPlayer.soundPool.play(
                sound2.soundId, volume, volume, 1, 0, rate
            )
            ug_2.l("play ${sound2.soundId} ${Thread.currentThread().name}")
            if (duration > 0) {
                // The wait is the reported length divided by the rate, e.g. 3000 ms at rate 1.5
                // gives 2000 ms, so the next sound starts about when this one ends.
                delay((duration / rate).toLong())
            }
            sound2.finishedListener?.onString(sound2.originalName)


            ug_2.l("已播放 ${sound2.originalName} (${sound2.file.name})")
            SoundRegistry.loadedSounds

        }


    }
}

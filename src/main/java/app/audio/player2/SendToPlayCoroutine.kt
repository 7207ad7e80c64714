package app.audio.player2

import app.audio.model.SoundConfig
import kotlinx.coroutines.CoroutineScope

// Handed to launch by SoundPlayer: sends one sound to the queue
class SendToPlayCoroutine(private val sound: SoundConfig) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.sendToPlay(sound)
}

suspend fun CoroutineScope.sendToPlay(sound:SoundConfig){
    // May suspend until aConsumerJob takes the sound, depending on channel capacity.
    SoundPlayer.soundQueue.send(sound)
}

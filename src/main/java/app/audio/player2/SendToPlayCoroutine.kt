package app.audio.player2

import app.audio.model.SoundConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendToPlay(sound:SoundConfig){
    // May suspend until aConsumerJob takes the sound, depending on channel capacity.
    SoundChannelPlayer.soundQueue.send(sound)
}

package audio

import android.content.Context
import app.audio.model.QueueState
import app.config.AppConfig
import app.fit.VoiceConfig
import app.listener.DownloadListener
import app.settings.AppPreferences
import com.google.android.gms.internal.ads.WorkoutPlanUtils

/**
 * The voice clips of a workout day: the name of each exercise and each of its coach tips, spoken
 * from downloaded files in the new voice mode.
 */
object AudioDownloadHelper {

    /** The clip names of a day: exercise names and coach tip texts. */
    class AudioFileList(val names: List<String>, val tips: List<String>)

    /** Whether voice clips are downloaded at all: the new voice mode, with the file voice chosen. */
    fun isEnabled(context: Context): Boolean =
        VoiceConfig.isNewVoiceEnabled(context) && !AppPreferences.instance.getTTSSettingSelectTTS12()

    /**
     * Queues the download of every clip of the day (woman voice) and returns the clip names; null
     * when the day has no workout data. listener hears the download under the day's queue id
     * (id 3, day 2 gives 302014, as the exercise screen numbers it).
     */
    fun download(context: Context, workoutId: Long, day: Int, listener: DownloadListener): AudioFileList? {
        val workout = WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), workoutId, day) ?: return null
        val names = ArrayList<String>()
        val tips = ArrayList<String>()
        for (action in workout.dataList ?: emptyList()) {
            val exercise = action?.let { workout.exerciseVoMap?.get(it.actionId) } ?: continue
            names.add(exercise.name)
            exercise.coachTips?.forEach { tip -> if (tip != null) tips.add(tip.text) }
        }
        val queue = QueueState(workoutId * 100000 + day * 1000 + 14, names + tips, tips, false)
        AudioDownloaderKt.enqueueMissions(queue, listener)
        return AudioFileList(names, tips)
    }
}

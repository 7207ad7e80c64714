package helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import actionpreview.ActionDownloadManager
import app.listener.DownloadListener as BatchListener
import app.exercise.ExerciseVo
import com.cylalor.workouthelper.vo.ActionFrames
import com.cylalor.workouthelper.vo.WorkoutVo
import holder.ConfigHolder

/**
 * A workout's data for the instruction library's screens: a workout counts as downloaded once the
 * frames of every exercise of its first day are on the device; loads and downloads report to the
 * listeners that the caller adds to the returned holder. The exercise data with every exercise's
 * frames is read for the my-training screens, at once (with) or for a holder's listeners (load).
 */
class AppConfig private constructor() {

    interface WorkoutLoadCallback {
        fun onLoaded(vo: WorkoutVo?)
        fun onFailed(error: String?)
    }

    interface DownloadListener {
        fun onError(error: String)
        fun onSuccess()
        fun onProgress(progress: Int)
    }

    interface ConfigCallback {
        fun onLoaded(exerciseMap: MutableMap<Int, ExerciseVo>?, map: MutableMap<Int, ActionFrames>?)
        fun onError(error: String?)
    }

    interface ConfigListener {
        fun onData(map: MutableMap<Int, ExerciseVo>?, map2: MutableMap<Int, ActionFrames>?)
        fun onError(error: String?)
    }

    class Loader(private val context: Context) {
        fun load(callback: ConfigCallback) {
            val config = app.config.AppConfig.getInstance()
            callback.onLoaded(config.getExerciseData(context), config.getActionFrames(context))
        }
    }

    fun with(context: Context): Loader = Loader(context)

    /** Reads on the main thread's next turn, after the caller has added its listeners. */
    fun load(context: Context): ConfigHolder {
        val holder = ConfigHolder()
        main.post {
            val config = app.config.AppConfig.getInstance()
            val exercises = config.getExerciseData(context)
            val frames = config.getActionFrames(context)
            for (listener in ArrayList(holder.listeners)) listener.onData(exercises, frames)
        }
        return holder
    }

    class LoadObserve {
        val listeners: MutableList<WorkoutLoadCallback> = ArrayList()
    }

    class DownloadObserve {
        var photoProgress = 0
        val listeners: MutableList<DownloadListener> = ArrayList()
    }

    private val main = Handler(Looper.getMainLooper())

    private fun actionIds(context: Context, workoutId: Long): List<String>? =
        app.config.AppConfig.getInstance().loadWorkout(context, workoutId, 0)?.dataList?.map { it.actionId.toString() }

    fun isDownloaded(context: Context, workoutId: Long): Boolean {
        val ids = actionIds(context, workoutId) ?: return false
        return ActionDownloadManager.allDownloaded(context, ids, true)
    }

    /** Loads the day on the main thread's next turn, after the caller has added its listeners. */
    fun observeLoadWorkout(context: Context, workoutId: Long, day: Int): LoadObserve {
        val observe = LoadObserve()
        main.post {
            val vo = app.config.AppConfig.getInstance().loadWorkout(context, workoutId, day)
            for (listener in ArrayList(observe.listeners)) {
                if (vo != null) listener.onLoaded(vo) else listener.onFailed("no workout $workoutId day $day")
            }
        }
        return observe
    }

    fun dowanloadWorkout(context: Context, workoutId: Long): DownloadObserve {
        val observe = DownloadObserve()
        val ids = actionIds(context, workoutId)
        if (ids == null) {
            main.post { for (l in ArrayList(observe.listeners)) l.onError("no workout $workoutId") }
            return observe
        }
        ActionDownloadManager.downloadList(context, workoutId, ids, true, object : BatchListener {
            override fun onProgress(id: Long, url: String, fileName: String, finished: Int, total: Int) {
                observe.photoProgress = if (total > 0) finished * 100 / total else 100
                for (l in ArrayList(observe.listeners)) l.onProgress(observe.photoProgress)
            }

            override fun onCompleted(id: Long) {
                for (l in ArrayList(observe.listeners)) {
                    if (ActionDownloadManager.allDownloaded(context, ids, true)) l.onSuccess() else l.onError("frames missing")
                }
            }

            override fun onFailed(id: Long, message: String) {
                for (l in ArrayList(observe.listeners)) l.onError(message)
            }
        })
        return observe
    }

    companion object {
        private val instance = AppConfig()

        fun instance(): AppConfig = instance

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}

package event

/** A workout's download state for the instruction screens: 3 done, 4 failed, 5 progress (0-100). */
class WorkoutDownloadEvent(val workoutId: Long, val state: Int, val progress: Int = 0)

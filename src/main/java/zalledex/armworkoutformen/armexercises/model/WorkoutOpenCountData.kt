package zalledex.armworkoutformen.armexercises.model

/**
 * How often each workout was opened, keyed by workout id (or "id_day" for special workouts);
 * stored as Gson JSON by WorkoutOpenCountSp.
 */
data class WorkoutOpenCountData(var countMap: MutableMap<String, Int>? = null)

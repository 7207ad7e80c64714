/*
 * Fills a workout picker dialog with the workouts of one category and the user's most recent
 * workout. load reads the last recent workout in the calling coroutine and then switches to the
 * main thread. There AdapterSetup checks that the fragment is still attached, builds the adapter
 * from the category's id list and the workout, and asks the fragment to set up its list. itemIds
 * maps the category id to a fixed, ordered list of workout ids.
 */
package app.workout.ui

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.MyDialogWorkoutFragmentAdapter
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemIdLoader(private val fragment: MyDialogWorkoutFragment) {

    /**
     * Must be called from a coroutine, and the read of the recent workout runs on whatever
     * dispatcher that coroutine uses.
     */
    suspend fun load() {
        // May be null, and a null workout is passed to the adapter as it is.
        val workout = WorkoutDaoUtils.getLastRecentWorkout()
        // The adapter is built and shown on the main thread
        withContext(Dispatchers.Main) {
            AdapterSetup(fragment, workout).run()
        }
    }

    private class AdapterSetup(
        private val fragment: MyDialogWorkoutFragment,
        private val workout: RecentWorkout?
    ) {
        fun run() {
            // The fragment may have been detached while the workout was loading, and
            // requireActivity would then throw, so setup stops here.
            if (!fragment.isAdded) return
            val activity = fragment.requireActivity()
            val cat = fragment.itemId
            val itemIdList = itemIds(cat)

            // The adapter is stored on the fragment before setupRecyclerView runs, so that call
            // has an adapter to use.
            fragment.adapter = MyDialogWorkoutFragmentAdapter(activity, itemIdList, workout)
            fragment.setupRecyclerView()
        }
    }

    companion object {
        /** The workouts of the discover category (200000 to 200007) in display order. */
        @JvmStatic
        fun itemIds(cat: Long): ArrayList<Long> {
            // A new list is built on each call, so callers may change it without affecting later
            // calls.
            val itemIdList = ArrayList<Long>()
            // Matching is by exact value. For example, 200006L yields five ids starting with
            // 100250, 200002L and 200005L yield seven each, and the other listed categories yield
            // eight or five.
            when (cat) {
                200000L -> {
                    itemIdList.add(100375L)
                    itemIdList.add(1100254L)
                    itemIdList.add(1100253L)
                    itemIdList.add(100256L)
                    itemIdList.add(100376L)
                    itemIdList.add(1100266L)
                    itemIdList.add(1100250L)
                    itemIdList.add(100271L)
                }

                200004L -> {
                    itemIdList.add(100114L)
                    itemIdList.add(100247L)
                    itemIdList.add(100242L)
                    itemIdList.add(100115L)
                    itemIdList.add(100244L)
                    itemIdList.add(100116L)
                    itemIdList.add(100252L)
                    itemIdList.add(100245L)
                }

                200001L -> {
                    itemIdList.add(100123L)
                    itemIdList.add(100869L)
                    itemIdList.add(100124L)
                    itemIdList.add(100870L)
                    itemIdList.add(100248L)
                    itemIdList.add(100125L)
                    itemIdList.add(100871L)
                    itemIdList.add(100306L)
                }

                200002L -> {
                    itemIdList.add(100117L)
                    itemIdList.add(100078L)
                    itemIdList.add(100118L)
                    itemIdList.add(100079L)
                    itemIdList.add(100119L)
                    itemIdList.add(100080L)
                    itemIdList.add(100284L)
                }

                200003L -> {
                    itemIdList.add(100111L)
                    itemIdList.add(100084L)
                    itemIdList.add(100112L)
                    itemIdList.add(100085L)
                    itemIdList.add(100113L)
                    itemIdList.add(100304L)
                    itemIdList.add(100086L)
                    itemIdList.add(100068L)
                }

                200005L -> {
                    itemIdList.add(100382L)
                    itemIdList.add(100268L)
                    itemIdList.add(100303L)
                    itemIdList.add(100383L)
                    itemIdList.add(100384L)
                    itemIdList.add(100282L)
                    itemIdList.add(100285L)
                }

                200006L -> {
                    itemIdList.add(100250L)
                    itemIdList.add(100254L)
                    itemIdList.add(100257L)
                    itemIdList.add(100266L)
                    itemIdList.add(100253L)
                }

                200007L -> {
                    itemIdList.add(100279L)
                    itemIdList.add(100277L)
                    itemIdList.add(100272L)
                    itemIdList.add(100278L)
                    itemIdList.add(100281L)
                }

                else -> {}
            }
            // For a category not listed above, the list comes back empty, so the adapter is given
            // no items.
            return itemIdList
        }
    }
}

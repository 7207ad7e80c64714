/*
 * Shows workouts as a two-column grid of cards. On every resume and on the "daily_history_refresh"
 * event, loadWorkouts reads the last recent workout and the workout id list on the IO dispatcher.
 * On Main it stores both and builds a fresh adapter. The toolbar menu opens the workout settings
 * screen, and a RESULT_OK return only shows a snackbar. dismissDialog removes a fragment tagged
 * "MyDialogWorkoutFragment" from the child manager of the activity's first fragment.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.snackbar.SnackbarHelper
import app.workout.WorkoutIdList
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.workout.WorkoutSettingActivity
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutFragmentAdapter
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutFragment : BaseFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField
    var workoutIds: MutableList<Long>? = null

    // The layout's views (fragment_workout), looked up in the fragment's view.
    private val rv_workout_cards: RecyclerView? get() = view?.findViewById(R.id.rv_workout_cards)
    /**
     * Unlike the other view lookups this one uses requireView, so reading it while the fragment
     * has no view throws IllegalStateException.
     */
    private val fl_container: FrameLayout get() = requireView().findViewById(R.id.fl_container)
    private val ly_root: View? get() = view?.findViewById(R.id.ly_root)
    /**
     * The last recent workout from WorkoutDaoUtils, or null when there is none.
     */
    var recentWorkout: RecentWorkout? = null

    /**
     * Returns true only when the tagged fragment was found and its removal committed; it returns
     * false when the fragment is not added, the tag is absent, or anything throws.
     */
    override fun dismissDialog(): Boolean {
        if (!isAdded) {
            return false
        }
        var isDismissed = false
        try {
            // Takes the activity's fragment at index 0; an empty list throws here, and the catch
            // turns that into false.
            val mainFragment = requireActivity().supportFragmentManager.fragments[DEFAULT_POSITION]
            val dialogFragment = mainFragment.childFragmentManager.findFragmentByTag("MyDialogWorkoutFragment")
            val m = mainFragment.childFragmentManager
            dialogFragment?.let {
                val fragmentTransaction = m.beginTransaction()
                fragmentTransaction.remove(it)
                // commit schedules the removal, so it may not have run yet when true is returned.
                fragmentTransaction.commit()
                isDismissed = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isDismissed
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout
    }

    override fun setupToolbar() {
        // Skips toolbar setup when the fragment is not attached.
        if (!isAdded) {
            return
        }
        try {
            super.setupToolbar()
            toolbar?.inflateMenu(R.menu.menu_workout_fragment)
            toolbar?.setOnMenuItemClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_set_workout) {
            val intent = Intent(mActivity, WorkoutSettingActivity::class.java)
            // Request code 222 must match the check in onActivityResult.
            startActivityForResult(intent, 222)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // No reload happens here; the grid is rebuilt by onResume when the fragment comes
            // back.
            SnackbarHelper.show(
                context,
                ly_root,
                R.string.change_saved_successfully
            )
        }
    }

    private fun loadWorkouts() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mutableListOf<Long>()

            val recent = WorkoutDaoUtils.getLastRecentWorkout()
            recent?.let {
                // A recent workout puts 666 first: with ids [10, 11] the list becomes [666, 10,
                // 11], and without one it stays [10, 11].
                result.add(666)
            }

            result.addAll(WorkoutIdList().getIds())
            withContext(Dispatchers.Main) {
                // Assigned together on Main, so both fields come from the same load and the
                // non-null assertion below holds.
                workoutIds = result
                recentWorkout = recent
                // The fields are updated even when the fragment is detached; only the view work is
                // skipped.
                if (!isAdded) return@withContext

                val gridLayoutManager = GridLayoutManager(mActivity, 2)
                // The grid has 2 spans, and the span of each position is left to
                // HeaderSpanSizeLookup.
                gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(this@WorkoutFragment)
                rv_workout_cards?.layoutManager = gridLayoutManager
                // A new adapter is created on every load rather than updating the existing one.
                rv_workout_cards?.adapter = WorkoutFragmentAdapter(
                    requireActivity(),
                    workoutIds!!,
                    recentWorkout,
                    fl_container
                )
            }
        }
    }

    override fun getEventNames(): Array<String> {
        return arrayOf("daily_history_refresh")
    }

    override fun onEvent(event: String, vararg args: Any) {
        // Events that arrive while the fragment is not attached are dropped.
        if(!isAdded) return

        when(event) {
            "daily_history_refresh" -> {
                loadWorkouts()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on other screens, including the settings
        // screen.
        loadWorkouts()
    }
}

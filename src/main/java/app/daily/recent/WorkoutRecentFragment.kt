/*
 * Shows the user's recent workouts in a list. The records are loaded from WorkoutDaoUtils on the
 * IO dispatcher, and the adapter is built on the main thread. If the host activity is a
 * WorkoutDataDetailActivity, the host creates the adapter and receives taps and deletions. The
 * fragment listens for "daily_history_refresh" and either just redraws the list or reloads it. The
 * initial load, the refresh and the delete path all share mDataList.
 */
package app.daily.recent

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalledex.armworkoutformen.armexercises.R
import analytics.Analytics
import app.base.BaseFragment
import analytics.AnalyticsHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import com.zaldadex.daily.detail.workouts.adapter.RecentAdapter
import com.zaldadex.daily.view.DeletePop
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
// the workouts catalogue of the empty state is the main screen's workouts page
import zalledex.armworkoutformen.armexercises.ui.MainActivity as CatalogQSportActivity

class WorkoutRecentFragment : BaseFragment(),
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null until the first load finishes, so taps and refreshes that arrive earlier do
     * nothing.
     */
    private var recentAdapter: RecentAdapter? = null

    /**
     * Assigned on an IO coroutine before the adapter that displays it is attached. This is the
     * list instance handed to the adapter, and it is replaced whenever the list is reloaded.
     */
    private lateinit var mDataList: MutableList<RecentWorkout>

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_recent
    }

    override fun initView() {
        // If the layout has no recyclerView, nothing is loaded or wired.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        lifecycleScope.launch(Dispatchers.IO) {
            mDataList = WorkoutDaoUtils.getRecentWorkouts()

            withContext(Dispatchers.Main) {
                // The query can finish after the fragment is detached, and requireActivity would
                // then throw, so the attached state is checked first.
                if (!isAdded) return@withContext
                val hostActivity = requireActivity()
                recentAdapter = if (hostActivity is WorkoutDataDetailActivity) {
                    hostActivity.createRecentAdapter(mDataList)
                } else {
                    RecentAdapter(mDataList)
                }
                recyclerView.adapter = recentAdapter

                // The recycler view is passed only for layout params; attachToRoot is false, and
                // setEmptyView places the view.
                val emptyView = LayoutInflater.from(requireActivity()).inflate(
                    R.layout.layout_workout_recent_empty_view,
                    requireView().findViewById<View>(R.id.recyclerView) as ViewGroup,
                    false
                )
                recentAdapter?.setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.btnStartFirstWorkout).setOnClickListener {
                    // Opens the main screen with a content type extra that selects its workouts
                    // page.
                    val intent = Intent(activity, CatalogQSportActivity::class.java)
                    intent.putExtra("key_content_type", "WORKOUTS")
                    startActivity(intent)
                }

                recentAdapter?.setOnItemLongClickListener(this@WorkoutRecentFragment)
                recentAdapter?.setOnItemClickListener(this@WorkoutRecentFragment)
            }
        }
    }

    override fun getEventNames(): Array<String> {
        return arrayOf("daily_history_refresh")
    }

    override fun onEvent(event: String, vararg args: Any?) {
        if (!isAdded) return
        if (event == "daily_history_refresh") {
            lifecycleScope.launch(Dispatchers.IO) {
                // With no record at all, the event is ignored.
                val recent = WorkoutDaoUtils.getLastRecentWorkout() ?: return@launch
                // Same newest record: only redraw; otherwise reload the whole list
                if (::mDataList.isInitialized && mDataList.isNotEmpty() && mDataList.first().lastTime == recent.lastTime) {
                    // For example, if the first item and the newest record both have lastTime
                    // 1000, the row contents are only redrawn. If the newest record has lastTime
                    // 2000, or the list is empty or not loaded yet, the whole list is reloaded.
                    withContext(Dispatchers.Main) {
                        if (!isAdded) return@withContext
                        recentAdapter?.notifyDataSetChanged()
                    }
                } else {
                    mDataList = WorkoutDaoUtils.getRecentWorkouts()
                    withContext(Dispatchers.Main) {
                        if (!isAdded) return@withContext
                        val recyclerView =
                            requireView().findViewById<RecyclerView>(R.id.recyclerView) ?: return@withContext
                        // Scrolls to the top so the newest record, now first in the list, is
                        // visible.
                        recyclerView.scrollToPosition(0)
                        recentAdapter?.setNewData(mDataList)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A position with no item, or a tap before the adapter exists, is ignored. Otherwise the
        // host receives the id as a Long, the day, and true.
        val item = recentAdapter?.getItem(position) ?: return
        (requireActivity() as? WorkoutDataDetailActivity)?.onWorkoutSelected(
            item.workoutId.toLong(),
            item.day, true
        )
    }


    /**
     * Always returns true, so the long press is consumed and does not also count as a click.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {
        val item = recentAdapter?.getItem(position) ?: return true
        // Dims the row while the popup is open; onConfirm and onDismiss set it back to 1.
        view.alpha = 0.5f
        DeletePop(requireActivity()).show(view, object : DeletePop.DeleteCallback {
            override fun onConfirm() {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Deletes by workout id, using the item captured at long-press time.
                    WorkoutDaoUtils.deleteRecentWorkout(item.workoutId.toLong())
                    withContext(Dispatchers.Main) {
                        // The item is the one captured at long-press time.
                        mDataList.remove(item)
                        if (!isAdded) return@withContext
                        // Only a WorkoutDataDetailActivity host is told about the deletion, and it
                        // is passed the adapter.
                        if (requireActivity() is WorkoutDataDetailActivity) {
                            (requireActivity() as WorkoutDataDetailActivity).onRecentWorkoutDeleted(recentAdapter)
                        }
                        recentAdapter?.notifyDataSetChanged()
                        view.alpha = 1f
                        // Posts the event name this fragment lists in getEventNames.
                        AnalyticsHelper.getInstance().post("daily_history_refresh")
                        Analytics.logEvent(requireContext(), "count_workout_rec_delete", "")
                    }
                }
            }

            override fun onDismiss() {
                view.alpha = 1f
            }

        })
        return true
    }
}

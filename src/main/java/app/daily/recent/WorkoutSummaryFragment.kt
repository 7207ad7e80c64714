/*
 * Shows the user's workout history as a paged list of weekly summaries, five weeks per page. Every
 * database read runs on the IO dispatcher, and the results are applied on the main thread only
 * while the fragment is still added. initView builds the adapter and the empty view from the first
 * page. requestLoadMore appends later pages, using the last entry of weekInfos as its cursor. The
 * daily_summary_refresh event reloads the first page and replaces the adapter's data, so weekInfos
 * and summaryAdapter are the state shared by all three paths.
 */
package app.daily.recent

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.listener.DialogClickListener4
// the load-more listener of the refresh path: the same requestLoadMore handler
import app.daily.recent.UnitSettingsHandler as SlideAnimationUpdateListener
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.daily.detail.workouts.adapter.SummaryAdapter
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutSummaryFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun requestLoadMore(fragment: WorkoutSummaryFragment) {
            // The last loaded week is the cursor for the next page. Before the first load
            // finishes, or while it is empty, the request is dropped.
            val lastWeekInfo = fragment.weekInfos?.lastOrNull() ?: return
            // The query must not run on the main thread, so the work is split: the fetch runs on
            // IO, and the adapter updates run on Main.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val weekList =
                    WorkoutDaoUtils.getAllSimpleWeekInfos(lastWeekInfo, 5)
                withContext(Dispatchers.Main) {
                    // The fragment may be detached while the query is running, and touching the
                    // adapter or the view then is skipped.
                    if (!fragment.isAdded) {
                        return@withContext
                    }
                    // An empty page ends paging through loadMoreEnd(true); a non-empty page is
                    // appended and the loading state is cleared so another request can fire.
                    if (weekList.size > 0) {
                        fragment.summaryAdapter?.addData(weekList)
                        fragment.summaryAdapter?.loadMoreComplete()
                    } else {
                        fragment.summaryAdapter?.loadMoreEnd(true)
                    }
                }
            }
        }
    }

    /**
     * Holds the list from the first page or from the latest refresh. It is not extended by
     * appended pages, and requestLoadMore reads its last entry as the cursor.
     */
    private var weekInfos: List<WeekWorkoutsInfo>? = null
    private var summaryAdapter: SummaryAdapter? = null

    override fun initView() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null cursor asks for the newest five weeks.
            weekInfos = WorkoutDaoUtils.getAllSimpleWeekInfos(null, 5)
            withContext(Dispatchers.Main) {
                if (!isAdded) {
                    return@withContext
                }
                // The adapter is created here, so the load-more and refresh paths find it null
                // until this first load has finished.
                summaryAdapter = SummaryAdapter(weekInfos)
                val recyclerView = requireView().findViewById<RecyclerView>(
                    R.id.recyclerView
                ) ?: return@withContext
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                if (weekInfos?.size ?: 0 >= 5) {
                    summaryAdapter?.setEnableLoadMore(true)
                    summaryAdapter?.setOnLoadMoreListener(
                        GeneralSettingsHandler(this@WorkoutSummaryFragment),
                        recyclerView
                    )
                }
                recyclerView.adapter = summaryAdapter
                // The empty view is inflated against the RecyclerView with attachToRoot false, so
                // it gets layout params for that parent without being added to it.
                val emptyView = layoutInflater.inflate(
                    R.layout.layout_workout_summary_empty_view,
                    requireView().findViewById<RecyclerView>(R.id.recyclerView),
                    false
                )
                // The empty view's title is built from the current time.
                emptyView.findViewById<TextView>(R.id.tvMonthTitle)
                    .text = DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
                summaryAdapter?.setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.btnStartFirstWorkout)
                    .setOnClickListener(DialogClickListener4(this@WorkoutSummaryFragment, 1))
            }
        }
    }

    /**
     * Only this event name reaches onEvent.
     */
    override fun getEventNames(): Array<String> {
        return arrayOf("daily_summary_refresh")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_summary
    }

    override fun onEvent(eventID: String, vararg args: Any?) {
        if (!isAdded) {
            return
        }
        if (eventID == "daily_summary_refresh") {
            lifecycleScope.launch(Dispatchers.IO) {
                val weekInfos = WorkoutDaoUtils.getAllSimpleWeekInfos(null, 5)
                withContext(Dispatchers.Main) {
                    if (!isAdded) {
                        return@withContext
                    }
                    val recyclerView = requireView().findViewById<RecyclerView>(
                        R.id.recyclerView
                    ) ?: return@withContext
                    // The list scrolls back to the top before the first page replaces its
                    // contents.
                    recyclerView.scrollToPosition(0)
                    // Load-more is enabled only when the fresh page holds the full five weeks; a
                    // shorter page leaves the adapter's load-more setting as it was.
                    if (weekInfos.size >= 5) {
                        summaryAdapter?.setEnableLoadMore(true)
                        summaryAdapter?.setOnLoadMoreListener(
                            SlideAnimationUpdateListener(this@WorkoutSummaryFragment),
                            recyclerView
                        )
                    }
                    // The fragment's field is updated before setNewData so that the next load-more
                    // request uses the last week of this fresh page as its cursor.
                    this@WorkoutSummaryFragment.weekInfos = weekInfos
                    summaryAdapter?.setNewData(weekInfos)
                }
            }
        }
    }

    override fun clearCachedViews() {

    }


}

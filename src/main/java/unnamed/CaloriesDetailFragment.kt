package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.detail.WeeklyWorkoutCaloriesViewModel
import zalledex.armworkoutformen.armexercises.ui.detail.WeeklyWorkoutDetailAdapter

/**
 * The weekly detail list of WeeklyWorkoutCaloriesDetailActivity: one chart a week, of workout time
 * (argument "dataType" 0) or calories (1), loaded by WeeklyWorkoutCaloriesViewModel.
 */
class CaloriesDetailFragment : Fragment(R.layout.fragment_weekly_workout_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataType = requireArguments().getInt("dataType")
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val vm = ViewModelProvider(this)[WeeklyWorkoutCaloriesViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerView.adapter = WeeklyWorkoutDetailAdapter(dataType, vm.loadWeeklyCalories())
        }
    }

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        const val TAG = "CaloriesDetailFragment"
    }
}

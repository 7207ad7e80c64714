/*
 * Shows every exercise from AppConfig's exercise map in a list ordered by ascending id, and opens
 * AllVideoActivity for the tapped one. initViews reads the map on the IO dispatcher and fills
 * dataList, then switches to Main to attach an adapter built on that same list. Because the
 * adapter and dataList share one list, a clicked position indexes dataList directly. onItemClick
 * passes the chosen ExerciseVo and its position through Intent extras, which AllVideoActivity
 * reads back by key.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.AppContextHolder
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import app.exercise.ExerciseVo
import app.config.AppConfig
import app.tts.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.SwitchClickListener

class AllExerciseListActivity : BaseActivity(), OnItemClickListener {
    /**
     * Both the adapter and onItemClick use this list, so its order must match the adapter's rows
     * for a position lookup to pick the right exercise.
     */
    private val dataList = ArrayList<ExerciseVo>()

    override fun getLayoutId(): Int {
        return R.layout.activity_all_exercise_list
    }

    override fun initViews() {
        AppUtils.getLifecycleScope(this).launch(Dispatchers.IO) {
            val map = AppConfig.getInstance().getExerciseData(AppContextHolder.getContext())

            val keys = ArrayList<Int>(map.size)

            for (key in map.keys) {
                keys.add(key)
            }

            // Sorting fixes the row order instead of relying on the map's key order; for keys 12,
            // 3 and 7 the rows show 3, 7, 12.
            keys.sort()

            dataList.clear()
            for (key in keys) {
                // Keys whose value is null are skipped, so there can be fewer rows than map
                // entries.
                if (map[key] != null) {
                    dataList.add(map[key]!!)
                }
            }

            withContext(Dispatchers.Main) {
                val adapter = AllExerciseAdapter(this@AllExerciseListActivity, dataList)
                recyclerView.setLayoutManager(LinearLayoutManager(this@AllExerciseListActivity))
                recyclerView.setAdapter(adapter)
                adapter.setOnItemClickListener(this@AllExerciseListActivity)
            }
        }
    }

    override fun setupToolbar() {
        setSupportActionBar(getToolbar())
        val actionBar = getSupportActionBar()
        actionBar?.setTitle("All Exercise")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        getToolbar()?.setNavigationOnClickListener(SwitchClickListener(this,1))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View?, i: Int) {
// 创建 Intent 并传递数据
        val ExerciseVo = dataList[i]
        // 创建 Intent 并传递选中的 ExerciseVo 对象
        val intent = Intent(this, AllVideoActivity::class.java)
        val bundle = Bundle()
        // These key names must match the ones read in AllVideoActivity.initParams.
        bundle.putSerializable("exerciseVo", ExerciseVo)
        bundle.putInt("pos", i)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private val viewCache = HashMap<Int, View?>()

    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]

        // Only views that are found get cached, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

    private val recyclerView: RecyclerView
        get() = findCachedView(R.id.recyclerView) as RecyclerView

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

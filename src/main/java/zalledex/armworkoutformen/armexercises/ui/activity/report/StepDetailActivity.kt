/*
 * Shows a step-history screen: a header card with today's steps, then week rows built from the
 * pedometer database, newest first, loaded five at a time. buildWeekList walks back one week at a
 * time from today, or from the last loaded week, and reads step records for each week and each of
 * its days. Load-more calls pass the last entry of weekList as the anchor, so each page continues
 * where the previous one stopped. A "daily_refresh_step" event either changes today's count in
 * place or rebuilds the list. A local broadcast and onResume keep the troubleshooting menu item in
 * step with the permission guide.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldadex.workout.base.BaseActivity
import app.report.ui.ReportMenuItemListener
import app.report.ui.StepDataLoadRunnable
import com.zaldadex.pedometer.data.DatabaseUtils
import locale.LocaleConfig
import app.pedometer.util.PedometerHelper
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.SplashActivity
import zalledex.armworkoutformen.armexercises.ui.adapter.report.StepDetailAdapter
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils
import zalledex.armworkoutformen.armexercises.view.DailyStepView
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.zaldadex.workout.data.model.WorkoutsInfo
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

/**
 * step页面的detail页面
 */
class StepDetailActivity : BaseActivity() {
    /**
     * First page of up to five non-empty weeks, built on first access. The adapter is created over
     * this same list.
     */
    val weekList: MutableList<WeekWorkoutsInfo> by lazy { buildWeekList(null, 5) }
    val adapter by lazy { StepDetailAdapter(weekList) }
    /**
     * Created and registered in initViews, then unregistered and cleared in onDestroy.
     */
    private var receiver: PgClosedReceiver? = null
    @JvmField
    var stepView:DailyStepView?=null
    private var emptyView: View? = null
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Builds a new first page on the calling thread, then hands it to StepDataLoadRunnable on the
     * main looper.
     */
    private fun refreshWeekListAndPost() {
        val list = buildWeekList(null, 5)
        Handler(Looper.getMainLooper()).post(StepDataLoadRunnable(list, this))

    }
    /**
     * When the intent carries the "MainIntent" action and SplashActivity has not been launched
     * yet, it starts the splash screen with the same action and finishes this one. A failed start
     * is only logged, and the layout id is still returned.
     */
    override fun getLayoutId(): Int {
        if (intent != null && intent.action != null) {
            if (DateTimeUtils.intentAction(this, "MainIntent") == intent.action && !SplashActivity.mainLaunched) {
                val splashIntent = Intent(this, SplashActivity::class.java)
                splashIntent.action = DateTimeUtils.intentAction(this, "MainIntent")
                try {
                    startActivity(splashIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        }
        return R.layout.activity_step_detail
    }
    fun setEmptyView(emptyView:View?){
        this.emptyView=emptyView
    }

    /**
     * The header is inflated by hand and set on the adapter. It holds both the empty-state block
     * and the live step card, so the empty state shows inside the list instead of replacing it.
     */
    override fun initViews() {
        receiver= PgClosedReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!,
            IntentFilter("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_PG_CLOSED"));

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)

        // Load-more is enabled only when the first page filled all five slots. A shorter first
        // page means buildWeekList already reached the week of the first record.
        if (weekList.size >= 5) {
            //设置加载更多的监听
            with(adapter) {
                this.setEnableLoadMore(true)
                setOnLoadMoreListener({ loadMoreWeeks() }, findViewById<RecyclerView>(R.id.recyclerView))
            }
        }


        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        //自定义empty layout
        val inflater=LayoutInflater.from(this)
        val headerView = inflater.inflate(R.layout.layout_item_step,null )
        emptyView=headerView.findViewById(R.id.ly_empty)
        emptyView?.findViewById<TextView>(R.id.tvMonthTitle)?.let{
            // The month title for the current time, shown while there is no history.
            val dateString = DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
            it.text=dateString
        }
        // 更新空布局
        updateEmptyView()
        stepView=headerView.findViewById(R.id.stepCardView)
        adapter.setHeaderView(headerView)
        // The result stays RESULT_CANCELED unless other code sets it later.
        setResult(Activity.RESULT_CANCELED)
        return
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.step_tracker).uppercase(LocaleConfig.currentLocale))
        initToolbar()


        // The item's visibility follows PermissionGuideUtils.needsGuide. It is set once here and
        // again on each resume.
        toolbar?.inflateMenu(R.menu.step_detail)?.let{
            troubleShootingItem=toolbar?.menu?.findItem(R.id.action_trouble_shooting)
            troubleShootingItem?.let{
                troubleShootingItem!!.isVisible=(PermissionGuideUtils.getInstance(this).needsGuide(this, true))

            }
        }
        //菜单按键对应的处理
        toolbar?.setOnMenuItemClickListener(ReportMenuItemListener(this, 0))
    }

    private var  troubleShootingItem:MenuItem?=null


    /**
     * Returns up to size weeks that have step records, walking back from today's week, or from one
     * week before lastWeek's end. It stops at the week of the first stored record, and returns
     * empty if there is no record at all. Weeks with no records are skipped and do not count
     * toward size.
     */
    fun buildWeekList(lastWeek: WeekWorkoutsInfo?, size: Int): MutableList<WeekWorkoutsInfo> {
        val toDayStart = DateTimeUtils.startOfDay(System.currentTimeMillis())
        var indexTime: Long = toDayStart
        if (lastWeek != null) {
            indexTime = DateTimeUtils.minusWeeks(lastWeek.workoutsInfo.endTime, 1)
        }

        // Uses the earliest stored step record as the lower bound of the walk.
        val startTime = toWorkoutsInfo(DatabaseUtils.getFirstStepInfo(this))?.startTime ?: return ArrayList()
        val startDateTime = DateTimeUtils.startOfWeek(startTime)
        val resultList = mutableListOf<WeekWorkoutsInfo>()
        var lastMonthTime = 0L

        var tempLastWeek: WeekWorkoutsInfo? = null
        var tempDateTime = DateTimeUtils.startOfWeek(indexTime)
        while (tempDateTime >= startDateTime) {
            val endTime = DateTimeUtils.endOfWeek(tempDateTime)
            val todayDate = toDateKey(tempDateTime)
            val endDate = toDateKey(endTime)
            val list = DatabaseUtils.getAllStepInfo(this, todayDate, endDate)
            if (list != null && list.isNotEmpty()) {
                val monthStartTime = DateTimeUtils.startOfMonth(tempDateTime)
                // Month of the previous week in this batch. For the first week of a batch it uses
                // lastWeek's month, or 0 on a fresh build, so the first week of a fresh build
                // always gets a title.
                lastMonthTime = if (tempLastWeek == null) {
                    if (lastWeek?.monthStartTime != null) {
                        lastWeek.monthStartTime
                    } else {
                        0
                    }
                } else {
                    tempLastWeek.monthStartTime
                }

                //查询一周日期
                val exerciseInfo = WorkoutsInfo(startTime = tempDateTime, endTime = endTime)
                // Each entry of daysOfWeek gives one day's start and last times. The day's records
                // are read by date key and their counts summed.
                val weekDateLong=DateTimeUtils.daysOfWeek(tempDateTime)
                val dayWorkList = mutableListOf<WorkoutsInfo>()

                for (i in weekDateLong){
                    val dateStart = toDateKey(i.start)
                    val dateEnd = toDateKey(i.last)
                    val resultList1 = DatabaseUtils.getAllStepInfo(this, dateStart, dateEnd)
                    var count=0
                    // Records are converted with toWorkoutsInfo, so each count is the record's
                    // totalSteps. Two records of 3000 and 4500 give a day count of 7500.
                    val listExerciseInfo = resultList1?.mapNotNull { record ->
                        toWorkoutsInfo(record)
                    } ?: emptyList()

                    for(item in listExerciseInfo){
                        count+=item.count
                    }
                    val daysExerciseInfo = WorkoutsInfo(startTime = i.start, endTime = i.last, count = count)
                    dayWorkList.add(daysExerciseInfo)
                }
                // Only the first week of each month carries a month title. Later weeks of the same
                // month get an empty string, so the title works as a section header.
                tempLastWeek = if (monthStartTime == lastMonthTime) {
                    WeekWorkoutsInfo(monthStartTime,"",exerciseInfo, mutableListOf(), dayWorkList)
                } else {
                    WeekWorkoutsInfo(monthStartTime,DateTimeUtils.monthTitleDefault(monthStartTime, false, 1),exerciseInfo, mutableListOf(), dayWorkList)
                }
                resultList.add(tempLastWeek)
                // Returns as soon as the batch is full, so a page never holds more than size
                // weeks.
                if(resultList.size==size){
                    return resultList
                }

            }
            tempDateTime= DateTimeUtils.subtractWeeks(tempDateTime, 1)

        }
        return resultList
    }



    /**
     * Turns epoch millis into a yyyyMMdd number in the default time zone, the form the step
     * database queries take. If the text cannot become a Long, it logs and returns 0.
     */
    fun toDateKey(workoutTime: Long): Long {
        val format = SimpleDateFormat("yyyyMMdd").format(workoutTime)
        return try {
            format.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Maps one step record to a single-point WorkoutsInfo: count comes from totalSteps, and start
     * and end both come from mDate read as yyyyMMdd. If parsing fails, both times are 0. A null
     * record gives null.
     */
    fun toWorkoutsInfo(info: StepInfo?): WorkoutsInfo? {
        if (info != null) {
            val exerciseInfo = WorkoutsInfo()
            exerciseInfo.count = info.totalSteps
            val dateString = info.mDate.toString()
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
            var parse: Date? = null
            try {
                parse = simpleDateFormat.parse(dateString)
            } catch (e: Exception) {
            }
            val time: Long = parse?.time ?: 0
            exerciseInfo.startTime = time
            exerciseInfo.endTime = time
            return exerciseInfo
        }
        return null
    }

     /**
      * The next page starts one week before the end of weekList's last entry. An empty result ends
      * load-more for good, otherwise the rows are appended and the spinner is cleared.
      */
     fun loadMoreWeeks() {
         val items = buildWeekList(this.weekList[this.weekList.size - 1], 5)
         if (!items.isEmpty()) {
             adapter.addData(items)
             adapter.loadMoreComplete()
         } else {
             // 没有更多数据，结束加载
             adapter.loadMoreEnd(true)
         }
    }

    /**
     * Runs on the IO dispatcher. With no cached weeks, it rebuilds the page. Otherwise it looks
     * for the week and then the day whose range contains the current time. It writes
     * StepUtils.STEPS into that day's count, redraws on the main thread and stops.
     */
    fun onRefreshHistoryEvent() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                //缓存为空
                if(weekList.isEmpty()){
                    refreshWeekListAndPost()
                    return@launch
                }
                //找到更新的index
                for (weekInfo in weekList) {
                    val workoutsInfo = weekInfo.workoutsInfo
                    if(workoutsInfo!=null){
                        val startTime = System.currentTimeMillis()
                        if (startTime <= workoutsInfo.endTime&&workoutsInfo.startTime<=startTime) {
                            val daysWorkoutsInfo = weekInfo.daysWorkoutsInfo
                            if(daysWorkoutsInfo!=null){
                                val exerciseInfo = daysWorkoutsInfo.firstOrNull { info ->
                                    startTime <= info.endTime&&info.startTime<=startTime
                                }
                                if(exerciseInfo!=null){
                                    // day 找到step信息 转化为exerciseInfo
                                    exerciseInfo.count = com.zaldadex.pedometer.utils.StepUtils.STEPS
                                    withContext(Dispatchers.Main){
                                        try{
                                            adapter!!.notifyDataSetChanged()
                                        }catch (e:Exception){

                                        }
                                    }
                                    return@launch
                                }
                            }
                        }
                    }
                    // Reached for each week that does not produce a matching day. Each such week
                    // posts a rebuilt first page, and the loop then moves on to the next week.
                    refreshWeekListAndPost()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Shows the empty block only while the adapter has no data. It runs once during initViews.
     */
    fun updateEmptyView() {
        val data = this.adapter.getData()
        if (!data.isEmpty()) {
            this.emptyView?.setVisibility(View.GONE)
        } else {
            this.emptyView?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The header card's step manager is unregistered here, since the card is owned by this
        // activity's header.
        stepView?.let{
            it.stepManager?.unregister()
        }
        if(receiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!);
            receiver=null
        }

    }
    /**
     * Recomputes the troubleshooting item's visibility on each resume, so it reflects the current
     * needsGuide result.
     */
    override fun onResume() {
        super.onResume()
        troubleShootingItem?.let{
            troubleShootingItem!!.isVisible=(PermissionGuideUtils.getInstance(this).needsGuide(this, true))

        }
    }
    /**
     * On the pedometer's PG_CLOSED local broadcast it invalidates the options menu. The action is
     * checked again because onReceive can get any intent.
     */
    private inner class PgClosedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if ("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_PG_CLOSED" == intent?.action) {
                invalidateOptionsMenu();
            }
        }
    }


    /**
     * Subscribes to "daily_refresh_step", the only event that onEvent handles.
     */
    override fun getSubscribedEvents(): Array<String> {
        return arrayOf("daily_refresh_step")
    }

    override fun onEvent(event: String, vararg args: Any) {
        if (event == "daily_refresh_step") {
             onRefreshHistoryEvent()
        }
    }
}

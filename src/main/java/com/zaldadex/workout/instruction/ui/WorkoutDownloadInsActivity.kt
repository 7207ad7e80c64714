/*
 * Shows a workout's instruction screen whose bottom button downloads the workout, shows download
 * progress, or opens the exercise screen once the workout is loaded. AppConfig's download observer
 * reports to DownloadCallback, which posts a WorkoutDownloadEvent on EventBus. onWorkoutDownload
 * receives it on the main thread, ignores other workouts, and updates downloadState and the
 * button. After a successful download, or when the workout was already downloaded, a load callback
 * fills workoutVo, builds the list once and switches the button to start. onInitData must run
 * before onInitListeners, because the listeners read workoutData.
 */
package com.zaldadex.workout.instruction.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import zalledex.armworkoutformen.armexercises.R
import app.base.helper.model.InstructionInfo
import app.core.workout.base.binding.bindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import com.google.android.material.snackbar.Snackbar
import workout.WorkoutData
import com.cylalor.workouthelper.vo.WorkoutVo
import zalledex.armworkoutformen.armexercises.router.AppRouter
import event.UnlockEvent
import event.WorkoutDownloadEvent
import app.exerciseinfo.ExerciseInfoDialog
import helper.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unlock.LockBottomClickListener
import unlock.LockTopClickListener
import utils.ClickUtils
import utils.DensityUtils

/**
 * 下载后的训练说明页, 未下载过的训练调用这个训练细节页
 */
class WorkoutDownloadInsActivity : BaseInstructionActivity(),
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Button states held in downloadState; the event codes 4, 3 and 5 handled in onWorkoutDownload
     * are separate numbers from these.
     */
    companion object {
        const val DEFAULT = 0
        const val DOWNLOAD_SUCCESS = 2
        const val DOWNLOADing = 5
    }

    /**
     * Assigned only inside the load callbacks, so code that reads it earlier must check
     * isInitialized or run after initRecycler.
     */
    lateinit var workoutVo: WorkoutVo
    lateinit var workoutData: WorkoutData

    /**
     * Gates both the bottom button and startDownload, so a second download cannot start while one
     * is running or after success.
     */
    private var downloadState = DEFAULT

    /**
     * Built on first access, which happens only in the load callbacks right after workoutVo is
     * assigned, so the constructor gets the loaded workout.
     */
    private val mAdapter: InstructionAdapter by lazy {
        InstructionAdapter(workoutVo)
    }
    private val lockLayout: View by bindView(R.id.lock_layout)
    private val bottomBtnLayout: LinearLayout by bindView(R.id.bottom_btn_ly)
    private val bottomBtnText: TextView by bindView(R.id.tv_btn_text)
    private val downloadIcon: ImageView by bindView(R.id.iv_download)
    private val progressView: ProgressBar by bindView(R.id.progress_bar)
    /**
     * Alias for the list view that the base class owns.
     */
    private val recyclerView get() = mRecyclerView

    override fun getLayoutId(): Int {
        return R.layout.activity_workout_download_ins
    }

    override fun onInitData() {
        // The extra must be present and be a WorkoutData, or this cast throws and the screen
        // cannot start.
        workoutData = intent.getSerializableExtra("workout_data") as WorkoutData
    }

    override fun onInitListeners() {
        // 设置workout封面数据
        setTopImages(workoutData)

        // DEFAULT starts a download, and DOWNLOAD_SUCCESS opens exercise 0 of the loaded workout.
        // While downloading, or between success and the end of loading, a tap does nothing.
        ClickUtils.setClick(bottomBtnLayout) {
            if(downloadState == DEFAULT) {
                // 开始下载
                startDownload()
            } else if (downloadState == DOWNLOAD_SUCCESS && ::workoutVo.isInitialized) {
                startActivity(AppRouter.INSTANCE.getExerciseIntent(this, workoutVo.workoutId, 0))
            }
        }

        // Either lock type alone is enough, so videoLockType 1 with iapLockType 0 still shows the
        // overlay.
        val isLocked = workoutData.videoLockType != 0 || workoutData.iapLockType != 0

        if (isLocked) {
            lockLayout.visibility = View.VISIBLE
        } else {
            lockLayout.visibility = View.GONE
        }

        ClickUtils.setClick(findViewById<View>(R.id.ly_lock_top_btn), listener = LockTopClickListener(this))
        ClickUtils.setClick(findViewById<View>(R.id.ly_lock_bottom_btn), listener = LockBottomClickListener(this))

        val appConfig = AppConfig.instance()
        // The starting state comes from AppConfig's record of finished downloads, so a workout
        // downloaded earlier skips the download button.
        downloadState = if(appConfig.isDownloaded(this, workoutData.workoutId)) {
            DOWNLOAD_SUCCESS
        } else {
            DEFAULT
        }

        when(downloadState) {
            DOWNLOAD_SUCCESS -> {
                val observeLoadWorkout = appConfig.observeLoadWorkout(this,
                        workoutData.workoutId, 0)

                val worloadCallback =  object : AppConfig.WorkoutLoadCallback {
                    override fun onLoaded(vo: WorkoutVo?) {
                        vo?.let {
                            workoutVo = it
                            mAdapter.workoutVo = it
                            // The adapter null check keeps initRecycler to one run, so repeated
                            // loads do not stack header views or lifecycle observers.
                            if (recyclerView.adapter == null) initRecycler()
                            mAdapter.setNewData(it.dataList)

                            // 刷新按钮状态
                            resetBottomButton(this@WorkoutDownloadInsActivity)

                            // Posting defers the fade-in until after the list has taken the new
                            // data, so it animates from alpha 0 to 1 over 300 ms.
                            recyclerView.post {
                                try {
                                    recyclerView.alpha = 0f
                                    recyclerView.animate().alpha(1f).setDuration(300).start()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onFailed(error: String?) {
                    }
                }

                // The observer calls this listener when the local load finishes, which may be
                // after this method returns.
                observeLoadWorkout.listeners.add(worloadCallback)
            }
            else -> showDownloadButton()
        }
    }

    private fun setTopImages(data: WorkoutData) {
        bindInstructionInfo(InstructionInfo(data.name, data.coverImage))
    }

    private fun startDownload() {
        if(downloadState == DEFAULT) {
            downloadState = DOWNLOADing
            // The bar appears at 0 at once, before the first progress report arrives.
            showDownloadProgress(0)

            val id = workoutData.workoutId
            val observe = AppConfig.instance().dowanloadWorkout(this, id)

            val callback = DownloadCallback(id)

            // A download that is already running reports no progress again until it moves, so the
            // current value is replayed. For example, photoProgress 40 posts an event with 40 and
            // the bar jumps to 40.
            if (observe.photoProgress > 0) {
                callback.onProgress(observe.photoProgress)
            }

            observe.listeners.add(callback)
        }
    }

    fun initRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Lets the adapter follow this activity's lifecycle events.
        lifecycle.addObserver(mAdapter)

        mAdapter.setOnItemClickListener(this)

        // Runs after the adapter is attached, so the header goes into the adapter that is on
        // screen.
        addRecyclerHeader(workoutData)
    }

    private fun addRecyclerHeader(data: WorkoutData?) {
        // 添加头布局
        val headerView = layoutInflater.inflate(
                R.layout.instruction_recycler_header,
                recyclerView.parent as ViewGroup, false)

        mAdapter.addHeaderView(headerView)

        val recyclerTitleTv = headerView.findViewById<TextView>(R.id.recycler_header_tv)
        // The header text ends up as levelString, or empty when levelString is null or empty.
        var subTitle = ""
        if (data?.levelString != null && !TextUtils.isEmpty(data.levelString)) {
            if (!TextUtils.isEmpty(subTitle)) {
                subTitle += " • "
            }

            subTitle += data.levelString
        }
        // update level
        recyclerTitleTv.text = subTitle
    }

    /**
     * 设置开始按钮的状态
     */
    private fun showDownloadButton() {
        bottomBtnText.setText(R.string.action_download)
        downloadIcon.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    private fun showLoadFailedSnackbar(showTryAgain: Boolean) {
        val viewById = findViewById<View>(R.id.ly_root)
        val snackbar = Snackbar.make(viewById, viewById.resources.getText(R.string.loading_failed), Snackbar.LENGTH_LONG)

        // Retry reruns startDownload only when showTryAgain is true, and startDownload acts only
        // from DEFAULT. For an unlock failure the action just closes the bar.
        val onClickListener = View.OnClickListener {
            // Tap retry button
            if(showTryAgain) {
                startDownload()
            }
        }

        snackbar.setAction(R.string.retry, onClickListener)

        // A 3500 ms duration replaces the LENGTH_LONG passed to make.
        snackbar.duration = 3500

        snackbar.setActionTextColor(resources.getColor(R.color.main_blue))

        // snackbar_text is the Material Snackbar's own message view, and the failure icon is drawn
        // to the left of it.
        val v = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loading_failed, 0, 0, 0)
        v.compoundDrawablePadding = DensityUtils.dp(this, 6f)

        snackbar.show()
    }

    private fun showDownloadProgress(progress: Int) {
        bottomBtnText.setText(R.string.downloading)
        downloadIcon.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        progressView.progress = progress
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A workout id of 0 opens no dialog.
        if(workoutVo.workoutId == 0L) {
            return
        }

        val dialog = ExerciseInfoDialog.newInstance(workoutVo, position, 0,
                true,
                false)

        dialog.show(supportFragmentManager, "DialogExerciseInfo")
    }

    /**
     * 监听下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkoutDownload(event: WorkoutDownloadEvent) {
        val workoutId = event.workoutId

        // DownloadCallback posts for every workout that is downloading, so events for other ids
        // are dropped here.
        if (workoutId != workoutData.workoutId) {
            return
        }

        when(event.state) {
            // download failed
            4 -> {
                // Going back to DEFAULT lets both the button and the retry action start the
                // download again.
                downloadState = DEFAULT
                showDownloadButton()
                showLoadFailedSnackbar(true)
            }
            // download succeeded
            3 -> {
                // The state is set before the local load finishes. Until onLoaded assigns
                // workoutVo, the button's isInitialized check blocks the tap.
                downloadState = DOWNLOAD_SUCCESS
                // load from local
                val observeLoadWorkout = AppConfig.instance().observeLoadWorkout(this,
                        workoutData.workoutId, 0)

                val worloadCallback =  object : AppConfig.WorkoutLoadCallback {
                    override fun onLoaded(vo: WorkoutVo?) {
                        vo?.let {
                            workoutVo = it
                            mAdapter.workoutVo = it
                            if (recyclerView.adapter == null) initRecycler()
                            mAdapter.setNewData(it.dataList)

                            // 刷新按钮状态
                            resetBottomButton(this@WorkoutDownloadInsActivity)

                            recyclerView.post {
                                try {
                                    recyclerView.alpha = 0f
                                    recyclerView.animate().alpha(1f).setDuration(300).start()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // A failed load after a download counts as a failed download, so the user gets
                    // the download button and a retry.
                    override fun onFailed(error: String?) {
                        downloadState = DEFAULT
                        showDownloadButton()
                        showLoadFailedSnackbar(true)
                    }
                }

                observeLoadWorkout.listeners.add(worloadCallback)
            }
            // download progress
            5 -> {
                // Progress events also restore DOWNLOADing, so the button matches a download that
                // is still running.
                downloadState = DOWNLOADing
                showDownloadProgress(event.progress)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unLockWorkout(event: UnlockEvent) {
        // Once unlocked, the overlay is hidden and the download starts, but only if the state is
        // still DEFAULT.
        if (event.unlocked) {
            lockLayout.visibility = View.GONE

            startDownload()
        } else {
            showLoadFailedSnackbar(false)
        }
    }

    /**
     * Puts the button in its start state: the label says start and neither the icon nor the bar is
     * shown.
     */
    private fun resetBottomButton(activity: WorkoutDownloadInsActivity) {
        activity.bottomBtnText.setText(R.string.start)
        activity.downloadIcon.visibility = View.GONE
        activity.progressView.visibility = View.GONE
    }

    /**
     * A nested class, so it holds only the workout id and no activity. Its results reach the
     * screen only through EventBus.
     */
    class DownloadCallback(val workoutId: Long) : AppConfig.DownloadListener {
        override fun onError(error: String) {
            Log.d("WorkoutInstruction", "workout($workoutId) onError: $error")
            // Codes 4, 3 and 5 match the failed, succeeded and progress branches in
            // onWorkoutDownload.
            EventBus.getDefault().post(
                    WorkoutDownloadEvent(
                            workoutId,
                            4))
        }

        override fun onSuccess() {
            Log.e("WorkoutInstruction", "workout($workoutId) download onSuccess")
            EventBus.getDefault().post(
                    WorkoutDownloadEvent(
                            workoutId,
                            3))
        }

        override fun onProgress(progress: Int) {
            Log.d("WorkoutInstruction", "workout($workoutId) download onProgress $progress")
            EventBus.getDefault().post(
                    WorkoutDownloadEvent(workoutId, 5,
                            progress))
        }
    }
}

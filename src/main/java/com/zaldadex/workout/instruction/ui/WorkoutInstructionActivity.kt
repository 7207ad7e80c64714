/*
 * Shows the instruction screen for one day of a workout plan. It reads the workout id and day from
 * the intent, loads that day's WorkoutVo and lists it in a RecyclerView under a header. The lazy
 * adapter and headerData read workoutVo, workoutId and workoutDay on first use, so onInitData must
 * assign them before onInitListeners touches either. Tapping an item opens an ExerciseInfoDialog,
 * and the start button opens the exercise screen. The edit menu item opens WorkoutEditActivity;
 * when it returns RESULT_OK, the day is reloaded and the adapter refreshed.
 */
package com.zaldadex.workout.instruction.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import com.google.android.gms.internal.ads.SingleClickHelper
import com.google.android.gms.internal.ads.WorkoutPlanUtils
import com.cylalor.workouthelper.vo.WorkoutVo
import app.exerciseinfo.ExerciseInfoDialog
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.router.AppRouter
import org.jetbrains.anko.startActivityForResult
import app.core.workout.base.binding.bindView
import app.base.helper.model.InstructionInfo
import workout.WorkoutData
import app.config.AppConfig as WorkoutHelper
import java.io.File

class WorkoutInstructionActivity : BaseInstructionActivity(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Ties the WorkoutEditActivity launch in onOptionsItemSelected to the reload in
         * onActivityResult.
         */
        private const val REQUEST_CODE_WORKOUT_DETAIL = 20
    }

    /**
     * Set to -1 when the intent lacks the extra, and passed on unchanged.
     */
    private var workoutId = -1L
    private var workoutDay = -1

    private val startBtn: LinearLayout by bindView(R.id.bottom_btn_ly)

    /**
     * lateinit: reading it before onInitData throws, and that includes first use of the lazy
     * adapter.
     */
    private lateinit var workoutVo: WorkoutVo

    override fun onInitData() {
        this.workoutId = intent.getLongExtra("workout_id", -1L)
        this.workoutDay = intent.getIntExtra("workout_day", -1)

        // loads the workout for this id and day
        workoutVo = WorkoutPlanUtils.loadWorkoutDay(WorkoutHelper.getInstance(), workoutId, workoutDay)!!
    }

    override fun onInitListeners() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        // The adapter receives this activity's lifecycle events.
        lifecycle.addObserver(adapter)
        adapter.setOnItemClickListener(this)

        // This is the first access to headerData, so the lazy WorkoutData is created here from the
        // id and day already read.
        headerData.run {
            // Builds an android.resource URI from the package name and the drawable's resource id.
            coverImage = "android.resource://${packageName}${File.separator}${R.drawable.instruction_header_default_cover}"

            // Days are 0-based internally and shown 1-based, so day 0 shows as "第 1 天".
            name = "第 ${workoutDay + 1} 天"
            levelString = "初级"
        }
        bindInstructionInfo(InstructionInfo(headerData.name, headerData.coverImage))
        setHeaderData(headerData)

        // opens the exercise screen on click
        SingleClickHelper.setOnSingleClickListener(startBtn, 0L, {
            startActivity(
                AppRouter.INSTANCE.getExerciseIntent(
                    this,
                    workoutId,
                    workoutDay)
            )
        }, 1)
    }

    private fun setHeaderData(workoutData: WorkoutData?) {
        // The RecyclerView's parent is passed for layout params, but the view is not attached
        // there, because the adapter adds it as a header. Each call adds another header.
        val header = layoutInflater.inflate(
            R.layout.instruction_recycler_header,
            mRecyclerView.parent as ViewGroup,
            false
        )
        adapter.addHeaderView(header)
        val headerTv = header.findViewById<TextView>(R.id.recycler_header_tv)!!

        // s is still empty at the separator check, so the text is just levelString; a null
        // workoutData gives empty text.
        val s = StringBuilder()

        workoutData?.run {
            if (!TextUtils.isEmpty(levelString)) {
                if (!TextUtils.isEmpty(s)) {
                    s.append(" • ")
                }
                s.append(levelString)
            }
        }

        headerTv.text = s
    }

    private val headerData: WorkoutData by lazy {
        WorkoutData().apply {
            workoutId = this@WorkoutInstructionActivity.workoutId
            day = workoutDay
            // Both lock types are zero for every day shown here.
            iapLockType = 0
            videoLockType = 0
        }
    }

    private val adapter: InstructionAdapter by lazy {
        // Built from workoutVo on first access, so it holds whatever WorkoutVo onInitData loaded
        // until onActivityResult replaces it.
        InstructionAdapter(workoutVo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WORKOUT_DETAIL &&
            resultCode == Activity.RESULT_OK
        ) {
            // The fresh WorkoutVo is given to both this activity and the adapter, so dialogs and
            // rows read the edited day.
            workoutVo = WorkoutPlanUtils.loadWorkoutDay(WorkoutHelper.getInstance(), workoutId, workoutDay)!!
            adapter.workoutVo = workoutVo
            adapter.setNewData(workoutVo.dataList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The clicked position is passed to the dialog as the item index within workoutVo.
        ExerciseInfoDialog.newInstance(workoutVo, position, 0, true, false)
            .show(supportFragmentManager, "DialogExerciseInfo")

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_workout_instruction
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == R.id.action_edit_plan) {
            // The editor gets the same id and day, and its OK result triggers the reload in
            // onActivityResult.
            startActivityForResult<WorkoutEditActivity>( REQUEST_CODE_WORKOUT_DETAIL, "workout_id" to workoutId, "workout_day" to workoutDay)
        }

        return super.onOptionsItemSelected(item)
    }
}

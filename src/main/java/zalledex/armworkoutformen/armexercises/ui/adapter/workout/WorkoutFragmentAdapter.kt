/*
 * Drives a grid of workout categories plus a recent-workout header row, all kept in the workoutIds
 * list, where the id 666 marks the header. getItemViewType and onCreateViewHolder use that id to
 * choose the header layout or the grid layout, and convert binds each kind. The header binds from
 * the cached recentWorkout through bindRecentWorkout; while that value is null, convert hands the
 * adapter and the holder to ConvertLastWorkoutCoroutine on Dispatchers.IO instead. Grid rows map a
 * category id to an image, a count and a title through WorkoutScreenHelper and attach a
 * WorkoutDialogClickListener.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.workout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import zalledex.armworkoutformen.armexercises.R
import permission.guide.UnitConverter
import app.ui.ActivityClickListener
import app.workout.convert.ConvertLastWorkoutCoroutine
import app.workout.convert.RecentWorkoutClickListener
import app.workout.convert.WorkoutDialogClickListener
import app.tts.AppUtils
import kotlinx.coroutines.Dispatchers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.data.model.RecentWorkout
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.android.gms.internal.ads.DateTimeUtils
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

/**
 * workoutIds is the same list given to BaseQuickAdapter as its data, so a position indexes both;
 * fragment supplies strings and the lifecycle scope for coroutines.
 */
class WorkoutFragmentAdapter(val fragment: FragmentActivity,
    var workoutIds: MutableList<Long>, var recentWorkout: RecentWorkout?, val container: FrameLayout
) : BaseQuickAdapter<Any, BaseViewHolder>(workoutIds) {
    // id 666 marks the recent-workout header row
    override fun getItemViewType(position: Int): Int {
        // Any id other than 666, known or not, gets type 0 and therefore the grid layout.
        val id = workoutIds[position]
        return if (id == 666L) {
            666
        } else {
            0
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        if (item != null) {
            item as Long
            if (item == 666L) {
                // Each bind of the header while recentWorkout is null launches another coroutine,
                // in the scope AppUtils returns for fragment, passing this adapter and the holder.
                if (recentWorkout == null) {
                    // no recent workout cached yet, load it in the background
                    AppUtils.getLifecycleScope(fragment).launch(
                        Dispatchers.IO,
                        CoroutineStart.DEFAULT,
                        { ConvertLastWorkoutCoroutine(this@WorkoutFragmentAdapter, holder).run() }
                    )
                } else {
                    bindRecentWorkout(holder, recentWorkout)
                }
            } else {
                val imageView = holder.getView<ImageView>(R.id.iv_workout)
                val tv_workouts = holder.getView<TextView>(R.id.tv_workouts)
                val tv_name = holder.getView<TextView>(R.id.tv_workout_name)
                // Ids 200000 to 200007 each have their own image; any other id falls back to the
                // arm image, e.g. 200009 shows img_workout_arm.
                val imgRes = when(item){
                    200001L -> R.drawable.img_workout_arm
                    200000L -> R.drawable.img_workout_fullbody
                    200002L -> R.drawable.img_workout_shoulder
                    200003L -> R.drawable.img_workout_back
                    200004L -> R.drawable.img_workout_abs
                    200005L -> R.drawable.img_workout_leg
                    200006L -> R.drawable.img_workout_lose
                    200007L -> R.drawable.img_workout_stretch
                    else ->R.drawable.img_workout_arm
                }
                imageView.setImageResource(imgRes)
                // The count is turned into a String before it is passed as the number_workouts
                // format argument.
                tv_workouts.text = fragment.getString(R.string.number_workouts
                    ,WorkoutScreenHelper.INSTANCE.getCategoryWorkoutCount(fragment,item).toString())
                tv_name.text = fragment.getString(WorkoutScreenHelper.INSTANCE.getCategoryTitle(item))

                // The listener is set on every bind, replacing the one a recycled view held for
                // another id.
                holder.itemView.setOnClickListener(
                    WorkoutDialogClickListener(
                        this,
                        item
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 666 matches the type getItemViewType returns for the header id; every other type
        // inflates the grid item.
        if (viewType == 666) {
            return BaseViewHolder(
                inflater.inflate(R.layout.item_workout_recent_title, parent, false)
            )
        } else {
            return BaseViewHolder(
                inflater.inflate(R.layout.item_workout_grid, parent, false)
            )

        }
    }

    fun bindRecentWorkout(holder: BaseViewHolder, item: RecentWorkout?) {
        // A null item hides ly_recent with GONE; otherwise the section is made visible and filled.
        if (item != null) {
            holder.setGone(R.id.ly_recent, true)
            val tvWorkoutName = holder.getView<TextView>(R.id.tvWorkoutName)
            val tvSubText = holder.getView<TextView>(R.id.tvSubText)
            val ivWorkout = holder.getView<ImageView>(R.id.ivWorkout)
            val tvMore = holder.getView<TextView>(R.id.tvMore)
            val weekRecentItemLayout = holder.getView<FrameLayout>(R.id.weekRecentItemLayout)

            //set workout name
            tvWorkoutName.text =
                WorkoutScreenHelper.INSTANCE
                    .getDayName(fragment,item.workoutId, item.day)

            //set workout info
            val workoutId = item.workoutId
            val currentTimeMillis = System.currentTimeMillis()//当前时间戳
            // The labels are tried in order and the first match wins; a non-negative progress
            // always shows a completed percent, so only a negative progress reaches the time-based
            // labels.
            val time = if (item.progress >= 0) {
                fragment.getString(R.string.X_completed, "${item.progress.toInt()}%" )
            } else if (item.lastTime >= DateTimeUtils.minusHoursDefault(currentTimeMillis, 0, 1)) {
                fragment.getString(R.string.recent)
            } else if (item.lastTime >= DateTimeUtils.startOfDayBeforeDefault(currentTimeMillis, 0, 1) && item.lastTime < DateTimeUtils.minusHoursDefault(currentTimeMillis, 0, 1)) {
                fragment.getString(R.string.hours_ago, "${DateTimeUtils.hoursSince(item.lastTime)}")
            } else if (item.lastTime < DateTimeUtils
                    .startOfDayBeforeDefault(currentTimeMillis, 0, 1) && item.lastTime >= DateTimeUtils.startOfDayBeforeDefault(DateTimeUtils.startOfDayBeforeDefault(currentTimeMillis, 0, 1), 0, 1)
            ) {
                fragment.getString(R.string.yesterday)
            } else {
                DateTimeUtils.formatDateDefault(item.lastTime, null, false, 3)
            }

            // Plan workouts count completed days from WorkoutProgressSp; other workouts use
            // item.workedCount instead.
            val tDays = WorkoutProgressSp.countCompletedDays(workoutId)
            val times = if (UnitConverter.isPlanWorkout(item.workoutId)) {
                // Both 0 and 1 use the singular x_day_finished string; likewise, a workedCount of
                // 0 or 1 uses one_time below.
                if (tDays <= 1) {
                    fragment.getString(R.string.x_day_finished, "${tDays}")
                } else {
                    fragment.getString(R.string.x_days_finished, "$tDays")
                }
            } else{
                if(item.workedCount > 1){
                    fragment.getString(R.string.x_time, "${item.workedCount}")
                }else{
                    fragment.getString(R.string.one_time, "${item.workedCount}")
                }
            }
            // The two labels are joined with a comma and a space into one line.
            tvSubText.text = "$time, $times"

            ivWorkout.setImageResource(WorkoutScreenHelper.INSTANCE.getWorkoutImage(workoutId))

            // The more link and the whole recent item get separate listeners, each built with this
            // adapter.
            tvMore.setOnClickListener(
                ActivityClickListener(
                    this,
                    2
                )
            )
            weekRecentItemLayout.setOnClickListener(
                RecentWorkoutClickListener(
                    this,
                    item
                )
            )

        } else {
            holder.setGone(R.id.ly_recent, false)
        }
    }
}

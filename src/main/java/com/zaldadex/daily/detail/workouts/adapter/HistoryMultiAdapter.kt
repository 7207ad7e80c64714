/*
 * Renders a mixed workout-history list from four item types: month headings, week summaries,
 * ordinary workout cards and the last card of a group. convert picks a card background and outline
 * by type, then hands off by type. Month items set a title, week summaries load on an IO coroutine
 * in the activity's lifecycle scope, and both workout types go through bindWorkoutItem. Workout
 * names and images come from WorkoutDataDetailActivity when that is the host, and fall back to
 * empty values otherwise.
 */
package com.zaldadex.daily.detail.workouts.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import zalledex.armworkoutformen.armexercises.R
import app.utils.formatToPlaces
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.helper.ImageLoader
import p5.WeekSummaryLoader
import historyitems.HistoryItem
import historyitems.MonthItem
import historyitems.WeekSummaryItem
import historyitems.WorkoutImage
import historyitems.WorkoutItem
import java.text.SimpleDateFormat
import java.util.Locale

open class HistoryMultiAdapter(
    val activity: FragmentActivity,
    var itemList: List<HistoryItem>?
) :
    BaseMultiItemQuickAdapter<HistoryItem, HistoryMultiAdapter.HistoryMultiViewHolder>(itemList) {


    /**
     * These values must match each HistoryItem's itemType, because both layout selection and
     * binding switch on them.
     */
    companion object {
        const val TYPE_WORKOUT_ITEM = 0
        const val TYPE_MONTH_ITEM = 1
        const val TYPE_WEEK_SUMMARY_ITEM = 2
        const val TYPE_WORKOUT_ITEM_END = 3
    }

    /**
     * Both workout types share one layout; they differ only in background drawable and divider
     * visibility.
     */
    init {
        addItemType(TYPE_WORKOUT_ITEM, R.layout.item_workouts_history_list_card_normal)
        addItemType(TYPE_WORKOUT_ITEM_END, R.layout.item_workouts_history_list_card_normal)
        addItemType(TYPE_WEEK_SUMMARY_ITEM, R.layout.item_workouts_history_list_week_info)
        addItemType(TYPE_MONTH_ITEM, R.layout.item_workouts_history_list_year_info)
    }


    /**
     * Each holder creates its outline providers lazily, the first time it binds a type that needs
     * one.
     */
    @SuppressLint("NewApi")
    class HistoryMultiViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val cardOutline by lazy { CardOutlineProvider() }
        val backgroundOutline by lazy { ViewOutlineProvider.BACKGROUND }
    }

    open fun bindWorkoutItem(holder: HistoryMultiViewHolder, item: WorkoutItem) {
        val workoutInfo = item.workout

        // Any host other than WorkoutDataDetailActivity gets an empty name.
        val workoutName = mContext.let {
            if (it is WorkoutDataDetailActivity) {
                it.getWorkoutName(workoutInfo.workoutId, workoutInfo.ROW_DAY, false)
            } else ""
        }
        val workoutImageView = holder.getView<ImageView>(R.id.ivWorkout)

        // Other hosts get an empty path, and an empty path loads no image.
        val workoutImage = mContext.let {
            if (it is WorkoutDataDetailActivity) {
                it.createWorkoutImage(workoutInfo.workoutId)
            } else WorkoutImage("")
        }

        if (workoutImage.isResource()) {
            workoutImageView.setImageResource(workoutImage.resId)
        } else {
            var path = workoutImage.path
            if (path.isNotEmpty()) {
                // Drops the 11-character "encryption_" prefix when the path starts with it.
                if (path.indexOf("encryption_") == 0) {
                    path = path.substring(11)
                }
                if (path.indexOf("file:///android_asset/") != 0) {
                    val startIndex = path.indexOf("file:///") + 8
                    path = path.substring(startIndex)
                }
                ImageLoader.load(mContext, path)
                    .into(workoutImageView)
            }
        }

        holder.setText(R.id.tvWorkoutName, workoutName)

        // 12-hour clock in English, for example "07:05 PM".
        val date =
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(workoutInfo.ROW_ENDTIME)
        holder.setText(R.id.tvWorkoutEndTime, date)

        holder.setText(R.id.tvWorkoutDayTime, DateTimeUtils.dayLabel(workoutInfo.ROW_DATE))
        // The duration is in milliseconds and is converted to whole seconds first, so 95000
        // becomes 95.
        holder.setText(
            R.id.tvWorkoutDuration, DateTimeUtils.formatMinutesSeconds((workoutInfo.getROW_DURING() / 1000L).toInt())

        )
        holder.setText(
            R.id.tvWorkoutCal, workoutInfo.calories.formatToPlaces(1)
        )
        // 分割线
        if (item.itemType == TYPE_WORKOUT_ITEM) {
            holder.setVisible(R.id.dividerView, true)
        } else {
            holder.setVisible(R.id.dividerView, false)
        }
    }

    override fun convert(holder: HistoryMultiViewHolder, item: HistoryItem?) {
        item ?: return

        // Week summary, workout and END items form the top, middle and bottom of one card; month
        // items get -1, so their background is left as is.
        val itemBackground = when (item.itemType) {
            TYPE_WEEK_SUMMARY_ITEM -> R.drawable.card_item_top
            TYPE_WORKOUT_ITEM -> R.drawable.card_item_middle
            TYPE_WORKOUT_ITEM_END -> R.drawable.card_item_bottom
            else -> -1
        }
        if (itemBackground != -1) {
            holder.itemView.run {
                background = ContextCompat.getDrawable(context, itemBackground)
            }
        }
        // Month and END items keep whatever outline provider their view already has.
        when (item.itemType) {
            TYPE_WEEK_SUMMARY_ITEM -> holder.itemView.outlineProvider =
                holder.backgroundOutline
            TYPE_WORKOUT_ITEM -> holder.itemView.outlineProvider = holder.cardOutline
        }
        if (item.itemType == TYPE_MONTH_ITEM) {
            val monthItem = item as MonthItem
            val tvMonthTitle = holder.getView<TextView>(R.id.tvMonthTitle)
            if (monthItem.title.isNotEmpty()) {
                tvMonthTitle.visibility = View.VISIBLE
                tvMonthTitle.text = monthItem.title
            } else {
                tvMonthTitle.visibility = View.GONE
            }
        } else if (item.itemType == TYPE_WEEK_SUMMARY_ITEM) {

            val weekSummaryItem = item as WeekSummaryItem


            // Runs on the IO dispatcher in the activity's lifecycle scope, so the load is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO){
                WeekSummaryLoader(weekSummaryItem, holder).loadWeekSummary()
            }

        } else if (item.itemType == TYPE_WORKOUT_ITEM
            || item.itemType == TYPE_WORKOUT_ITEM_END
        ) {
            val workoutItem = item as WorkoutItem
            bindWorkoutItem(holder, workoutItem)
        }
    }
}

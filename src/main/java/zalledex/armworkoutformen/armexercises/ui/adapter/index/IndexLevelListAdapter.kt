/*
 * Binds one row per plan day of a workout, where each Int item is a zero-based day index. The
 * language in LocaleConfig.currentLocale picks the row layout once, in the constructor, and the
 * day-number format again on every bind. For each day the adapter reads the stored percent from
 * WorkoutProgressSp and estimates a duration from the loaded day plan. It then shows either a
 * timed progress bar or a rest look. Only the row whose index equals UnitConverter.getCurAccessDay
 * shows its start area, and that area's label depends on the progress.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.index

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import permission.guide.UnitConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.internal.ads.DateTimeUtils
import com.google.android.gms.internal.ads.WorkoutPlanUtils
import com.google.android.gms.internal.ads.WorkoutDuration
import com.cytevex.widget.RoundProgressBar
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import locale.LocaleConfig
import app.config.AppConfig

/**
 * workoutId is a var that every bind reads, so a new value applies to rows bound after the change;
 * dataList becomes the adapter's item list.
 */
class IndexLevelListAdapter(dataList: List<Int>, var workoutId: Long) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        // the day item layout depends on the UI language
        when (LocaleConfig.currentLocale.language) {
            /**
             * Two languages get the centered layout, three get the top layout, and every other
             * language gets the bottom one; the title branches in convert test the same language
             * groups.
             */
            LocaleConfig.centeredLanguage.locale.language,
            LocaleConfig.otherCenteredLanguage.locale.language -> {
                R.layout.item_stage_days_center
            }
            LocaleConfig.topLanguage.locale.language,
            LocaleConfig.otherTopLanguage.locale.language,
            LocaleConfig.dottedLanguage.locale.language -> {
                R.layout.item_stage_days_top
            }
            else -> {
                R.layout.item_stage_days_bottom
            }
        }, dataList
    ) {
    override fun convert(holder: BaseViewHolder, o: Any?) {
        if (o != null) {
            // This cast throws ClassCastException for a non-Int item; the constructor only accepts
            // a List<Int>.
            o as Int

            // Read on each bind and compared with o below, so that a single row is treated as the
            // current day.
            val curAccessDay = UnitConverter.getCurAccessDay(mContext, workoutId)

            //day title
            if (LocaleConfig.currentLocale.language == LocaleConfig.centeredLanguage.locale.language
                || LocaleConfig.currentLocale.language == LocaleConfig.otherCenteredLanguage.locale.language
            ) {
                // Day index 0 shows as 1: through the day_index format string here, as "1." for
                // the dotted language, and as a bare "1" otherwise.
                holder.setText(R.id.tvDayNum, mContext.getString(R.string.day_index, "${o + 1}"))
            } else if (LocaleConfig.currentLocale.language == LocaleConfig.dottedLanguage.locale.language) {
                holder.setText(R.id.tvDayNum, "${o + 1}.")
            } else {
                holder.setText(R.id.tvDayNum, "${o + 1}")
            }

            //day duration
            val progress = WorkoutProgressSp.getDayPercent(o, workoutId)
            val progressCut = holder.getView<ProgressBar>(R.id.dayProgressBar)
            // Rest days count as zero seconds without loading the plan; a non-rest day whose plan
            // loads as null also yields zero, so both take the rest-day branch below.
            val useTime = if (UnitConverter.isRestDay(
                    mContext,
                    workoutId, o
                )
            ) 0 else WorkoutPlanUtils
                .loadWorkoutDay(AppConfig.getInstance(), workoutId, o)?.let { WorkoutDuration.estimateSeconds(it) } ?: 0

            // The bar's width is a percent of its constraint, so the layout params are edited and
            // then reassigned so that the change takes effect.
            val parms = progressCut.layoutParams as ConstraintLayout.LayoutParams
            //week day progress
            val dayRoundProgress = holder.getView<RoundProgressBar>(R.id.dayRoundProgress)
            if (useTime > 0) {
                //set time
                holder.setText(R.id.tv_times, DateTimeUtils
                    .formatMinutesSeconds(useTime))
                holder.setImageDrawable(
                    R.id.img_time,
                    mContext.getDrawable(R.drawable.icon_home_clock_grey)
                )
                //progress
                progressCut.visibility = View.VISIBLE
                // Width scales with duration against the fixed 1844, e.g. 922 seconds gives 922 /
                // 1844 = 0.5 of the constrained width.
                parms.matchConstraintPercentWidth = useTime / (1844 * 1.0f)
                progressCut.layoutParams = parms
                progressCut.setProgress(progress)

                // The round indicator gets the same percent in both branches.
                dayRoundProgress.setProgress(progress)

                //btn
                holder.addOnClickListener(R.id.tvStart)
            } else {
                //set time
                holder.setText(R.id.tv_times, R.string.rest_day)
                holder.setImageDrawable(
                    R.id.img_time,
                    mContext.getDrawable(R.drawable.icon_home_rest)
                )

                dayRoundProgress.setProgress(progress)

                //progress
                progressCut.visibility = View.GONE
            }
            // Every bind hides the start area and the lock and shows the round indicator, so a
            // recycled view that was the current day does not keep its start area.
            holder.setGone(R.id.flStart, false)
            holder.setGone(R.id.ivLock, false)
            holder.setVisible(R.id.dayRoundProgress, true)

            // Only the current access day reaches here; on a rest day the button reads rest
            // whatever the progress is.
            if (o == curAccessDay) {
                holder.setGone(R.id.flStart, true)
                //start navigate
                if (UnitConverter.isRestDay(mContext, workoutId, o)) {
                    holder.setText(R.id.tvStart, R.string.rest)
                } else {
                    //start
                    if (progress == 0) {
                        // A progress of 0 gives start, 1 to 99 gives continue, and 100 or more
                        // gives start again; a negative value also falls to continue.
                        holder.setText(R.id.tvStart, R.string.start)
                    } else if (progress < 100) {
                        holder.setText(R.id.tvStart, R.string.btn_continue)
                    } else {
                        holder.setText(R.id.tvStart, R.string.start)

                        // This is an exact comparison with 100.0: once the whole workout is
                        // complete, the start area is hidden again, even on the current day.
                        if (WorkoutProgressSp.getCompletionRate(workoutId) == 100.0) {
                            holder.setGone(R.id.flStart, false)
                            //all completely
                        }
                    }
                }
            }

        }
    }
}

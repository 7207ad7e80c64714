/*
 * Binds each WeekWorkoutsInfo item to an item_step_summary row. A month heading appears only when
 * the record has month text. A WeekStepChartLayout gets the record and a target read from the app
 * preferences on every bind.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.WeekStepChartLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;

import java.util.List;
import java.util.Objects;

import app.settings.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class StepDetailAdapter extends BaseQuickAdapter {

    public List<WeekWorkoutsInfo> dataList;

    /**
     * Throws NullPointerException naming dataList, after super has already received the list.
     */
    public StepDetailAdapter(List list) {
        super(R.layout.item_step_summary, list);
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.dataList = list;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        WeekWorkoutsInfo weekWorkoutsInfo = (WeekWorkoutsInfo) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        // A null item leaves the reused row as it was last bound.
        if (weekWorkoutsInfo != null) {
            // Empty month text hides the heading as GONE. Otherwise it is shown and filled, so a
            // reused row never keeps an old title.
            if (weekWorkoutsInfo.getYearMonth().length() == 0) {
                baseViewHolder.setGone(R.id.tvMonthTitle, false);
            } else {
                baseViewHolder.setGone(R.id.tvMonthTitle, true);
                baseViewHolder.setText(R.id.tvMonthTitle, weekWorkoutsInfo.getYearMonth());
            }
            WeekStepChartLayout weekStepChartLayout = (WeekStepChartLayout) baseViewHolder.getView(R.id.weekStepChartLayout);
            // Throws NullPointerException if the preferences singleton is unset, before
            // getStepGoal is reached.
            Objects.requireNonNull(AppPreferences.instance);
            // Target is the step goal kept in the preferences
            weekStepChartLayout.setTargetValue(AppPreferences.instance.getStepGoal());
            weekStepChartLayout.setWorkoutsInfo(weekWorkoutsInfo);
        }
    }
}

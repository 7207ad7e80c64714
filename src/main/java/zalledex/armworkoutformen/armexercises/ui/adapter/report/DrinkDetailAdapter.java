/*
 * Binds each WeekWorkoutsInfo item to an item_drink_summary row. A month heading appears only when
 * the record has month text, and the whole record goes to a WeekDrinkChartLayout drawn against a
 * fixed target of 8.0.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.WeekDrinkChartLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkDetailAdapter extends BaseQuickAdapter {

    /**
     * Holds the same reference that the constructor passes to the base adapter.
     */
    public List<WeekWorkoutsInfo> dataList;

    public DrinkDetailAdapter(List list) {
        super(R.layout.item_drink_summary, list);
        this.dataList = list;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        WeekWorkoutsInfo weekWorkoutsInfo = (WeekWorkoutsInfo) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        // A null item binds nothing, so the row keeps what an earlier binding left.
        if (weekWorkoutsInfo != null) {
            // Passing false to setGone hides the heading as GONE. A non-empty month shows it and
            // sets its text, so a reused row always resets.
            if (weekWorkoutsInfo.getYearMonth().length() == 0) {
                baseViewHolder.setGone(R.id.tvMonthTitle, false);
            } else {
                baseViewHolder.setGone(R.id.tvMonthTitle, true);
                baseViewHolder.setText(R.id.tvMonthTitle, weekWorkoutsInfo.getYearMonth());
            }
            WeekDrinkChartLayout weekDrinkChartLayout = (WeekDrinkChartLayout) baseViewHolder.getView(R.id.weekDrinkChartLayout);
            weekDrinkChartLayout.setTargetValue(8.0f);
            weekDrinkChartLayout.setWorkoutsInfo(weekWorkoutsInfo);
        }
    }
}

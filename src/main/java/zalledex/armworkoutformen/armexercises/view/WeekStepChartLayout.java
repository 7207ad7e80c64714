/*
 * Weekly steps chart on top of WeekChartLayout. setWorkoutsInfo turns each day's count into a
 * float, keeping day order, and passes that list to setChartData with the week's start and end
 * times. initView fills the header with an average caption for steps, a dash for the average
 * value, and the current week range and year. getViewById returns views by id from a map that
 * fills on first lookup and also covers calls made during the super constructor.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.WorkoutsInfo;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cytevex.widget.workoutchart.WeekChartLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WeekStepChartLayout extends WeekChartLayout {

    /**
     * Id-to-view cache; it only ever holds non-null views.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

   

    public final void setWorkoutsInfo(WeekWorkoutsInfo weekInfo) {
        Intrinsics.checkNotNullParameter(weekInfo, "weekInfo");
        Iterable daysWorkoutsInfo = weekInfo.getDaysWorkoutsInfo();
        // Capacity is the day count when the source is a Collection, otherwise 10.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(daysWorkoutsInfo, 10));
        Iterator iterator = daysWorkoutsInfo.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            WorkoutsInfo it = (WorkoutsInfo) item;
            // Each count becomes one float, so 7 days give 7 points; 5000 steps become 5000.0f.
            destination.add(Float.valueOf(((float) it.getCount())));
        }
        List chartData = (List) destination;
        // Start and end come from the week's overall info, not from the per-day entries.
        setChartData(weekInfo.getWorkoutsInfo().getStartTime(), weekInfo.getWorkoutsInfo().getEndTime(), chartData);
    }

    @Override
    public void initView() {
        // The super call runs first so the header views exist before they are looked up here.
        super.initView();
        TextView tvAverageText = (TextView) findViewById(R.id.tvAverageText);
        TextView tvAverageValue = (TextView) findViewById(R.id.tvAverageValue);
        tvAverageText.setText(getContext().getString(R.string.average_x, new Object[]{getContext().getString(R.string.steps)}));
        // A dash stands in for the average value.
        tvAverageValue.setText("-");
        TextView tvWeekRange = (TextView) findViewById(R.id.tvWeekRange);
        TextView tvYear = (TextView) findViewById(R.id.tvYear);
        // One timestamp feeds both labels, so the week range and year agree at a year boundary.
        long currentTimeMillis = System.currentTimeMillis();
        tvWeekRange.setText(DateTimeUtils.weekRangeLabel(currentTimeMillis));
        tvYear.setText(String.valueOf(DateTimeUtils.getYear(currentTimeMillis)));
    }

    public WeekStepChartLayout(Context context) {
        super(context);
    }

    public WeekStepChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getViewById(int i) {
        // The super constructor looks views up before this class's fields are set.
        if (viewCache == null) {
            viewCache = new LinkedHashMap<>();
        }
        // A miss goes to findViewById; only found views are stored, so an id not present now is
        // searched again on the next call.
        View view = viewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                viewCache.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }
}

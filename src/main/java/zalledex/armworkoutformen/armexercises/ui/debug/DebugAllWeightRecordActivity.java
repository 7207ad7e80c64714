/*
 * A debug screen listing every stored weight record. It copies the records from HealthDataManager,
 * sorts them by date in ascending order and puts an empty entry at the front. It then shows the
 * list in a RecyclerView with 10dp dividers, and the back button closes the screen. The binding is
 * read through a view-binding delegate keyed by the property reference in delegatedProperties.
 */
package zalledex.armworkoutformen.armexercises.ui.debug;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.widget.PowerfulDecoration;
import com.zaldadex.workout.health.UserWeightInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

import unnamed.ActivityDebugAllWeightRecordBinding;
import unnamed.BaseActivity;
import unnamed.DimenUtils;
import unnamed.KPropertyReference;
import unnamed.RtlUtils;
import kotlin.collections.CollectionsKt;
import unnamed.ViewBindingProperty;
import unnamed.WeightRecordAdapter;
import unnamed.WeightRecordFactory;
import health.HealthDataManager;

public final class DebugAllWeightRecordActivity extends BaseActivity {
    /**
     * Holds the property reference that getBinding passes to the binding delegate on every read.
     */
    public static final KProperty[] delegatedProperties = {new KPropertyReference(DebugAllWeightRecordActivity.class, "binding", "getBinding()Larmworkout/armworkoutformen/armexercises/databinding/ActivityDebugAllWeightRecordBinding;")};
    public static final WeightRecordFactory factory = new WeightRecordFactory(6);
    public final ViewBindingProperty binding = new ViewBindingProperty<>(0, ActivityDebugAllWeightRecordBinding::bind);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_debug_all_weight_record;
    }

    @Override
    public final void initViews() {
        getBinding().backButton.setOnClickListener(v -> finish());
        List<UserWeightInfo> all = HealthDataManager.INSTANCE.getWeightRecords();
        // Copying into a new ArrayList means the sort and the insert at index 0 work on this
        // screen's own list.
        ArrayList arrayList = new ArrayList(all);
        if (arrayList.size() > 1) {
            // Sorts by getDate in ascending order. For example, records dated 300 and 100 end up
            // ordered 100 then 300.
            CollectionsKt.sortWith(arrayList, (a, b) -> Long.compare(((UserWeightInfo) a).getDate(), ((UserWeightInfo) b).getDate()));
        }
        // Empty entry kept at position 0 of the list
        arrayList.add(0, new UserWeightInfo(0.0d, 0L, 0L));
        // The adapter's list includes the placeholder, so it holds one item more than the number
        // of stored records.
        WeightRecordAdapter weightRecordAdapter = new WeightRecordAdapter(arrayList);
        getBinding().recyclerView.setAdapter(weightRecordAdapter);
        // The decoration is added only when the RecyclerView has none, so running initViews again
        // does not stack extra dividers.
        if (getBinding().recyclerView.getItemDecorationCount() <= 0) {
            RecyclerView recyclerView = getBinding().recyclerView;
            PowerfulDecoration powerfulDecoration = new PowerfulDecoration(this);
            // 10dp is converted to whole pixels and used as the divider size, with item spacing
            // set to zero.
            int pixelInt = DimenUtils.toPixelInt(RtlUtils.dpToPx(10.0f));
            powerfulDecoration.setSpacing(0);
            powerfulDecoration.setDividerSize(pixelInt);
            recyclerView.addItemDecoration(powerfulDecoration, -1);
        }
    }

    public final ActivityDebugAllWeightRecordBinding getBinding() {
        KProperty kProperty = delegatedProperties[0];
        Object value = this.binding.getValue(this, kProperty);
        // getClass() throws a NullPointerException if the delegate returns null, so the cast below
        // never receives null.
        value.getClass();
        return (ActivityDebugAllWeightRecordBinding) value;
    }
}

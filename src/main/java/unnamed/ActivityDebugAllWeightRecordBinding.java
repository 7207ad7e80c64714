package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_debug_all_weight_record, written by hand over the layout.
 */
public final class ActivityDebugAllWeightRecordBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;

    private ActivityDebugAllWeightRecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDebugAllWeightRecordBinding bind(View rootView) {
        return new ActivityDebugAllWeightRecordBinding((LinearLayout) rootView);
    }
}

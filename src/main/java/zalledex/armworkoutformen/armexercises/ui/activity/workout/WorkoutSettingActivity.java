package zalledex.armworkoutformen.armexercises.ui.activity.workout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.zaldadex.workout.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.workout.WorkoutIdList;
import app.workout.ui.ClickHandler;
import locale.LocaleConfig;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutSettingAdapter;

/**
 * The order of the workout tab's workouts: the list is dragged into order, and Save (shown once
 * the order changed) stores it through ClickHandler and returns RESULT_OK.
 */
public final class WorkoutSettingActivity extends BaseActivity implements WorkoutSettingAdapter.WorkoutOrderListener {
    /** The order when the screen opened. */
    public List<Long> initialList;
    /** The order as dragged; the adapter reorders this list itself. */
    public List<Long> editedList;
    public RecyclerViewDragDropManager dragDropManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_setting;
    }

    @Override
    public void initViews() {
        initialList = new ArrayList<>(new WorkoutIdList().getIds());
        editedList = new ArrayList<>(initialList);
        RecyclerView recyclerView = findViewById(R.id.rv_workout_setting);
        dragDropManager = new RecyclerViewDragDropManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dragDropManager.createWrappedAdapter(new WorkoutSettingAdapter(this, editedList, this)));
        recyclerView.setItemAnimator(new DraggableItemAnimator());
        dragDropManager.attachRecyclerView(recyclerView);
        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(getString(R.string.workout_settings).toUpperCase(LocaleConfig.currentLocale));
    }

    @Override
    public void onOrderChanged(List<Long> itemIds) {
        findViewById(R.id.btn_save).setVisibility(editedList.equals(initialList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        super.onDestroy();
    }
}

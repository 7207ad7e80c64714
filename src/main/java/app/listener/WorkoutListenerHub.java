/*
 * Serves as the callback for five unrelated interfaces and keeps one untyped target that each
 * method casts to its own class. onActionSaved expects the workout edit screen, apply a Map,
 * onLoadMoreRequested the drink detail screen, createView the Me fragment, and onStyleChanged the
 * workout settings screen. An instance is therefore only usable through the interface whose class
 * matches its target, because any other method throws a ClassCastException.
 */
package app.listener;

import android.database.Cursor;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import com.cytevex.widget.picker.WorkoutRestSetDialog;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;
import com.cylalor.workouthelper.vo.ActionListVo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.dialog.ExerciseInfoDialog;
import app.me.MeFragment;
import app.me.PremiumClickListener;
import app.me.PremiumRowView;
import app.me.PurchaseRowDescriptor;
import app.me.RestTimeListener;
import storage.SqliteStore;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

public final class WorkoutListenerHub implements ExerciseInfoDialog.OnActionSavedListener, BaseQuickAdapter.RequestLoadMoreListener,
        GroupConfig.RowFactory, StyleListener, SqliteStore.CursorFunction {
    public final Object target;

    public WorkoutListenerHub(Object target) {
        this.target = target;
    }

    @Override
    public void onActionSaved(int positionIndex, int value, int timeValue) {
        MyWorkoutEditActivity activity = (MyWorkoutEditActivity) this.target;
        // Only timeValue is applied to the row. A null row is skipped, but the list is still
        // refreshed and the buttons updated.
        ActionListVo vo = (ActionListVo) activity.getWorkoutVo().getDataList().get(positionIndex);
        if (vo != null) {
            vo.time = timeValue;
        }
        activity.getAdapter().notifyDataSetChanged();

        activity.updateButtonVisibility();
    }

    @Override
    public Object apply(Object obj) {
        // The caller's map is filled in place and apply returns null, so the result is read from
        // the map and not from the return value.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // groups the rows by the id in the first column
        while (cursor.moveToNext()) {
            // The long id is boxed to Long as the map key. Rows with ids 7, 7 and 9 give two keys,
            // with 7 holding the entries from both of its rows.
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            // Columns 1 and 2 fill each entry, and the third argument is null.
            set.add(new SqliteStore.Entry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        DrinkDetailActivity.loadMore((DrinkDetailActivity) this.target);
    }

    @Override
    public BaseRowView createView(TextStyle descriptor) {
        MeFragment fragment = (MeFragment) this.target;
        // Only purchase rows are built here. Any other descriptor returns null.
        if (descriptor instanceof PurchaseRowDescriptor) {
            return new PremiumRowView(fragment.requireActivity(), new PremiumClickListener(fragment), null, 0, 12);
        }
        return null;
    }

    @Override
    public void onStyleChanged(TextStyle textStyle) {
        WorkoutSettingsActivity activity = (WorkoutSettingsActivity) this.target;
        // The dialog opens on the saved extra rest time. RestTimeListener, set as its callback,
        // handles the value the user picks.
        WorkoutRestSetDialog dialog = new WorkoutRestSetDialog(activity, WorkoutSp.instance.getAddRestTime());
        dialog.callback = new RestTimeListener(activity);
        dialog.show();
    }
}

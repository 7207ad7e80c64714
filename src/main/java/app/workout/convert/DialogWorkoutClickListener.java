/*
 * Click handler that closes the workout dialog and then opens the clicked workout from the dialog
 * adapter's activity.
 */
package app.workout.convert;

import android.view.View;

import permission.guide.UnitConverter;
import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

import zalledex.armworkoutformen.armexercises.ui.adapter.workout.MyDialogWorkoutFragmentAdapter;

public final class DialogWorkoutClickListener implements View.OnClickListener {
    public final MyDialogWorkoutFragmentAdapter adapter;
    public final Long itemId;

    public DialogWorkoutClickListener(MyDialogWorkoutFragmentAdapter adapter, Long itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MyDialogWorkoutFragmentAdapter adapter = this.adapter;
        Long itemId = this.itemId;
        MyDialogWorkoutFragment.removeDialog();
        // Opens at day 0, tagged "home" when isHomeWorkout accepts the id and "dis" otherwise; a
        // null itemId throws when it is unboxed.
        UnitConverter.openWorkout(adapter.activity, itemId, 0, UnitConverter.isHomeWorkout(itemId.longValue()) ? "home" : "dis");
    }
}

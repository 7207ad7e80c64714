/*
 * Forwards each click to ExerciseInfoDialog.adjustNum with increase true, raising the count one
 * step, capped at maxNum.
 */
package app.exerciseinfo;

import android.view.View;

public class IncrementClickListener implements View.OnClickListener {

    public final ExerciseInfoDialog dialog;

    public IncrementClickListener(ExerciseInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExerciseInfoDialog.adjustNum(dialog, true);
    }
}

/*
 * Forwards each click to ExerciseInfoDialog.adjustNum with increase false, lowering the dialog's
 * count one step.
 */
package app.exerciseinfo;

import android.view.View;

public class DecrementClickListener implements View.OnClickListener {

    public final ExerciseInfoDialog dialog;

    public DecrementClickListener(ExerciseInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExerciseInfoDialog.adjustNum(dialog, false);
    }
}

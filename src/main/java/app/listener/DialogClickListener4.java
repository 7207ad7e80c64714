/*
 * Routes a click to a screen or dialog chosen by the kind fixed at construction, with the untyped
 * target cast to what that kind expects. Kind 0 backs out of the sound settings screen. Kind 1
 * tells the host detail activity that the summary was clicked. Kind 2 closes the gender picker,
 * and every other kind closes the height picker.
 */
package app.listener;

import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.workout.framework.feature.me.GenderSetDialog;
import com.cytevex.widget.picker.HeightSetDialog;

import app.base.BaseFragment;
import app.daily.recent.WorkoutSummaryFragment;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SoundSettingActivity activity = (SoundSettingActivity) this.target;
                activity.onBackPressed();
                return;
            }
            case 1: {
                BaseFragment fragment = (WorkoutSummaryFragment) this.target;
                ((WorkoutDataDetailActivity) fragment.requireContext()).onSummaryClicked();
                return;
            }
            case 2: {
                GenderSetDialog dialog = (GenderSetDialog) this.target;
                dialog.dismiss();
                return;
            }
            // Every kind other than 0 to 2 lands here, negatives included.
            default: {
                HeightSetDialog dialog = (HeightSetDialog) this.target;
                dialog.dismiss();
                return;
            }
        }
    }
}

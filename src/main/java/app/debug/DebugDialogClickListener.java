/*
 * Dispatches a click by type: 0 seeds water records on a new thread, 1 passes a guide switch's
 * state to NewUserGuideActivity, and any other value commits a WeightSetDialog's input and reports
 * it.
 */
package app.debug;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import com.cytevex.widget.picker.WeightSetDialog;
import com.cylalor.workouthelper.vo.R;

import app.dialog3.WeightPickCallback;
import app.ui.picker.HeightGuideFragment;

public final class DebugDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DebugDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DebugActivity activity = (DebugActivity) this.target;
                // WaterRecordSeeder inserts well over a thousand rows, so it runs on its own
                // thread rather than the thread that handles the click.
                new Thread(new WaterRecordSeeder(activity)).start();
                return;
            }
            case 1: {
                HeightGuideFragment fragment = (HeightGuideFragment) this.target;
                NewUserGuideActivity activity = (NewUserGuideActivity) fragment.requireActivity();
                CompoundButton button = (SwitchCompat) fragment.findCachedView(R.id.checkbox);
                // If the cached switch view is null, false is submitted.
                activity.submitData(button != null ? button.isChecked() : false);
                return;
            }
            default: {
                WeightSetDialog dialog = (WeightSetDialog) this.target;
                dialog.commitInput();
                // The listener gets weight and unit after commitInput and before confirmed is set
                // and the dialog dismissed; with no listener the dialog still closes.
                WeightPickCallback callback = dialog.listener;
                if (callback != null) {
                    callback.onPicked(dialog.weight, dialog.unit);
                }
                dialog.confirmed = true;
                dialog.dismiss();
                dialog.dismiss();
                return;
            }
        }
    }
}

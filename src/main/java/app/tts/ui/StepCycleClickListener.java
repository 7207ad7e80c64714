/*
 * Moves TTSNotFoundActivity to a new currentStep chosen from the current step's IntEnums.ordinal
 * index, then has the activity show it.
 */
package app.tts.ui;

import android.view.View;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

import kotlin.NoWhenBranchMatchedException;
import q.IntEnums;

public final class StepCycleClickListener implements View.OnClickListener {
    public final TTSNotFoundActivity activity;

    public StepCycleClickListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.activity;
        // Index 0 gives 2, 1 gives 3 and 2 gives 4. Index 3 keeps the default of 5, and 4 or 5
        // gives 6. Any other index throws NoWhenBranchMatchedException. For example, index 1 sets
        // currentStep to 3 before showCurrentStep.
        int type = IntEnums.ordinal(activity.currentStep);
        int step = 5;
        if (type == 0) {
            step = 2;
        } else if (type == 1) {
            step = 3;
        } else if (type == 2) {
            step = 4;
        } else if (type != 3) {
            if (type == 4 || type == 5) {
                step = 6;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        activity.currentStep = step;
        this.activity.showCurrentStep();
    }
}

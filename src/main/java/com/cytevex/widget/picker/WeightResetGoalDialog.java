/*
 * Opens the weight-setting dialog with its own goal-picker layout, passing 50.0, 1 and the
 * inclusive range 20 to 230 to WeightSetDialog.
 */
package com.cytevex.widget.picker;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

public final class WeightResetGoalDialog extends WeightSetDialog {
    public WeightResetGoalDialog(Context context) {
        super(context, 50.0d, 1, new IntRange(20, 230));
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_weight_reset_goal_picker;
    }
}

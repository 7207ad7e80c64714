/*
 * Bottom-sheet callback that moves the sheet behavior it was built with straight to the expanded
 * state once the user starts dragging, so a drag opens the sheet instead of moving it part-way.
 */
package app.backup2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;

    public ExpandOnDragCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // In BottomSheetBehavior, state 1 is dragging and 3 is expanded; every other state change
        // is ignored.
        if (newState == 1) {
            this.behavior.setState(3);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }
}

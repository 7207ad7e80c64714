package com.cytevex.widget.picker;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the app's bottom-sheet pickers (unit, gender, height). Subclasses inflate their own
 * layout and hand it to setContentView.
 */
public class WorkoutBottomSheetDialog extends BottomSheetDialog {

    public WorkoutBottomSheetDialog(Context context) {
        super(context);
    }

    /** theme 0 takes the context's bottom sheet theme. */
    public WorkoutBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}

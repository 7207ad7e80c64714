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
}

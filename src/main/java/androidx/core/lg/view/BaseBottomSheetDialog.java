package androidx.core.lg.view;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the account and backup bottom sheets: a material bottom sheet dialog that subclasses fill
 * with their own content view in onCreate.
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }
}

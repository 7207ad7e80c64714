/*
 * Dialog button handler that sets the stored view back to full opacity (alpha 1.0), whichever
 * button index it gets; the delete confirmation dialog uses it as its cancel button.
 */
package app.daily.recent;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAlphaResetListener implements DialogInterface.OnClickListener {
    public final View view;

    public ViewAlphaResetListener(View view) {
        this.view = view;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        view.setAlpha(1.0f);
    }
}

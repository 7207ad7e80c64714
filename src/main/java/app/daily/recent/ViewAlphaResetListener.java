package app.daily.recent;

import android.content.DialogInterface;
import android.view.View;

import xa.v7_2;

/**
 * Cancel handler that only restores the view to full opacity.
 */
public final class ViewAlphaResetListener implements DialogInterface.OnClickListener {
    public final View view;

    public ViewAlphaResetListener(View view) {
        this.view = view;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View view = this.view;
        v7_2.f(view, "$view");
        view.setAlpha(1.0f);
    }
}

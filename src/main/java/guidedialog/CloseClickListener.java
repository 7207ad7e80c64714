package guidedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import guide.GuideItem;

/**
 * Close button of the common battery guide dialog: dismisses it.
 */
public class CloseClickListener implements View.OnClickListener {
    public final GuideClickState clickState;
    public final GuideItem guide;
    public final Context context;
    public final Dialog dialog;

    public CloseClickListener(GuideClickState clickState, GuideItem guide, Context context, Dialog dialog) {
        this.clickState = clickState;
        this.guide = guide;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

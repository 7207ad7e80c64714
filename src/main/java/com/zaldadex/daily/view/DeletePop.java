/*
 * Shows a small transparent popup near a view to confirm a delete, and reports the outcome through
 * DeleteCallback. show() clears the confirmed flag, shows the popup and stores the callback.
 * onConfirmClick closes the popup without the dismiss callback and then fires onConfirm. Any other
 * close goes through dismiss() and fires onDismiss.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DensityUtils;

import app.dialog2.ActionClickListener;

public final class DeletePop extends PopupWindow {

    public final Context context;
    public DeleteCallback callback;
    public boolean confirmed;
    public DeletePop(Context context) {
        super(context);
        this.context = context;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // With a background set and outside touches allowed, a tap outside closes the popup
        // through dismiss(), so it reports onDismiss.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View delete = LayoutInflater.from(context)
                .inflate(R.layout.layout_delete_pop, null, false);
        setContentView(delete);

        delete.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && callback != null) {
            callback.onDismiss();
        }
    }

    public static void onConfirmClick(DeletePop pop, View view) {
        // Going through super.dismiss skips the onDismiss branch. Because confirmed then stays
        // true, any later dismiss() on this instance is silent too until it is shown again.
        pop.dismissWithoutCallback();
        pop.confirmed = true;

        // 通知外部
        if (pop.callback != null) {
            pop.callback.onConfirm();
        }
    }


    public final void show(View target, DeleteCallback cb) {

        // Places the popup's left edge 80dp left of the target's horizontal centre and its top
        // 20dp above the target's vertical centre, since showAsDropDown measures from the target's
        // bottom-left corner.
        int xOffset = (target.getWidth() / 2) -DensityUtils.dpToPx(context, 80f);
        int yOffset = -(target.getHeight() / 2) - DensityUtils.dpToPx(context, 20f);

        // Reset before showing, so a pop reused after a confirm reports a later plain dismiss
        // again.
        this.confirmed = false;
        showAsDropDown(target, xOffset, yOffset);
        this.callback = cb;
    }

    public interface DeleteCallback {
        void onConfirm();
        void onDismiss();
    }

    // 关闭弹窗但不触发 onDismiss 回调
    private void dismissWithoutCallback() {
        super.dismiss();
    }
}

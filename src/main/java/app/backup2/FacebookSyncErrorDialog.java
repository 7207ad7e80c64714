/*
 * Modal error card, logged as fb_network_failed_show, with two click targets: one closes the
 * dialog, the other closes it and asks the caller to retry through RetryCallback. The constructor
 * binds all required views up front and throws if any is missing; onCreate centers and sizes the
 * window, logs, then wires the clicks. No text is written into the views here, so they show the
 * layout's own text.
 */
package app.backup2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import analytics.Analytics;

import app.sync.RetryCallback;
import app.ui.binding.DualTextBinding;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.ug_2;

import app.util.EventParams;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FacebookSyncErrorDialog extends Dialog {

    /**
     * Not null-checked in the constructor, unlike context; it is first dereferenced when the
     * second target is clicked, so it must be non-null by then.
     */
    public final RetryCallback retryCallback;

    /**
     * Holds every view found in the constructor; onCreate uses root, primaryText and
     * secondaryText.
     */
    public final DualTextBinding binding;

    public FacebookSyncErrorDialog(Context context, RetryCallback retryCallback) {
        super(context, com.cylalor.workouthelper.vo.R.style.Theme_AppCompat_Dialog_Alert);
        Intrinsics.checkNotNullParameter(context, "context");
        this.retryCallback = retryCallback;

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; attached only when onCreate calls setContentView.
        View rootView = layoutInflater.inflate(R.layout.dialog_facebook_sync_error, null, false);
        // Each lookup first stores its id in viewId, so on a null result the throw below reports
        // that id, e.g. a layout without tv_fail_des fails with a message naming tv_fail_des.
        int viewId = R.id.btn_negative;
        TextView btnNegative = rootView.findViewById(viewId);
        if (btnNegative != null) {
            viewId = R.id.btn_positive;
            TextView btnPositive = rootView.findViewById(viewId);
            if (btnPositive != null) {
                viewId = R.id.guide_center_vertical;
                Guideline guideCenterVertical = rootView.findViewById(viewId);
                if (guideCenterVertical != null) {
                    viewId = R.id.iv_facebook;
                    ImageView ivFacebook = rootView.findViewById(viewId);
                    if (ivFacebook != null) {
                        viewId = R.id.iv_sync_status;
                        ImageView ivSyncStatus = rootView.findViewById(viewId);
                        if (ivSyncStatus != null) {
                            viewId = R.id.tv_fail_des;
                            TextView tvFailDes = rootView.findViewById(viewId);
                            if (tvFailDes != null) {
                                viewId = R.id.tv_title;
                                TextView tvTitle = rootView.findViewById(viewId);
                                if (tvTitle != null) {
                                    // Argument order must match DualTextBinding's constructor;
                                    // unlike the account-failed dialog there is no email view.
                                    this.binding = new DualTextBinding((ConstraintLayout) rootView, btnNegative, btnPositive, guideCenterVertical, ivFacebook, ivSyncStatus, tvFailDes, tvTitle);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name for the exception message.
        String idName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.root);
        // Outside taps don't close it; back still does, since setCancelable keeps its default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            // Gravity 17 centers the card; the background is cleared first so only the layout's
            // background shows.
            window.setGravity(17);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Context widthContext = getContext();
            Intrinsics.checkNotNullExpressionValue(widthContext, "context");
            int availableWidth = ug_2.n(widthContext);
            Context resContext = getContext();
            Intrinsics.checkNotNullExpressionValue(resContext, "context");
            // Width is the ug_2.n value less dp_24 on each side, e.g. 1080 - 2 × 72 = 936 px; the
            // -2 below wraps the height.
            int contentPadding = availableWidth - (resContext.getResources().getDimensionPixelSize(R.dimen.dp_24) * 2);
            layoutParams.width = contentPadding;
            window.getAttributes().height = -2;
        }

        Context context = getContext();
        EventParams eventParams = EventParams.instance;
        // Logged on every onCreate with the login flag from EventParams.
        Analytics.logEvent(context, "fb_network_failed_show", EventParams.getLoginFlag());

        DualTextBinding views = this.binding;

        // primaryText only dismisses; no callback is made.
        SingleClickHelper.setOnSingleClickListener(views.primaryText, 0L, new Function1() {
            @Override
            public Object invoke(final Object view) {
                Intrinsics.checkNotNullParameter((TextView) view, "it");
                FacebookSyncErrorDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }, 1);

        SingleClickHelper.setOnSingleClickListener(views.secondaryText, 0L, new Function1() {
            @Override
            public Object invoke(final Object view) {
                Intrinsics.checkNotNullParameter((TextView) view, "it");
                // Dismiss runs before onRetry, so the dialog is already closing when the retry
                // starts.
                FacebookSyncErrorDialog.this.dismiss();
                FacebookSyncErrorDialog.this.retryCallback.onRetry();
                return Unit.INSTANCE;
            }
        }, 1);
    }

}

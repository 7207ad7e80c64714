/*
 * Non-cancelable progress dialog shown while data is restored to appName, with a Lottie loading
 * animation and a title naming the app. It has no click targets and ignores back and outside taps,
 * so it stays until code holding a reference dismisses it. As with the failure dialogs, the
 * constructor binds every required view up front and throws naming the first one missing.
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

import analytics.Analytics;

import app.filedownload.FacebookWebLogin;
import app.ui.binding.AnimatedItemBinding;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.ug_2;

import app.util.EventParams;

public final class FacebookSyncDialog extends Dialog {
    public final String appName;

    /**
     * Filled by the constructor; onCreate reads root, caption and animation from it.
     */
    public final AnimatedItemBinding binding;

    public FacebookSyncDialog(Context context, String appName) {
        super(context, com.cylalor.workouthelper.vo.R.style.Theme_AppCompat_Dialog_Alert);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;

        LayoutInflater layoutInflater = getLayoutInflater();
        // Detached inflation; the view joins the window only through setContentView in onCreate.
        View rootView = layoutInflater.inflate(R.layout.dialog_facebook_sync, null, false);
        // viewId tracks the current lookup so the exception after the nesting reports exactly the
        // view that was missing.
        int viewId = R.id.iv_facebook;
        ImageView ivFacebook = rootView.findViewById(viewId);
        if (ivFacebook != null) {
            viewId = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(viewId);
            if (ivLogo != null) {
                viewId = R.id.sync_loading_view;
                LottieAnimationView syncLoadingView = rootView.findViewById(viewId);
                if (syncLoadingView != null) {
                    viewId = R.id.tv_progress;
                    TextView tvProgress = rootView.findViewById(viewId);
                    if (tvProgress != null) {
                        viewId = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(viewId);
                        if (tvTitle != null) {
                            this.binding = new AnimatedItemBinding((ConstraintLayout) rootView, ivFacebook, ivLogo, syncLoadingView, tvProgress, tvTitle);
                            return;
                        }
                    }
                }
            }
        }
        String idName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.root);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this stops both back presses and outside taps from closing
        // the dialog.
        setCancelable(false);
        Context context = getContext();
        EventParams eventParams = EventParams.instance;
        // Logged before the window is sized, once per onCreate.
        Analytics.logEvent(context, "fb_restoredata_show", EventParams.getLoginFlag());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setGravity(17);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Context widthContext = getContext();
            Intrinsics.checkNotNullExpressionValue(widthContext, "context");
            int availableWidth = ug_2.n(widthContext);
            Context resContext = getContext();
            Intrinsics.checkNotNullExpressionValue(resContext, "context");
            int contentPadding = availableWidth - (resContext.getResources().getDimensionPixelSize(R.dimen.dp_24) * 2);
            // Same sizing as the failure dialogs: the ug_2.n value minus twice dp_24, e.g. 1080 -
            // 2 × 72 = 936 px, centered by gravity 17, with -2 below wrapping the height.
            layoutParams.width = contentPadding;
            window.getAttributes().height = -2;
        }

        AnimatedItemBinding views = this.binding;
        TextView textView = views.caption;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        // restoring_data_to is formatted with appName; unlike the account-failed dialog the result
        // is not trimmed.
        textView.setText(getContext().getString(R.string.restoring_data_to, this.appName));

        // When web login is enabled the dark loading animation replaces the one the layout set;
        // otherwise the layout's animation stays.
        if (FacebookWebLogin.INSTANCE.getWebLoginEnabled()) {
            views.animation.setAnimation(R.raw.fb_sync_loading_dark);
        }
    }

}

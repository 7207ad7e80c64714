/*
 * Modal card that reports a failed data restore, with text formatted from appName and an optional
 * email, and offers a second action that hands off to a Google continue callback. The constructor
 * inflates the layout and binds its views at once, so a layout lacking any required view fails at
 * construction rather than when shown. onCreate then sizes and centers the window, logs a show
 * event, fills in the failure text and email, and wires two click targets: one only dismisses, the
 * other dismisses and then calls onContinueWithGoogle.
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

import app.sync.GoogleContinueCallback;
import app.ui.binding.CardBinding;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.ug_2;

import app.util.EventParams;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class FacebookAccountFailedDialog extends Dialog {

    public final String appName;

    public final String email;

    /**
     * Invoked only from the second click target, after the dialog has been dismissed.
     */
    public final GoogleContinueCallback onContinueWithGoogle;

    /**
     * Built once in the constructor; onCreate dereferences its views without null checks, relying
     * on the constructor having found every one.
     */
    public final CardBinding binding;

    /**
     * appName, email and the callback are null-checked here; an empty email is allowed and
     * onCreate treats it as no email to show.
     */
    public FacebookAccountFailedDialog(Context context, String appName, String email, GoogleContinueCallback onContinueWithGoogle) {
        super(context, com.cylalor.workouthelper.vo.R.style.Theme_AppCompat_Dialog_Alert);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(onContinueWithGoogle, "onContinueWithGoogle");
        this.appName = appName;
        this.email = email;
        this.onContinueWithGoogle = onContinueWithGoogle;

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and attachToRoot false, so the root stays detached until
        // onCreate passes it to setContentView.
        View rootView = layoutInflater.inflate(R.layout.dialog_facebook_no_data, null, false);
        // viewId always holds the id of the lookup in progress; when a lookup returns null the
        // nesting falls through with that id, so the exception below names the first missing view,
        // e.g. with btn_positive absent the message names btn_positive.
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
                                viewId = R.id.tv_fail_email;
                                TextView tvFailEmail = rootView.findViewById(viewId);
                                if (tvFailEmail != null) {
                                    viewId = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(viewId);
                                    if (tvTitle != null) {
                                        // Argument order must match CardBinding's constructor;
                                        // returning here skips the failure path below.
                                        this.binding = new CardBinding((ConstraintLayout) rootView, btnNegative, btnPositive, guideCenterVertical, ivFacebook, ivSyncStatus, tvFailDes, tvFailEmail, tvTitle);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String idName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.root);
        // Outside taps do not close the dialog, but the back key still can, since setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Clearing the window background leaves only the layout's own background visible
            // around the card.
            window.setBackgroundDrawable(null);
            // Gravity 17 is CENTER, horizontal 1 plus vertical 16.
            window.setGravity(17);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Context widthContext = getContext();
            Intrinsics.checkNotNullExpressionValue(widthContext, "context");
            int availableWidth = ug_2.n(widthContext);
            Context resContext = getContext();
            Intrinsics.checkNotNullExpressionValue(resContext, "context");
            // Width is the ug_2.n value less a dp_24 margin on each side, e.g. a value of 1080
            // with dp_24 at 72 px gives 1080 - 144 = 936 px.
            int contentPadding = availableWidth - (resContext.getResources().getDimensionPixelSize(R.dimen.dp_24) * 2);
            layoutParams.width = contentPadding;
            // -2 is WRAP_CONTENT, so the height follows the content.
            window.getAttributes().height = -2;
        }
        Context context = getContext();
        EventParams eventParams = EventParams.instance;
        // Logged on every onCreate, with the login flag from EventParams as parameters.
        Analytics.logEvent(context, "fb_account_failed_show", EventParams.getLoginFlag());
        CardBinding views = this.binding;
        TextView textView = views.caption;
        Intrinsics.checkNotNullExpressionValue(textView, "tvFailDes");
        String string = getContext().getString(R.string.data_restore_failed_tip, this.appName);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026tore_failed_tip, appName)");
        // Whitespace around the formatted resource string is trimmed before display.
        textView.setText(StringsKt.trim((CharSequence) string).toString());
        // With an empty email the email view is left as the layout declares it; otherwise it gets
        // the address and is made visible, 0 being VISIBLE.
        if (this.email.length() > 0) {
            TextView textView2 = views.action;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvFailEmail");
            textView2.setText(this.email);
            TextView textView3 = views.action;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvFailEmail");
            textView3.setVisibility(0);
        }
        // The view in binding.title only closes the dialog; no callback runs.
        SingleClickHelper.setOnSingleClickListener(this.binding.title, 0L, new Function1() {
            @Override
            public Object invoke(final Object view) {
                Intrinsics.checkNotNullParameter((TextView) view, "it");
                FacebookAccountFailedDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }, 1);

        SingleClickHelper.setOnSingleClickListener(this.binding.subtitle, 0L, new Function1() {
            @Override
            public Object invoke(final Object view) {
                Intrinsics.checkNotNullParameter((TextView) view, "it");
                FacebookAccountFailedDialog.this.dismiss();
                // Dismissing first means the dialog is already closing when the Google flow starts
                // from the callback.
                FacebookAccountFailedDialog.this.onContinueWithGoogle.onContinue();
                return Unit.INSTANCE;
            }
        }, 1);
    }

}

/*
 * Shows a bottom sheet whose content depends on whether AccountHelper reports a signed-in user at
 * the moment the layout is set. When signed in, it fills the logout panel with the name, photo,
 * e-mail and login type icon, and wires logout and cancel to LogoutClickListener. When signed out,
 * it shows the login panel and wires two buttons to LoginTypeClickListener. Both listener classes
 * receive this dialog and call back into it; loginWithType dismisses the sheet and passes the
 * stored activity to LoginManager.
 */
package com.zaldadex.workout.framework.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import androidx.appcompat.widget.AccountHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import de.hdodenhof.circleimageview.CircleImageView;

import app.login.LoginManager;
import app.workout.callbacks.LoginAnalyticsListener;

import com.google.android.gms.internal.ads.SingleClickHelper;

public final class LoginUIDialog extends BottomSheetDialog {
    public static final int STATE_DEFAULT = 0;
    /**
     * Kept because both login and the logout confirmation are started on the activity rather than
     * on the dialog's context.
     */
    public final Activity activity;

    public LoginUIDialog(Activity mActivity) {
        super(mActivity, R.style.PickerBottomSheetDialog);

        activity = mActivity;
        // Goes through the override below, so both panels are set up during construction, after
        // activity has been assigned.
        setContentView(R.layout.layout_login_dialog);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);

        // Sign-in state is read once here, and this code does not refresh the panels if that state
        // changes while the sheet is open.
        if (AccountHelper.isSignedIn()) {
            ConstraintLayout ly_login = findViewById(R.id.ly_login);
            ly_login.setVisibility(View.GONE);

            ConstraintLayout ly_logout = findViewById(R.id.ly_logout);
            ly_logout.setVisibility(View.VISIBLE);

            ImageView iv_close_logout = findViewById(R.id.iv_close_logout);
            // CloseClickListener receives 0 for this close icon and 1 for the one in the
            // signed-out panel.
            iv_close_logout.setOnClickListener(new CloseClickListener(0, this));

            TextView tv_account = findViewById(R.id.tv_account);
            tv_account.setText(AccountHelper.getDisplayName(""));

            // Glide shows icon_user_default until the photo loads, caches both source and
            // transformed images on disk and skips the crossfade into the circular view.
            Glide.with(getContext()).load(AccountHelper.getPhotoUrl()).placeholder(R.drawable.icon_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into((CircleImageView) findViewById(R.id.iv_account_logout));

            // Falls back to the first non-empty e-mail among the linked providers
            String email = "";
            if (AccountHelper.isSignedIn()) {
                FirebaseAuth firebaseAuth = AccountHelper.getFirebaseAuth();
                FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                String userEmail = currentUser != null ? currentUser.getEmail() : null;
                email = userEmail;
                // For example, if the user's own e-mail is empty and the providers list an empty
                // e-mail and then a filled one, the loop skips the first and takes the second; a
                // null provider entry or a null e-mail counts as empty.
                if (userEmail == null || userEmail.length() == 0) {
                    for (UserInfo providerData : firebaseAuth.getCurrentUser().getProviderData()) {
                        String providerEmail = providerData != null ? providerData.getEmail() : null;
                        if (providerEmail == null) {
                            providerEmail = "";
                        }
                        if (providerEmail.length() > 0) {
                            email = providerEmail;
                            break;
                        }
                    }
                }
            }
            // When no e-mail is found, the subtitle is hidden; otherwise it is shown and set to
            // the address.
            if (email == null || email.length() == 0) {
                TextView tv_sub_title = findViewById(R.id.tv_sub_title);
                tv_sub_title.setVisibility(View.GONE);
            } else {
                TextView tv_sub_title = findViewById(R.id.tv_sub_title);
                tv_sub_title.setVisibility(View.VISIBLE);

                TextView tv_sub_title1 = findViewById(R.id.tv_sub_title);
                tv_sub_title1.setText(email);
            }

            TextView tv_logout = findViewById(R.id.tv_logout);
            // Logout passes which 0 and cancel passes which 1 to LogoutClickListener: 0 opens the
            // confirmation, and 1 only dismisses the sheet.
            SingleClickHelper.setOnSingleClickListener(tv_logout, 0L, new LogoutClickListener(0, this), 1);

            TextView tv_cancel = findViewById(R.id.tv_cancel);
            SingleClickHelper.setOnSingleClickListener(tv_cancel, 0L, new LogoutClickListener(1, this), 1);

            // Login type 2 selects one icon and every other type selects the other, so an unknown
            // type shows the second drawable.
            if (AccountHelper.getLoginType() == 2) {
                ((ImageView)findViewById(R.id.iv_type)).setImageResource(R.drawable.icon_login_facebook_r);
            } else {
                ((ImageView)findViewById(R.id.iv_type)).setImageResource(R.drawable.icon_setting_google_b);
            }
        } else {
            ConstraintLayout ly_login = findViewById(R.id.ly_login);
            ly_login.setVisibility(View.VISIBLE);

            ConstraintLayout ly_logout = findViewById(R.id.ly_logout);
            ly_logout.setVisibility(View.GONE);

            ImageView iv_close = findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new CloseClickListener(1, this));

            View bg_google = findViewById(R.id.bg_google);
            // The first button sends which 0, meaning login type 1; the second sends which 1,
            // meaning login type 2.
            SingleClickHelper.setOnSingleClickListener(bg_google, 0L, new LoginTypeClickListener(0, this), 1);

            View bg_facebook = findViewById(R.id.bg_facebook);
            SingleClickHelper.setOnSingleClickListener(bg_facebook, 0L, new LoginTypeClickListener(1, this), 1);
        }
    }

    /**
     * Type 1 is Google and 2 Facebook, as LoginManager takes them; the outcome is posted as the
     * account_login event.
     */
    public static final void loginWithType(final LoginUIDialog dialog, int type) {
        // The sheet is dismissed before LoginManager starts, and the activity rather than the
        // dialog is passed as the login host.
        dialog.dismiss();
        LoginManager.INSTANCE.login(dialog.activity, type, new LoginAnalyticsListener());
    }
}

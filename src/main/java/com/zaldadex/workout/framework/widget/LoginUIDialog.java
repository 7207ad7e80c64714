package com.zaldadex.workout.framework.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import c.f.a.d;
import c.f.a.r.f.e;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.cytevex.widget.CircleImageView;

import common.app.base.account.AccountUtils;
import common.app.base.account.LoginHandler;
import common.app.base.account.LoginManager;
import common.app.base.account.LoginResultCallback;
import common.app.base.account.LoginType;
import common.app.base.utils.login.DialogLoginListener;
import common.app.view.NumberFormatter;

/**
 * Bottom sheet that shows either the login choices or the signed-in account with a logout option.
 */
public final class LoginUIDialog extends BottomSheetDialog {
    public static final int STATE_DEFAULT = 0;
    public final Activity activity;

    public LoginUIDialog(Activity mActivity) {
        super(mActivity, R.style.PickerBottomSheetDialog);

        activity = mActivity;
        setContentView(R.layout.layout_login_dialog);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);

        // The login state is read once here; the panels are not updated if it changes while the
        // sheet is open.
        if (AccountUtils.isLoggedIn()) {
            ConstraintLayout ly_login = findViewById(R.id.ly_login);
            ly_login.setVisibility(View.GONE);

            ConstraintLayout ly_logout = findViewById(R.id.ly_logout);
            ly_logout.setVisibility(View.VISIBLE);

            ImageView iv_close_logout = findViewById(R.id.iv_close_logout);
            iv_close_logout.setOnClickListener(new CloseClickListener(0, this));

            TextView tv_account = findViewById(R.id.tv_account);
            // Falls back to an empty name when none is stored.
            tv_account.setText(AccountUtils.getUserName(""));

            d requestBuilder = c.f.a.g.i(getContext()).b(AccountUtils.getPhotoUrl());
            requestBuilder.y = R.drawable.icon_user_default;
            requestBuilder.a(e.b);
            requestBuilder.k();
            requestBuilder.e((CircleImageView) findViewById(R.id.iv_account_logout));

            // Falls back to the first non-empty e-mail among the linked providers
            String email = "";
            if (AccountUtils.isLoggedIn()) {
                FirebaseAuth firebaseAuth = AccountUtils.firebaseAuth;
                FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                String userEmail = currentUser != null ? currentUser.getEmail() : null;
                email = userEmail;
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
            // The subtitle is hidden when no e-mail was found on the user or any provider.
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
            // Logout (which 0) asks for confirmation; cancel (which 1) only closes the sheet.
            NumberFormatter.setOnSingleClick(tv_logout, 0L, new LogoutClickListener(0, this), 1);

            TextView tv_cancel = findViewById(R.id.tv_cancel);
            NumberFormatter.setOnSingleClick(tv_cancel, 0L, new LogoutClickListener(1, this), 1);

            // Any login type other than Facebook shows the Google icon.
            if (AccountUtils.getLoginType() == LoginType.FACEBOOK) {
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
            // Google is which 0 and Facebook is which 1 in LoginTypeClickListener.
            NumberFormatter.setOnSingleClick(bg_google, 0L, new LoginTypeClickListener(0, this), 1);

            View bg_facebook = findViewById(R.id.bg_facebook);
            NumberFormatter.setOnSingleClick(bg_facebook, 0L, new LoginTypeClickListener(1, this), 1);
        }
    }

    public static final void loginWithType(final LoginUIDialog dialog, LoginType type) {
        // The sheet is closed before the login flow starts.
        dialog.dismiss();
        LoginManager loginManager = LoginManager.INSTANCE;
        Activity activity = dialog.activity;
        DialogLoginListener loginListener = new DialogLoginListener();
        // These LoginManager fields are static, so each login replaces the listener and handler
        // left from a previous attempt.
        LoginManager.loginListener = loginListener;
        LoginManager.currentHandler = loginManager.createHandler(type);
        LoginHandler loginHandler = LoginManager.currentHandler;
        // The handler is initialised with the activity, not the dismissed dialog.
        loginHandler.init(activity, LoginManager.handlerListener);
        loginManager.logEvent("login_start", "");
        if (type == LoginType.GOOGLE) {
            // Only Google starts a login from here; for other types this method just attaches the
            // result listener.
            loginManager.startGoogleLogin();
        } else {
            LoginHandler loginHandle = LoginManager.currentHandler;
            if (loginHandle != null) {
                LoginResultCallback loginResultListener = LoginResultCallback.INSTANCE;
                loginHandle.resultListener = loginResultListener;
            }
        }
    }
}

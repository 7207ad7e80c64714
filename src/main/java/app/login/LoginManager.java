/*
 * Static entry point for login and logout. login records the caller's callback and a provider,
 * then starts the provider with a shared internal callback. That callback forwards each outcome to
 * the caller, logs analytics events, dismisses the shared progress dialog and clears the
 * per-attempt state: the caller's callback and the provider's activity and callback. Only one
 * attempt is tracked at a time, because the state lives in static fields that ShowLoadingTask also
 * reads and writes. logout signs out the Google client for each linked provider entry it finds,
 * then signs out of Firebase.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;

import zalledex.armworkoutformen.armexercises.R;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class LoginManager {

    /**
     * This is the single progress dialog tracked across the login flow. It is shared with
     * ShowLoadingTask and set to null whenever it is dismissed.
     */
    public static ProgressDialog progressDialog;
    public static LoginProvider currentProvider;
    public static LoginCallback userCallback;

    public static final LoginManager INSTANCE = new LoginManager();
    /**
     * Providers receive this callback instead of the caller's. Each outcome is forwarded first,
     * and the shared state is cleaned up afterwards.
     */
    public static final LoginCallback providerCallback = new LoginCallback() {
        @Override
        public void onSuccess(FirebaseUser firebaseUser) {
            LoginCallback loginCallback = LoginManager.userCallback;
            if (loginCallback != null) {
                loginCallback.onSuccess(firebaseUser);
            }
            LoginProvider loginProvider = LoginManager.currentProvider;
            // The activity may already be null; Analytics.logEvent then receives null as its first
            // argument.
            Analytics.logEvent(loginProvider != null ? loginProvider.activity : null, "login_success", "");
            try {
                ProgressDialog progressDialog = LoginManager.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    ProgressDialog progressDialog2 = LoginManager.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    LoginManager.progressDialog = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Clearing these fields means a second outcome from the same attempt reaches no
            // caller. It also means a later firebaseAuthWithGoogle call sees a null activity and
            // reports "context is null".
            LoginManager.userCallback = null;
            LoginProvider loginProvider2 = LoginManager.currentProvider;
            if (loginProvider2 != null) {
                loginProvider2.activity = null;
                loginProvider2.callback = null;
            }
        }

        @Override
        public void onCancel() {
            LoginCallback loginCallback = LoginManager.userCallback;
            if (loginCallback != null) {
                loginCallback.onCancel();
            }
            try {
                ProgressDialog progressDialog = LoginManager.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    ProgressDialog progressDialog2 = LoginManager.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    LoginManager.progressDialog = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            LoginManager.userCallback = null;
            LoginProvider loginProvider = LoginManager.currentProvider;
            if (loginProvider != null) {
                loginProvider.activity = null;
                loginProvider.callback = null;
            }
        }

        @Override
        public void onError(Exception e2) {
            LoginCallback loginCallback = LoginManager.userCallback;
            if (loginCallback != null) {
                loginCallback.onError(e2);
            }
            // Only LoginException is logged as login_error. For example, the detail reads "class
            // app.login.LoginException context is null". Other exception types are forwarded to
            // the caller but not logged.
            if (e2 instanceof LoginException) {
                String detail = String.valueOf(e2.getClass()) + " " + e2.getMessage();
                Intrinsics.checkNotNullParameter(detail, "detail");
                LoginProvider loginProvider = LoginManager.currentProvider;
                Activity activity = loginProvider != null ? loginProvider.activity : null;
                StringBuilder sb = new StringBuilder();
                LoginProvider loginProvider2 = LoginManager.currentProvider;
                // With no current provider, type 0 is passed to toNameOrNull.
                sb.append(androidx.fragment.app.LoginTypes.toNameOrNull(loginProvider2 != null ? loginProvider2.getLoginType() : 0));
                sb.append(", ");
                sb.append(detail);
                Analytics.logEvent(activity, "login_error", sb.toString());
            }
            try {
                ProgressDialog progressDialog = LoginManager.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    ProgressDialog progressDialog2 = LoginManager.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    LoginManager.progressDialog = null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            LoginManager.userCallback = null;
            LoginProvider loginProvider3 = LoginManager.currentProvider;
            if (loginProvider3 != null) {
                loginProvider3.activity = null;
                loginProvider3.callback = null;
            }
        }
    };

    public final LoginProvider getLoginProvider(int type) {
        // Both branches create a GoogleLoginProvider, so every provider returned here reports
        // login type 1.
        return type == 2 ? new GoogleLoginProvider() : new GoogleLoginProvider();
    }

    /**
     * The dialog is dismissed only if it is showing, and the field is cleared only then.
     * Exceptions from dismiss, for example on a finished activity, are printed and swallowed.
     */
    public final void dismissProgressDialog() {
        try {
            ProgressDialog dialog = progressDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    ProgressDialog dialog2 = progressDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    progressDialog = null;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Order matters here. userCallback and currentProvider are set before start, so early outcomes
     * find them. start sets the provider's activity, which logEvent and showProgressDialog then
     * read.
     */
    public final void login(Activity context, int type, LoginCallback loginCallback) {
        Intrinsics.checkNotNullParameter(context, "activity");
        // Type 0 is rejected with NullPointerException before any state changes.
        if (type == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: type");
        }
        userCallback = loginCallback;
        LoginProvider provider = getLoginProvider(type);
        currentProvider = provider;
        provider.start(context, providerCallback);
        logEvent("login_start", "");
        if (type == 1) {
            showProgressDialog();
        } else {
            LoginProvider loginProvider = currentProvider;
            if (loginProvider != null) {
                // For other types the dialog is deferred: the provider calls this hook just before
                // the Firebase sign-in step.
                loginProvider.showLoading = ShowLoadingTask.INSTANCE;
            }
        }
    }

    public final void logout(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FirebaseAuth auth = androidx.appcompat.widget.AccountHelper.getFirebaseAuth();
        FirebaseUser user = null;
        if (auth != null) {
            user = auth.getCurrentUser();
        }
        if (user != null) {
            // The loop checks every provider entry. A google.com entry uses getLoginProvider(1)
            // and a facebook.com entry uses getLoginProvider(2); both give a GoogleLoginProvider,
            // so a user with both entries signs out of the Google client twice.
            Iterable iter = user.getProviderData();
            if (iter != null) {
                for (UserInfo info : (Iterable<UserInfo>) iter) {
                    if (Intrinsics.areEqual(info != null ? info.getProviderId() : null, "google.com")) {
                        INSTANCE.getLoginProvider(1).signOut(activity);
                    }
                    if (Intrinsics.areEqual(info != null ? info.getProviderId() : null, "facebook.com")) {
                        INSTANCE.getLoginProvider(2).signOut(activity);
                    }
                }
            }
        }
        // The Firebase sign-out runs even when there is no current user or no provider entry
        // matched.
        FirebaseAuth firebaseAuth = androidx.appcompat.widget.AccountHelper.getFirebaseAuth();
        if (firebaseAuth != null) {
            firebaseAuth.signOut();
        }
    }

    public final void logEvent(String eventName, String detail) {
        LoginProvider loginProvider = currentProvider;
        Activity activity = loginProvider != null ? loginProvider.activity : null;
        StringBuilder sb = new StringBuilder();
        LoginProvider loginProvider2 = currentProvider;
        // Example: with no provider, the name for type 0 is appended, then ", " and the detail.
        sb.append(androidx.fragment.app.LoginTypes.toNameOrNull(loginProvider2 != null ? loginProvider2.getLoginType() : 0));
        sb.append(", ");
        sb.append(detail);
        Analytics.logEvent(activity, eventName, sb.toString());
    }

    /**
     * This does nothing until start has set the provider's activity. Any earlier dialog is
     * dismissed first, so only one is tracked; the new one is cancelable by the user.
     */
    public final void showProgressDialog() {
        LoginProvider loginProvider = currentProvider;
        if (loginProvider != null) {
            Activity activity = loginProvider.activity;
            if (activity != null) {
                dismissProgressDialog();

                ProgressDialog show = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
                progressDialog = show;
                if (show != null) {
                    show.setCancelable(true);
                }
            }
        }
    }
}

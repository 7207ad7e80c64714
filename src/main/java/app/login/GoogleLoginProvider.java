package app.login;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;

import client.p_2;

import hb.c0_2;
import hb.d0_2;
import hb.u_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import jc.r_2;

import xa.v7_2;

/**
 * Google Auth Login Provider
 */
public final class GoogleLoginProvider extends LoginProvider {
    public GoogleLoginProvider() {
    }

    @Override
    public void start(Activity activity, LoginCallback loginCallback) {
        // These must be set before LoginManager shows the progress dialog, which reads this
        // activity.
        this.activity = activity;
        this.callback = loginCallback;

        // Default sign-in options with the web client id and the scopes granted to the last account
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.F;
        // These two new instances are discarded.
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet scopeSet = new HashSet<>(defaultOptions.w);
        boolean serverAuthCodeRequested = defaultOptions.z;
        boolean forceCodeForRefreshToken = defaultOptions.A;
        String existingClientId = defaultOptions.B;
        Account account = defaultOptions.x;
        String hostedDomain = defaultOptions.C;
        Map<Integer, z9.a_2> extensions = GoogleSignInOptions.r(defaultOptions.D);
        String logSessionId = defaultOptions.E;
        String clientId = activity.getString(R.string.default_web_client_id);
        p_2.f(clientId);
        // The web client id from resources must match any id already present in the default
        // options.
        p_2.b(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
        scopeSet.add(GoogleSignInOptions.H);
        scopeSet.add(GoogleSignInOptions.G);
        GoogleSignInAccount lastAccount = com.google.android.gms.auth.api.signin.a_2.b(activity);
        if (lastAccount != null) {
            String msg = android.support.v4.media.b_2.e("lastAccount grantedScopes: ").append(lastAccount.o()).toString();
            v7_2.f(msg, "msg");
            if (cg.a_2.w) {
                Log.i("--login-log--", msg);
            }
            // Scopes the last account already granted are merged in, so signing in again does not
            // ask for a narrower set.
            for (Scope scope : (HashSet<Scope>) (HashSet) lastAccount.o()) {
                Scope[] scopes = new Scope[0];
                scopeSet.add(scope);
                // The array is empty, so only the granted scope itself is added.
                scopeSet.addAll(Arrays.asList(scopes));
            }
        }
        // When K is in the set, J is removed.
        if (scopeSet.contains(GoogleSignInOptions.K)) {
            Scope scope = GoogleSignInOptions.J;
            if (scopeSet.contains(scope)) {
                scopeSet.remove(scope);
            }
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.I);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
        // The request code 30001 must match the check in onActivityResult, or the result is
        // ignored.
        activity.startActivityForResult(new y9.a_2(activity, signInOptions).e(), 30001);
    }

    @Override
    public void signOut(Activity activity) {
        // Any exception here is printed and swallowed, so LoginManager.logout still goes on to the
        // Firebase sign-out.
        try {
            // Builds options the same way start does before creating the sign-out client.
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.F;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(defaultOptions, "null reference");
            HashSet scopeSet = new HashSet<>(defaultOptions.w);
            boolean serverAuthCodeRequested = defaultOptions.z;
            boolean forceCodeForRefreshToken = defaultOptions.A;
            String existingClientId = defaultOptions.B;
            Account account = defaultOptions.x;
            String hostedDomain = defaultOptions.C;
            Map<Integer, z9.a_2> extensions = GoogleSignInOptions.r(defaultOptions.D);
            String logSessionId = defaultOptions.E;
            String clientId = activity.getString(R.string.default_web_client_id);
            p_2.f(clientId);
            p_2.b(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
            scopeSet.add(GoogleSignInOptions.H);
            scopeSet.add(GoogleSignInOptions.G);
            GoogleSignInAccount lastAccount = com.google.android.gms.auth.api.signin.a_2.b(activity);
            if (lastAccount != null) {
                String msg = "lastAccount grantedScopes: " + lastAccount.o();
                v7_2.f(msg, "msg");
                if (cg.a_2.w) {
                    Log.i("--login-log--", msg);
                }
                for (Scope scope : (HashSet<Scope>) (HashSet) lastAccount.o()) {
                    Scope[] scopes = new Scope[0];
                    scopeSet.add(scope);
                    scopeSet.addAll(Arrays.asList(scopes));
                }
            }
            if (scopeSet.contains(GoogleSignInOptions.K)) {
                Scope scope = GoogleSignInOptions.J;
                if (scopeSet.contains(scope)) {
                    scopeSet.remove(scope);
                }
            }
            if (account == null || !scopeSet.isEmpty()) {
                scopeSet.add(GoogleSignInOptions.I);
            }
            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
            hb.i_2<Void> signOutTask = new y9.a_2(activity, signInOptions).f();
            LogoutSuccessLogger successLogger = LogoutSuccessLogger.INSTANCE;
            d0_2 taskImpl = (d0_2) signOutTask;
            Objects.requireNonNull(taskImpl);
            Executor executor = hb.k_2.a;
            taskImpl.h(executor, successLogger);
            taskImpl.f(executor, LogoutFailureLogger.INSTANCE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left alone. Any result code other than -1
        // (RESULT_OK) is reported as a cancel.
        if (requestCode == 30001) {
            if (resultCode == -1) {
                ha.a_2 signInLogger = z9.h_2.a;
                y9.c_2 googleSignInResult;
                // Missing data, or a missing account, produces a result with Status.C. If the
                // intent carries its own status, that status is used instead.
                if (data == null) {
                    googleSignInResult = new y9.c_2(null, Status.C);
                } else {
                    Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    if (signedInAccount == null) {
                        googleSignInResult = new y9.c_2(null, status == null ? Status.C : status);
                    } else {
                        googleSignInResult = new y9.c_2(signedInAccount, Status.A);
                    }
                }
                GoogleSignInAccount resultAccount = googleSignInResult.w;
                // The task succeeds only when the status check passes and an account is present.
                // Otherwise it fails with an exception built from the status.
                hb.i_2<GoogleSignInAccount> startTask = googleSignInResult.t.o() && resultAccount != null
                        ? hb.l_2.e(resultAccount)
                        : hb.l_2.d(cj.e_2.c(googleSignInResult.t));
                try {
                    GoogleSignInAccount token = (GoogleSignInAccount) startTask.o(ca.a_2.class);
                    v7_2.d(token);
                    firebaseAuthWithGoogle(token);
                } catch (ca.a_2 e2) {
                    e2.printStackTrace();
                    String msg = "Google sign in failed: " + e2.getMessage();
                    v7_2.f(msg, "msg");
                    if (cg.a_2.w) {
                        Log.e("--login-log--", msg);
                    }
                    LoginCallback loginCallback = this.callback;
                    if (loginCallback != null) {
                        StringBuilder message = android.support.v4.media.b_2.e("Sign Google Failed:");
                        message.append(e2.getMessage());
                        // The original exception is kept as the cause.
                        loginCallback.onError(new LoginException(message.toString(), e2));
                    }
                }
            } else {
                LoginCallback loginCallback2 = this.callback;
                if (loginCallback2 != null) {
                    loginCallback2.onCancel();
                }
            }
        }
    }

    /**
     * Checks run in this order: missing activity, then the fg.d_2.b check, then the auth instance.
     * The first one that fails reports its error and stops the sign-in.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        StringBuilder builder = android.support.v4.media.b_2.e("firebaseAuthWithGoogle:");
        String str = account.w;
        v7_2.d(str);
        String msg = builder.append(str).toString();
        v7_2.f(msg, "msg");
        if (cg.a_2.w) {
            Log.i("--login-log--", msg);
        }
        String idToken = account.x;
        r_2 credential = new r_2(idToken, null);
        Activity context = this.activity;
        if (context == null) {
            LoginCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onError(new LoginException("context is null"));
            }
        } else if (!fg.d_2.b(context)) {
            LoginCallback loginCallback2 = this.callback;
            if (loginCallback2 != null) {
                loginCallback2.onError(new l6.a_2(null, 1));
            }
        } else {
            bj.a_2<qi.k_2> showLoading = this.showLoading;
            if (showLoading != null) {
                // Loading is shown only after the activity checks pass, so a failed check never
                // leaves a dialog behind.
                showLoading.c();
            }
            FirebaseAuth auth = androidx.appcompat.widget.k_2.g();
            if (auth == null) {
                LoginCallback loginCallback3 = this.callback;
                if (loginCallback3 != null) {
                    loginCallback3.onError(new LoginException("Get auth instance error"));
                }
            } else {
                hb.i_2<Object> signInTask = auth.b(credential);
                FirebaseSignInListener listener = new FirebaseSignInListener(auth, this, context);
                d0_2 taskImpl = (d0_2) signInTask;
                Objects.requireNonNull(taskImpl);
                // Completion listener registered together with a callback tied to the activity lifecycle
                u_2 completeListener = new u_2<>(hb.k_2.a, listener);
                taskImpl.b.a(completeListener);
                da.g_2 lifecycleFragment = LifecycleCallback.b(new da.f_2(context));
                c0_2 stopCallback = lifecycleFragment.B("TaskOnStopCallback", c0_2.class);
                if (stopCallback == null) {
                    stopCallback = new c0_2(lifecycleFragment);
                }
                synchronized (stopCallback.w) {
                    // The stop callback holds only a weak reference, so it does not keep the
                    // listener alive. The list is shared, so adding to it is synchronized.
                    stopCallback.w.add(new WeakReference(completeListener));
                }
                taskImpl.z();
            }
        }
    }

    @Override
    public int getLoginType() {
        // LoginManager.login shows its progress dialog immediately for type 1.
        return 1;
    }
}

/*
 * Google sign-in flow that feeds Firebase Auth. start builds the sign-in options and launches the
 * Google sign-in screen with request code 30001. The host must pass the result to
 * onActivityResult, which extracts the account and calls firebaseAuthWithGoogle. That method
 * checks the activity, the network and the auth instance, then signs into Firebase with the
 * account's ID token and leaves the outcome to FirebaseSignInListener. The activity and callback
 * fields set in start carry the state across these steps. signOut rebuilds the same options and
 * logs its outcome on the main thread.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Google Auth Login Provider
 */
public final class GoogleLoginProvider extends LoginProvider {
    public GoogleLoginProvider() {
    }

    @Override
    public void start(Activity activity, LoginCallback loginCallback) {
        // Both fields are stored before launching, because onActivityResult and
        // firebaseAuthWithGoogle read them later to report results.
        this.activity = activity;
        this.callback = loginCallback;

        // Default sign-in options with the web client id and the scopes granted to the last account
        GoogleSignInOptions signInOptions = buildSignInOptions(activity);
        // The request code 30001 must match the check in onActivityResult. Results with any other
        // code are ignored there.
        activity.startActivityForResult(GoogleSignIn.getClient(activity, signInOptions).getSignInIntent(), 30001);
    }

    /**
     * The default options plus the web client id, the email scope and every scope the last
     * signed-in account already granted. The web client id from resources must match any id
     * already present in the default options.
     */
    private static GoogleSignInOptions buildSignInOptions(Activity activity) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail();
        // This returns null when no Google account has signed in on this device; the options then
        // carry only the email scope and the ID token request.
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (lastAccount != null) {
            String msg = new StringBuilder("lastAccount grantedScopes: ").append(lastAccount.getGrantedScopes()).toString();
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (cg.LoginDebug.logEnabled) {
                Log.i("--login-log--", msg);
            }
            // Requesting again every scope the last account already granted keeps the new sign-in
            // from dropping them.
            for (Scope scope : lastAccount.getGrantedScopes()) {
                builder.requestScopes(scope);
            }
        }
        return builder.build();
    }

    /**
     * The client is built with the same options as in start. Any exception from building the
     * options or starting the sign-out is printed and swallowed, so sign-out never throws to the
     * caller.
     */
    @Override
    public void signOut(Activity activity) {
        try {
            GoogleSignInOptions signInOptions = buildSignInOptions(activity);
            Task<Void> signOutTask = GoogleSignIn.getClient(activity, signInOptions).signOut();
            LogoutSuccessLogger successLogger = LogoutSuccessLogger.INSTANCE;
            Executor executor = TaskExecutors.MAIN_THREAD;
            // Both listeners are shared stateless instances that only log, and they run on the
            // main thread.
            signOutTask.addOnSuccessListener(executor, successLogger);
            signOutTask.addOnFailureListener(executor, LogoutFailureLogger.INSTANCE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30001) {
            // -1 is Activity.RESULT_OK. Any other result code, whether a user cancel or a failure
            // the platform reports, goes to onCancel, not onError.
            if (resultCode == -1) {
                // The task succeeds only when the result holds an account. Otherwise it fails with
                // an exception built from the result's status.
                Task<GoogleSignInAccount> startTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult(ApiException.class) rethrows the task's ApiException when the
                    // intent holds no account. That failure is reported through the catch block
                    // below.
                    GoogleSignInAccount token = startTask.getResult(ApiException.class);
                    Intrinsics.checkNotNull(token);
                    firebaseAuthWithGoogle(token);
                } catch (ApiException e2) {
                    e2.printStackTrace();
                    String msg = "Google sign in failed: " + e2.getMessage();
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    if (cg.LoginDebug.logEnabled) {
                        Log.e("--login-log--", msg);
                    }
                    LoginCallback loginCallback = this.callback;
                    if (loginCallback != null) {
                        StringBuilder message = new StringBuilder("Sign Google Failed:");
                        message.append(e2.getMessage());
                        // The ApiException is kept as the cause of the LoginException passed to
                        // the callback.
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
     * Checks run in this order: missing activity, then the fg.NetworkUtils.isNetworkAvailable check, then the auth instance.
     * The first one that fails reports its error and stops the sign-in.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        StringBuilder builder = new StringBuilder("firebaseAuthWithGoogle:");
        String str = account.getId();
        Intrinsics.checkNotNull(str);
        String msg = builder.append(str).toString();
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (cg.LoginDebug.logEnabled) {
            Log.i("--login-log--", msg);
        }
        String idToken = account.getIdToken();
        // The credential is built from the ID token alone; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        Activity context = this.activity;
        // activity is null when start was never called, or after LoginManager's callbacks cleared
        // it at the end of an earlier attempt.
        if (context == null) {
            LoginCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onError(new LoginException("context is null"));
            }
        } else if (!fg.NetworkUtils.isNetworkAvailable(context)) {
            LoginCallback loginCallback2 = this.callback;
            if (loginCallback2 != null) {
                loginCallback2.onError(new l6.NoNetworkException(null, 1));
            }
        } else {
            // LoginManager.login sets this hook only when the requested type is not 1; for type 1
            // the progress dialog is already showing.
            bj.a_2<kotlin.Unit> showLoading = this.showLoading;
            if (showLoading != null) {
                showLoading.c();
            }
            // A null auth instance ends the attempt with an error. A loading dialog opened just
            // above is then closed by LoginManager's error callback, not here.
            FirebaseAuth auth = androidx.appcompat.widget.AccountHelper.getFirebaseAuth();
            if (auth == null) {
                LoginCallback loginCallback3 = this.callback;
                if (loginCallback3 != null) {
                    loginCallback3.onError(new LoginException("Get auth instance error"));
                }
            } else {
                Task<AuthResult> signInTask = auth.signInWithCredential(credential);
                FirebaseSignInListener listener = new FirebaseSignInListener(auth, this, context);
                // Completion listener tied to the activity's lifecycle: it is dropped when the
                // activity stops.
                signInTask.addOnCompleteListener(context, listener);
            }
        }
    }

    @Override
    public int getLoginType() {
        // The type is fixed at 1, whatever type was passed to LoginManager.getLoginProvider.
        return 1;
    }
}

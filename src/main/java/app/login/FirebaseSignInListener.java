package app.login;

import android.app.Activity;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import jc.o_2;
import jc.z_2;

import xa.v7_2;

/**
 * Receives the outcome of the Firebase credential sign-in. On success it stores the photo URL and
 * login type, then reports the user. On failure it reports a LoginException that names the login
 * type.
 */
public final class FirebaseSignInListener implements hb.d_2 {
    public final FirebaseAuth auth;
    public final LoginProvider provider;

    public FirebaseSignInListener(FirebaseAuth firebaseAuth, LoginProvider loginProvider, Activity activity) {
        this.auth = firebaseAuth;
        this.provider = loginProvider;
    }

    @Override
    public final void a(hb.i_2 task) {
        FirebaseAuth mAuth = this.auth;
        LoginProvider loginProvider = this.provider;
        v7_2.f(loginProvider, "this$0");
        v7_2.f(task, "task");
        // Holds the photo URL on success or the error text on failure. If there is no photo it
        // stays empty, and the empty value is still stored.
        String str = "";
        // A successful task can still leave no current user, so that case is reported as an error
        // rather than a success.
        if (task.r()) {
            o_2 user = mAuth.f;
            if (user == null) {
                LoginCallback loginCallback = loginProvider.callback;
                if (loginCallback != null) {
                    StringBuilder message = android.support.v4.media.b_2.e("Auth with ");
                    message.append(androidx.fragment.app.d_2.d(loginProvider.getLoginType()));
                    message.append(" user return null");
                    loginCallback.onError(new LoginException(message.toString()));
                }
            } else {
                if (user.f() != null) {
                    String photoUrl = String.valueOf(user.f());
                    // Type 2 gets a query suffix added. Every other type, including this
                    // provider's type 1, goes through the provider-entry path.
                    if (loginProvider.getLoginType() != 2) {
                        // Prefer the photo of the Google provider entry, then ask for a larger size
                        for (z_2 info : user.r()) {
                            if (!v7_2.b(info.l(), "google.com")) {
                                continue;
                            }
                            Uri uri = info.f();
                            String providerPhotoUrl = uri != null ? uri.toString() : null;
                            if (providerPhotoUrl != null) {
                                str = providerPhotoUrl;
                            }
                            // If the google.com entry has no photo, photoUrl takes the current
                            // value of str, which is empty at this point.
                            photoUrl = str;
                            break;
                        }
                        str = kj.i_2.m(photoUrl, "s96-c", "s300-c", false, 4);
                    } else {
                        // Example: ".../picture" becomes
                        // ".../picture?height=300&timestamp=<current millis>". The timestamp makes
                        // each stored URL distinct.
                        StringBuilder urlBuilder = androidx.appcompat.widget.c_2.a(photoUrl, "?height=300&timestamp=");
                        urlBuilder.append(System.currentTimeMillis());
                        str = urlBuilder.toString();
                    }
                }
                // Both preferences are written before onSuccess, so the callback already sees the
                // new photo URL and login type.
                LoginPreferences prefs = LoginPreferences.INSTANCE;
                Objects.requireNonNull(prefs);
                v7_2.f(str, "<set-?>");
                ej.b_2 photoUrlDelegate = LoginPreferences.photoUrlDelegate;
                ij.i_2<Object>[] properties = LoginPreferences.properties;
                ((zf.a_2) photoUrlDelegate).b(prefs, properties[2], str);
                String type = androidx.fragment.app.d_2.d(loginProvider.getLoginType());
                ej.b_2 loginTypeDelegate = LoginPreferences.loginTypeDelegate;
                ((zf.a_2) loginTypeDelegate).b(prefs, properties[3], type);
                LoginCallback loginCallback2 = loginProvider.callback;
                if (loginCallback2 != null) {
                    loginCallback2.onSuccess(user);
                }
            }
        } else {
            // With no exception on the task, the message ends at "failed:" with nothing after it.
            if (task.m() != null) {
                Exception exception = task.m();
                v7_2.d(exception);
                str = exception.getMessage();
            }
            LoginCallback loginCallback3 = loginProvider.callback;
            if (loginCallback3 != null) {
                StringBuilder message = android.support.v4.media.b_2.e("Auth with ");
                message.append(androidx.fragment.app.d_2.d(loginProvider.getLoginType()));
                message.append(" failed:");
                message.append(str);
                loginCallback3.onError(new LoginException(message.toString()));
            }
        }
    }
}

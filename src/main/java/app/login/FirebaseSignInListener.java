/*
 * Completion handler for the Firebase credential sign-in. On success it derives a larger profile
 * photo URL, stores that URL and the login type name in LoginPreferences, then reports the user to
 * the provider's callback. On a failed task, or a successful one with no current user, it reports
 * a LoginException instead. The provider's callback field is read when the task completes, so a
 * callback cleared in the meantime means nothing is reported.
 */
package app.login;

import android.app.Activity;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.pref.AbstractPref;

public final class FirebaseSignInListener implements OnCompleteListener {
    public final FirebaseAuth auth;
    public final LoginProvider provider;

    /**
     * The activity argument is not kept; only the auth instance and the provider are stored.
     */
    public FirebaseSignInListener(FirebaseAuth firebaseAuth, LoginProvider loginProvider, Activity activity) {
        this.auth = firebaseAuth;
        this.provider = loginProvider;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseAuth mAuth = this.auth;
        LoginProvider loginProvider = this.provider;
        Intrinsics.checkNotNullParameter(loginProvider, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // str serves two roles: on success it becomes the photo URL to store, and on failure it
        // holds the error message. It stays "" when neither is found.
        String str = "";
        if (task.isSuccessful()) {
            FirebaseUser user = mAuth.getCurrentUser();
            // The task can succeed while getCurrentUser still returns null; that case is reported
            // as an error, not as success.
            if (user == null) {
                LoginCallback loginCallback = loginProvider.callback;
                if (loginCallback != null) {
                    StringBuilder message = new StringBuilder("Auth with ");
                    message.append(androidx.fragment.app.LoginTypes.toName(loginProvider.getLoginType()));
                    message.append(" user return null");
                    loginCallback.onError(new LoginException(message.toString()));
                }
            } else {
                if (user.getPhotoUrl() != null) {
                    String photoUrl = String.valueOf(user.getPhotoUrl());
                    // Type 2 gets the height/timestamp query. Any other type goes through the
                    // Google photo path, which includes every GoogleLoginProvider, since its type
                    // is 1.
                    if (loginProvider.getLoginType() != 2) {
                        // Prefer the photo of the Google provider entry, then ask for a larger size
                        for (UserInfo info : user.getProviderData()) {
                            if (!Intrinsics.areEqual(info.getProviderId(), "google.com")) {
                                continue;
                            }
                            Uri uri = info.getPhotoUrl();
                            String providerPhotoUrl = uri != null ? uri.toString() : null;
                            if (providerPhotoUrl != null) {
                                str = providerPhotoUrl;
                            }
                            photoUrl = str;
                            break;
                        }
                        // The replace is case-sensitive. For example, ".../s96-c/photo.jpg"
                        // becomes ".../s300-c/photo.jpg", and a URL without "s96-c" passes through
                        // unchanged.
                        str = kotlin.text.StringsKt.replace(photoUrl, "s96-c", "s300-c", false);
                    } else {
                        // Example: ".../picture" becomes
                        // ".../picture?height=300&timestamp=<current millis>". The timestamp makes
                        // each stored URL distinct.
                        StringBuilder urlBuilder = new StringBuilder(photoUrl).append("?height=300&timestamp=");
                        urlBuilder.append(System.currentTimeMillis());
                        str = urlBuilder.toString();
                    }
                }
                // The write happens even when the user has no photo URL; in that case "" is
                // stored, overwriting any earlier value.
                LoginPreferences prefs = LoginPreferences.INSTANCE;
                Objects.requireNonNull(prefs);
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                ReadWriteProperty photoUrlDelegate = LoginPreferences.photoUrlDelegate;
                // The photo URL setter gets the KProperty at index 2 of
                // LoginPreferences.properties, and the login type setter below gets index 3.
                KProperty<Object>[] properties = LoginPreferences.properties;
                ((AbstractPref) photoUrlDelegate).setValue(prefs, properties[2], str);
                String type = androidx.fragment.app.LoginTypes.toName(loginProvider.getLoginType());
                ReadWriteProperty loginTypeDelegate = LoginPreferences.loginTypeDelegate;
                ((AbstractPref) loginTypeDelegate).setValue(prefs, properties[3], type);
                // The callback runs only after both preferences are written, so success handlers
                // can already read the new values.
                LoginCallback loginCallback2 = loginProvider.callback;
                if (loginCallback2 != null) {
                    loginCallback2.onSuccess(user);
                }
            }
        } else {
            // getMessage may return null. StringBuilder then appends "null", giving for example
            // "Auth with <name> failed:null".
            if (task.getException() != null) {
                Exception exception = task.getException();
                Intrinsics.checkNotNull(exception);
                str = exception.getMessage();
            }
            LoginCallback loginCallback3 = loginProvider.callback;
            if (loginCallback3 != null) {
                StringBuilder message = new StringBuilder("Auth with ");
                message.append(androidx.fragment.app.LoginTypes.toName(loginProvider.getLoginType()));
                message.append(" failed:");
                message.append(str);
                loginCallback3.onError(new LoginException(message.toString()));
            }
        }
    }
}

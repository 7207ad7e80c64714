/*
 * Receiver for the outcome of one login attempt: a signed-in user, a cancellation or an error.
 */
package app.login;

import com.google.firebase.auth.FirebaseUser;

public interface LoginCallback {

    void onSuccess(FirebaseUser user);

    void onCancel();

    void onError(Exception e);
}

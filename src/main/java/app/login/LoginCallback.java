package app.login;

import jc.o_2;

/**
 * LoginManager forwards each of these to the caller's callback and then clears that callback.
 */
public interface LoginCallback {

    void onSuccess(o_2 user);

    void onCancel();

    void onError(Exception e);
}

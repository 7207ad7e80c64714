/*
 * Base for a sign-in method. It holds the activity, the callback and an optional loading hook for
 * the attempt in progress, and declares start, sign-out, activity-result handling and a numeric
 * login type.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

public abstract class LoginProvider {
    public LoginCallback callback;
    public Activity activity;
    /**
     * This hook is optional; LoginManager sets it and GoogleLoginProvider calls it just before the
     * Firebase sign-in.
     */
    public bj.a_2<kotlin.Unit> showLoading;

    public LoginProvider() {
    }

    public abstract int getLoginType();

    public abstract void start(Activity activity, LoginCallback callback);

    public abstract void signOut(Activity activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}

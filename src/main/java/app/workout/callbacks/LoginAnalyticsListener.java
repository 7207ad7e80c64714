/*
 * Reports login outcomes to analytics under the event account_login, with true on success and
 * false plus the exception on error; a cancelled login records nothing.
 */
package app.workout.callbacks;

import app.login.LoginCallback;

import analytics.AnalyticsHelper;

import com.google.firebase.auth.FirebaseUser;

public final class LoginAnalyticsListener implements LoginCallback {
    @Override
    public void onCancel() {
        // 空实现
    }

    @Override
    public void onError(Exception exception) {
        AnalyticsHelper.Companion.getInstance().logEvent("account_login", Boolean.FALSE, exception);
    }

    @Override
    public void onSuccess(FirebaseUser loginResult) {
        AnalyticsHelper.Companion.getInstance().logEvent("account_login", Boolean.TRUE);
    }
}

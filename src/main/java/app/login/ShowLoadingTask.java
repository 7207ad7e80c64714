/*
 * Zero-argument function that LoginManager installs as a provider's loading hook. When called, it
 * replaces any visible progress dialog with a new cancelable one on the current provider's
 * activity, then returns Unit.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;

import zalledex.armworkoutformen.armexercises.R;

public final class ShowLoadingTask extends kotlin.jvm.internal.Lambda implements bj.a_2 {
    public static final ShowLoadingTask INSTANCE = new ShowLoadingTask();

    public ShowLoadingTask() {
        // 0 is the function's arity, matching the no-argument c().
        super(0);
    }

    @Override
    public Object c() {
        LoginProvider loginProvider = LoginManager.currentProvider;
        // Nothing is shown when there is no provider or no activity, for example after the login
        // callbacks have cleared the activity.
        if (loginProvider != null) {
            Activity activity = loginProvider.activity;
            if (activity != null) {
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
                ProgressDialog show = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
                // Storing the dialog in LoginManager.progressDialog lets the login callbacks
                // dismiss it when the attempt ends.
                LoginManager.progressDialog = show;
                if (show != null) {
                    show.setCancelable(true);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

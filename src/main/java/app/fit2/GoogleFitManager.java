/*
 * Drives the Google Fit link for one activity. connect checks or requests the fitness permissions
 * and disconnect signs out, and each outcome is turned into a code from 0 to 3 and passed to
 * onResult. onResult updates the stored auth flags through GoogleFitAuthHelper, shows a toast,
 * logs an analytics event and posts the code to the static resultEvent. A permission request uses
 * request code 3, and its answer reaches onResult only when onActivityResult is called with it.
 * refreshStatus is the quiet sign-out path, reporting through onSilentDisconnectResult by way of
 * the two listener classes.
 */
package app.fit2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

import analytics.Analytics;
import fitauth.GoogleFitAuthHelper;

public final class GoogleFitManager {
    /**
     * Static, so every manager instance posts to one shared event, which hands each code to at
     * most one observer.
     */
    public static final SingleLiveEvent<Integer> resultEvent = new SingleLiveEvent<>();
    public static final Companion Companion = new Companion(null);
    /**
     * Used as the context for sign-in, the auth-flag helper, string lookups, toasts and analytics,
     * and as the activity that shows the permission request.
     */
    public final Activity activity;

    /**
     * Holds no members or behaviour.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public GoogleFitManager(Activity activity) {
        this.activity = activity;
    }

    // 0: 连接成功, 1: 连接失败, 2: 断开成功, 3: 断开失败
    public final void onResult(int result) {
        // Codes other than 0 to 3 match no branch, so onResult(5) changes nothing and only posts 5
        // to resultEvent.
        String label = "Google Fit";
        String key2 = "登陆成功";
        String key3 = "断开失败";
        String key4 = "登陆失败";
        if (result != 0) {
            if (result != 1) {
                if (result == 2) {
                    try {
                        // Both flags are cleared before the toast and analytics, so if a later
                        // step throws, the catch leaves the flags cleared and skips only what
                        // follows.
                        GoogleFitAuthHelper.setGoogleFitAuthed(this.activity, false);
                        GoogleFitAuthHelper.setGoogleFitOption(this.activity, false);
                        Context context = this.activity.getApplicationContext();
                        String toasts = this.activity.getString(R.string.disconnect_to_google_fit_successfully);
                        String str = "断开成功";
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, toasts, 0).show();
                        Analytics.logEvent(this.activity, label, str);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result == 3) {
                    try {
                        // A failed disconnect leaves both auth flags as they were; only analytics
                        // and a toast report it.
                        String str = key3;
                        Analytics.logEvent(this.activity, label, str);
                        Context context = this.activity.getApplicationContext();
                        String toasts = this.activity.getString(R.string.disconnect_to_google_fit_failed);
                        Toast.makeText(context, toasts, 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failed connect also leaves the auth flags unchanged.
                try {
                    Context context = this.activity.getApplicationContext();
                    String toasts = this.activity.getString(R.string.connect_to_google_fit_failed);
                    String str = key4;
                    Toast.makeText(context, toasts, 0).show();
                    Analytics.logEvent(this.activity, label, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // The flags are set first; if the string lookup or toast throws, the catch skips
                // both the sync thread and the analytics event.
                GoogleFitAuthHelper.setGoogleFitAuthed(this.activity, true);
                GoogleFitAuthHelper.setGoogleFitOption(this.activity, true);
                Context context = this.activity.getApplicationContext();
                String toasts = this.activity.getString(R.string.connect_to_google_fit_successfully);
                String str = key2;
                Toast.makeText(context, toasts, 0).show();
                Activity context2 = this.activity;
                // Starts the same background sync as syncNow right after a successful connect.
                new Thread(new FitSyncTask(context2, null)).start();
                Analytics.logEvent(this.activity, label, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This sits outside every try block, so observers get the code even when the handling
        // above failed; postValue allows the call from any thread.
        resultEvent.postValue(result);
    }

    public final void connect() {
        Analytics.logEvent(this.activity, "Google Fit", "开始登陆");
        FitnessOptions.Builder builder = FitnessOptions.builder();
        // Height and weight get read and write access; activity segments get write access only.
        builder.addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ);
        builder.addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE);
        builder.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ);
        builder.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE);
        builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE);
        FitnessOptions fitnessOptions = builder.build();

        // Starts false, so an exception during the check falls through to a permission request
        // rather than to success.
        boolean hasPermission = false;
        try {
            Activity context = this.activity;
            hasPermission = GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEvent(this.activity, "Google Fit", "同步-登录失败 520 " + e);
        }
        if (!hasPermission) {
            Activity context2 = this.activity;
            // Request code 3 must match the check in onActivityResult, which turns the answer into
            // onResult(0) or onResult(1).
            GoogleSignIn.requestPermissions(context2, 3, GoogleSignIn.getLastSignedInAccount(context2), fitnessOptions);
        } else {
            // Permissions already granted count as an immediate successful connect, with no dialog
            // shown.
            onResult(0);
        }
    }

    /**
     * Uploads the workouts not yet in Google Fit and reads height and weight back, on a thread of
     * its own.
     */
    public final void syncNow() {
        new Thread(new FitSyncTask(this.activity, null)).start();
    }

    /**
     * Asks for the Fit data types with request code 3, as connect does when they are missing; the
     * answer arrives through onActivityResult.
     */
    public final void requestPermission() {
        Analytics.logEvent(this.activity, "Google Fit", "开始登陆");
        GoogleSignIn.requestPermissions(this.activity, 3, GoogleSignIn.getLastSignedInAccount(this.activity), fit.DeviceUtils.fitnessOptions());
    }

    public final void disconnect() {
        try {
            if (GoogleSignIn.getLastSignedInAccount(this.activity) != null) {
                Activity context = this.activity;

                // Default sign-in options serve only to obtain a client to sign out with.
                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
                GoogleSignInOptions googleSignInOptions = builder.build();
                Task<Void> task = GoogleSignIn.getClient(context, googleSignInOptions).signOut();
                OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        onResult(2);
                    }
                };
                // Both listeners run on the main thread, where the toasts in onResult are shown.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception it) {
                        onResult(3);
                    }
                });
            } else {
                // With no signed-in account there is nothing to sign out, so this counts as a
                // successful disconnect and clears the flags.
                onResult(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is only logged and onResult is not called, so resultEvent receives
            // nothing for this attempt.
            Analytics.logEvent(this.activity, "Google Fit", "同步-断开失败 501 " + e);
        }
    }

    /**
     * Signs out as disconnect does, but silently: the outcome goes to onSilentDisconnectResult,
     * with no toast. With no signed-in account, it counts as a silent disconnect success.
     */
    public final void refreshStatus() {
        try {
            if (GoogleSignIn.getLastSignedInAccount(this.activity) != null) {
                Task<Void> task = GoogleSignIn.getClient(this.activity, new GoogleSignInOptions.Builder().build()).signOut();
                Executor executor = TaskExecutors.MAIN_THREAD;
                // These listeners report through onSilentDisconnectResult and post the code to
                // resultEvent themselves.
                task.addOnSuccessListener(executor, new DisconnectSuccessListener<Void>(this));
                task.addOnFailureListener(executor, new DisconnectFailureListener(this));
            } else {
                // No account counts as a silent success, but unlike the listeners this path posts
                // nothing to resultEvent.
                onSilentDisconnectResult(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onActivityResult(int requestCode, int result) {
        // Other request codes are ignored.
        if (requestCode == 3) {
            try {
                // -1 is Activity.RESULT_OK; any other value, such as 0 from a cancelled dialog, is
                // a connect failure.
                if (result == -1) {
                    onResult(0);
                } else {
                    onResult(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onSilentDisconnectResult(int result) {
        // Only 2 and 3 have effects: 3 logs an event, and any other code besides 2 is ignored.
        // Nothing is posted to resultEvent here.
        if (result != 2) {
            String key = "静默断开失败";
            String label = "Google Fit";
            if (result == 3) {
                try {
                    Analytics.logEvent(this.activity, label, key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String label2 = "Google Fit";
            String key2 = "静默断开成功";
            try {
                // Clears the same flags as onResult(2) but shows no toast.
                GoogleFitAuthHelper.setGoogleFitAuthed(this.activity, false);
                GoogleFitAuthHelper.setGoogleFitOption(this.activity, false);
                Analytics.logEvent(this.activity, label2, key2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

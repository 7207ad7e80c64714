package fit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

/**
 * Google Fit access of the app: height and weight read and written, workouts written. A request
 * asks the user through Google's permission screen; its answer comes back through the activity's
 * onActivityResult, which hands it to permissionCallback.
 */
public final class DeviceUtils {
    public static final int REQUEST_FIT_PERMISSION = 13;

    /** Dialog shown while a request runs; closed when the answer arrives. */
    public static Dialog permissionDialog;

    /** Receives the answer of the pending request; cleared once it is delivered. */
    public static PermissionCallback permissionCallback;

    private DeviceUtils() {
    }

    public static FitnessOptions fitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /** True when the signed-in account has granted the app's Fit access. */
    public static boolean isFitAuthorized(Context context) {
        try {
            return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True while the screens should show the tip that offers Google Fit: the app has no Fit access
     * yet.
     */
    public static boolean isSupported(Context context) {
        return !isFitAuthorized(context);
    }

    /**
     * Reports success at once when access is already granted; otherwise opens Google's permission
     * screen and reports its answer when the activity receives it.
     */
    public static void requestFitPermission(Activity activity, final FitCallback callback) {
        callback.onStart();
        if (isFitAuthorized(activity)) {
            callback.onSuccess();
            return;
        }
        permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted() {
                callback.onSuccess();
            }

            @Override
            public void onDenied() {
                callback.onFailure();
            }
        };
        try {
            FitnessOptions options = fitnessOptions();
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(activity, options);
            GoogleSignIn.requestPermissions(activity, REQUEST_FIT_PERMISSION, account, options);
        } catch (Exception e) {
            e.printStackTrace();
            permissionCallback = null;
            callback.onFailure();
        }
    }
}

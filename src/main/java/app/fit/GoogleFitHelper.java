/*
 * Decides whether to prompt for Google Fit access and wires the tip card and permission requests
 * to DeviceUtils. shouldRequestFit converts the page's last entered weight or height and checks
 * that Fit is enabled. It then checks that the signed-in account lacks the height, weight and
 * activity-segment permissions, and compares the value with one saved in the "fit_permission_sp"
 * preferences. bindFitTipCard and requestFitPermission both set the tip card's visibility from
 * DeviceUtils.isFitAuthorized.
 */
package app.fit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import analytics.AnalyticsHelper;
import fit.DeviceUtils;
import fit.FitCallback;
import health.HealthPrefs;
import permission.guide.UnitConverter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: A helper class for Google Fit api
 */
public final class GoogleFitHelper {
    public static final GoogleFitHelper instance = new GoogleFitHelper();

    /** The same instance under the name the daily screens use. */
    public static final GoogleFitHelper INSTANCE = instance;

    /**
     * Returns true only when all of these hold: Fit is enabled, the permissions are missing, the
     * confirmed flag is unset, and a saved value for this page exists and differs from the current
     * value.
     */
    public final boolean shouldRequestFit(Context context, boolean isWeightPage) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On the weight page, a metric unit converts the value with UnitConverter.toMetric. On the
        // height page, a metric unit divides by 100, so 175 becomes 1.75. In every other case the
        // stored value is used as is.
        float currentValue = isWeightPage ? (UnitConverter.isMetricWeight(HealthPrefs.getWeightUnit()) ? (float) UnitConverter.toMetric(HealthPrefs.getLastInputWeightValue2()) : HealthPrefs.getLastInputWeightValue2()) : (UnitConverter.isMetricHeight(HealthPrefs.getHeightUnit()) ? (float) (HealthPrefs.getLastInputHeightValue2() / 100.0d) : HealthPrefs.getLastInputHeightValue2());
        boolean isGoogleFitEnabled = GoogleFitManager.isGoogleFitEnabled(context);
        boolean result = false;
        if (!isGoogleFitEnabled) {
            return false;
        }
        boolean hasPermission;
        try {
            // Any exception from the account lookup or the permission check counts as missing
            // permission, which lets the prompt proceed.
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context);
            FitnessOptions.Builder builder = FitnessOptions.builder();
            // Requests read (0) and write (1) access for height and weight, plus write access for
            // activity segments.
            builder.addDataType(DataType.TYPE_HEIGHT, 0);
            builder.addDataType(DataType.TYPE_HEIGHT, 1);
            builder.addDataType(DataType.TYPE_WEIGHT, 0);
            builder.addDataType(DataType.TYPE_WEIGHT, 1);
            builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1);
            FitnessOptions options = builder.build();
            hasPermission = GoogleSignIn.hasPermissions(lastSignedInAccount, options);
        } catch (Exception e) {
            e.printStackTrace();
            hasPermission = false;
        }
        if (!hasPermission) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("fit_permission_sp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            // A true "fit_permission_user_confirmed" flag suppresses the prompt.
            if (!sharedPreferences.getBoolean("fit_permission_user_confirmed", false)) {
                if (isWeightPage) {
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("fit_permission_sp", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
                    float savedWeight = sharedPreferences2.getFloat("fit_permission_weight", -1.0f);
                    // The -1 default means nothing is saved, so there is no prompt. Exact float
                    // equality means an unchanged value also gives no prompt: saved 70.0 with
                    // current 70.0 returns false, while saved 70.0 with current 72.5 returns true.
                    if (savedWeight < 0 || savedWeight == currentValue) {
                        return false;
                    }
                } else {
                    SharedPreferences sharedPreferences3 = context.getSharedPreferences("fit_permission_sp", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
                    float savedHeight = sharedPreferences3.getFloat("fit_permission_height", -1.0f);
                    if (savedHeight < 0 || savedHeight == currentValue) {
                        return false;
                    }
                }
                return true;
            }
        }
        return result;
    }

    /**
     * The card is VISIBLE (0) when authorized and GONE (8) otherwise, and clicks start a
     * permission request. view is used without a null check here.
     */
    public final void bindFitTipCard(Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        view.setVisibility(DeviceUtils.isFitAuthorized(activity) ? 0 : 8);
        view.setOnClickListener(new FitPermissionClickListener(activity, view));
    }

    /**
     * view may be null, in which case only the callback side effects run. success is invoked on
     * the success path only, after the visibility update.
     */
    public final void requestFitPermission(Activity activity, View view, kotlin.jvm.functions.Function0<kotlin.Unit> success) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(success, "success");
        DeviceUtils.requestFitPermission(activity, new FitCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.setVisibility(DeviceUtils.isFitAuthorized(activity) ? View.VISIBLE : View.GONE);
                }
                success.invoke();
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                AnalyticsHelper.Companion.getInstance().logEvent("google_fit_event");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}

/*
 * Customises the shared weight-record screen to tie it to a fitness-data service. initViews shows
 * the update tip only on supported devices and routes its taps to a permission click listener.
 * Each weight or height change either syncs through HealthDataManager at once or, when
 * GoogleFitHelper says permission is still needed, first requests it and defers the sync in a
 * callback. onActivityResult closes that loop for request code 13: it dismisses the shared
 * permission dialog, then notifies and clears the static callback held by DeviceUtils.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.fit.FitPermissionClickListener;
import app.fit.GoogleFitHelper;
import kotlin.jvm.functions.Function0;
import fit.DeviceUtils;
import fit.PermissionCallback;
import health.HealthDataManager;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyWeightRecordActivity extends WeightRecordActivity {
    /**
     * Cache behind getViewById, kept separate from any cache in the parent class.
     */
    public Map<Integer, View> viewCache2;

    public MyWeightRecordActivity() {
        this.viewCache2 = new LinkedHashMap();
    }

    @Override
    public void initViews() {
        super.initViews();
        View view = getViewById(R.id.tip_update_weight);
        // 0 and 8 are View.VISIBLE and View.GONE, so unsupported devices lose the tip entirely
        // instead of showing an inactive one.
        view.setVisibility(DeviceUtils.isSupported(this) ? 0 : 8);
        view.setOnClickListener(new FitPermissionClickListener(this, view));
    }

    /**
     * The false flag is passed to shouldRequestFit here and true in onHeightChanged. The deferred
     * action makes exactly the same sync call as the else branch, so the sync runs either now or
     * only after the permission request flow invokes the action.
     */
    @Override
    public void onWeightChanged(float f) {
        GoogleFitHelper googleFitHelper = GoogleFitHelper.instance;
        if (googleFitHelper.shouldRequestFit(this, false)) {
            final class UpdateHeightAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    HealthDataManager.INSTANCE.syncHeight(MyWeightRecordActivity.this);
                    return Unit.INSTANCE;
                }

                public UpdateHeightAction() {
                    super(0);
                }
            }
            googleFitHelper.requestFitPermission(this, getViewById(R.id.tip_update_weight), new UpdateHeightAction());
        } else {
            HealthDataManager.INSTANCE.syncHeight(this);
        }
    }

    /**
     * Mirrors onWeightChanged with the flag set to true. The deferred action and the direct
     * else-branch perform the same sync call.
     */
    @Override
    public void onHeightChanged(float f) {
        GoogleFitHelper googleFitHelper = GoogleFitHelper.instance;
        if (googleFitHelper.shouldRequestFit(this, true)) {
            final class UpdateWeightAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    HealthDataManager.INSTANCE.syncWeight(MyWeightRecordActivity.this);
                    return Unit.INSTANCE;
                }

                public UpdateWeightAction() {
                    super(0);
                }
            }
            googleFitHelper.requestFitPermission(this, getViewById(R.id.tip_update_weight), new UpdateWeightAction());
        } else {
            HealthDataManager.INSTANCE.syncWeight(this);
        }
    }

    /**
     * Result handling depends on static fields in DeviceUtils, so only the most recently
     * registered callback and dialog are served.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the Google Fit permission request
        if (i == 13) {
            try {
                try {
                    // Dialog dismissal sits in its own try so a failure there still lets the
                    // permission callback run.
                    Dialog dialog = DeviceUtils.permissionDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = DeviceUtils.permissionDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        DeviceUtils.permissionDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -1 is Activity.RESULT_OK; every other result code, including a cancel, is
                // reported as denied and logged under a separate label.
                if (i2 == -1) {
                    Analytics.logEvent(this, "FitPermission", "获取权限成功");
                    PermissionCallback fitResultCallback = DeviceUtils.permissionCallback;
                    if (fitResultCallback != null) {
                        fitResultCallback.onGranted();
                    }
                } else {
                    Analytics.logEvent(this, "FitPermission", "获取权限失败");
                    PermissionCallback fitResultCallback2 = DeviceUtils.permissionCallback;
                    if (fitResultCallback2 != null) {
                        fitResultCallback2.onDenied();
                    }
                }
                // The callback is cleared after one use, so a repeated or late result with code 13
                // notifies nobody.
                DeviceUtils.permissionCallback = null;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Overrides the parent's lookup with a cached one; ids not found are returned as null and not
     * cached.
     */
    @Override
    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache2;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }
}

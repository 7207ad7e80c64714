/*
 * Picks the permission guide screens for the current device, once per process: a battery guide, an
 * active guide and an overlay guide, all from the vendor guide that PermissionUtils returns. When
 * there is no active guide on API 23 and later, init builds a fallback to the system
 * battery-optimization settings, provided that intent resolves. guideTitle ends up as the tag of
 * the first guide, in the order active, battery, overlay, that has a non-empty one.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.cylalor.permissionguide.devices.HuaWei;

import device.DeviceGuide;

import guide.GuideConfig;
import guide.GuideItem;

import app.permission.guide.PermissionUtils;

import java.lang.reflect.Method;
import java.util.Objects;

public class PermissionGuideManager {


    public GuideConfig guideConfig;


    public static PermissionGuideManager sInstance;

    /**
     * Created on the first call; all callers share the one instance and the guides init stores on
     * it.
     */
    public static PermissionGuideManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionGuideManager();
        }
        return sInstance;
    }

    public boolean inited = false;


    public GuideItem batteryGuide;
    public GuideItem activeGuide;
    public GuideItem overlayGuide;
    public GuideItem defaultGuide;

    public String guideTitle;

    public String fallbackTitle = null;


    /**
     * A null context returns before inited is set, so a later call can still run; guideConfig must
     * be assigned before the first real call, because the check below throws after inited is
     * already true.
     */
    public final void init(Context context) {
        if (inited) {
            return;
        }
        if(context == null){
            return;
        }
        inited = true;
        DeviceGuide vendorGuide = PermissionUtils.getVendorGuide(context);
        Objects.requireNonNull(guideConfig);
        batteryGuide = vendorGuide.getBatteryGuide(context);

        activeGuide = vendorGuide.getActiveGuide(context);
        if (activeGuide == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fallback is skipped only when the vendor guide is of the one type checked here
            // and it already has a battery guide.
            if (!(vendorGuide instanceof HuaWei) || batteryGuide == null) {
                // 没有厂商的自启动界面时，使用系统的电池优化界面
                GuideItem commonGuide = new GuideItem(1, "common");
                commonGuide.layoutId = R.layout.pg_samsung_guide_common;
                commonGuide.tag = "battery_common";
                commonGuide.primary = true;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                // If the settings intent cannot be resolved, no fallback is kept and activeGuide
                // stays null.
                if (PermissionUtils.canResolveIntent(context, intent)) {
                    commonGuide.intent = intent;
                } else {
                    commonGuide = null;
                }
                activeGuide = commonGuide;
                if (commonGuide != null) {
                    commonGuide.config = guideConfig.commonConfig;
                }
            }
        }
        if (batteryGuide != null) {
            // A battery guide with this tag clears activeGuide, including a fallback built above.
            if ("huawei_battery".equals(batteryGuide.tag)) {
                activeGuide = null;
            }
        }
        boolean isResume = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the overlay check is Settings.canDrawOverlays.
            isResume = Settings.canDrawOverlays(context);
        } else {
            // 检查是否有悬浮窗权限
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                isResume = true;
            } else {
                // Other manufacturers are checked through checkOpNoThrow by reflection, with the
                // calling uid and the package name; only MODE_ALLOWED passes.
                AppOpsManager mAppOps = (AppOpsManager) context
                        .getSystemService(Context.APP_OPS_SERVICE);
                try {
                    Class<?> opsClass = AppOpsManager.class;
                    Method op = opsClass.getMethod("checkOpNoThrow", new Class[]{int.class,
                            int.class, String.class});
                    op.setAccessible(true);
                    if ((int) op.invoke(mAppOps, 24, Binder.getCallingUid(),
                            context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                        isResume = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reflection failure counts as allowed, just like the manufacturer shortcut
                    // above.
                    isResume = true;
                }
            }

        }
        if (isResume) {
            // The overlay guide comes from a fresh vendor guide lookup and is fetched only when
            // the check passed; otherwise overlayGuide stays null.
            overlayGuide = PermissionUtils.getVendorGuide(context).getOverlayGuide(context);
        }

        // A guide with a null tag is skipped, and later guides are consulted only while guideTitle
        // is still empty.
        if (activeGuide != null && activeGuide.tag != null) {
            guideTitle = activeGuide.tag;
        }

        if (TextUtils.isEmpty(guideTitle)) {
            if (batteryGuide != null && batteryGuide.tag != null) {
                guideTitle = batteryGuide.tag;
            }
        }
        if (TextUtils.isEmpty(guideTitle)) {
            if (overlayGuide != null && overlayGuide.tag != null) {
                guideTitle = overlayGuide.tag;
            }
        }
    }

}

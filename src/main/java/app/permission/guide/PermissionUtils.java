package app.permission.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cylalor.permissionguide.devices.HuaWei;

import device.DeviceGuide;

/**
 * Picks the permission screens of the phone's maker and checks that a screen can be opened.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static DeviceGuide getVendorGuide(Context context) {
        String maker = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(maker) || "honor".equalsIgnoreCase(maker)) {
            return new HuaWei();
        }
        return new DeviceGuide();
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}

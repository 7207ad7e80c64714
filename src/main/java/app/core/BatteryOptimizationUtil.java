package app.core;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class BatteryOptimizationUtil {

    /**
     * 检查应用是否在电池优化白名单中。
     *
     * @param context 上下文。
     * @return 返回 true 表示应用已加入白名单，不受后台限制；返回 false 表示需要用户手动授权。
     */
    public static boolean isBatteryOptimizationDisabled(Context context) {
        // isIgnoringBatteryOptimizations exists only from API 23. A missing PowerManager makes
        // this return false, the same result as not being whitelisted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取应用包名
            final String packageName = context.getPackageName();
            // 获取 PowerManager 系统服务
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // 检查是否在白名单中
            return powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        // 在 Android 6.0 以下版本，没有这个优化概念，视为已加入白名单。
        return true;
    }
}

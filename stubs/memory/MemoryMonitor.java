/*
 * Stand-in for the memory check of the maker's ad mediation SDK (not served here): whether the
 * system reports low memory, when no ad should be loaded.
 */
package memory;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryMonitor {
    private static final MemoryMonitor INSTANCE = new MemoryMonitor();

    public static MemoryMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}

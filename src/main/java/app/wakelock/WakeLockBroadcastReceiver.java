/*
 * Declares only static state shared by every subclass: wake locks in a SparseArray keyed by int,
 * and a counter starting at 1.
 */
package app.wakelock;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockBroadcastReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int nextWakeLockId = 1;
}

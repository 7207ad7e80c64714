/*
 * Runnable that, when some thread runs it, cancels the notification with mNotificationId through
 * the NotificationManager of the given SystemForegroundService.
 */
package foreground.tasks;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelNotificationTask implements Runnable {

    public final SystemForegroundService mService;
    public final int mNotificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        mService = service;
        mNotificationId = notificationId;
    }

    @Override
    public void run() {
        ((NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mNotificationId);
    }
}

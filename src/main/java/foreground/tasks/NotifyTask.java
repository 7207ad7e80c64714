/*
 * Runnable that posts mNotification under mNotificationId through the service's
 * NotificationManager. Posting again with the same id updates the shown notification rather than
 * adding another, and CancelNotificationTask removes it by that id.
 */
package foreground.tasks;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyTask implements Runnable {

    public final SystemForegroundService mService;
    public final int mNotificationId;
    public final Notification mNotification;

    public NotifyTask(
            SystemForegroundService service,
            int notificationId,
            Notification notification) {
        mService = service;
        mNotificationId = notificationId;
        mNotification = notification;
    }

    @Override
    public void run() {
        ((NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE)).notify(mNotificationId, mNotification);
    }
}

package com.android.utils.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * A workout reminder notification: title and text, opening contentIntent, with a snooze and a
 * start button. Built from a Builder whose fields the receiver sets, then shown with show().
 */
public class Reminder {

    /** Channel of reminders that name none. */
    public static final String DEFAULT_CHANNEL = "reminder";

    public static class Builder {
        public final Context context;
        public int id;
        public String channel;
        public int smallIcon;
        public int largeIcon;
        public CharSequence title;
        public CharSequence ticker;
        /** A colour resource id. */
        public int color;
        public CharSequence text;
        public PendingIntent contentIntent;
        public CharSequence snoozeText;
        public PendingIntent snoozeIntent;
        public CharSequence startText;
        public PendingIntent startIntent;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private final Builder builder;

    public Reminder(Builder builder) {
        this.builder = builder;
    }

    /** Posts the notification under the builder's id, replacing one shown with the same id. */
    public void show() {
        Context context = builder.context;
        String channelId = builder.channel != null ? builder.channel : DEFAULT_CHANNEL;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            }
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(builder.smallIcon)
                .setContentTitle(builder.title)
                .setTicker(builder.ticker)
                .setContentText(builder.text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builder.text))
                .setContentIntent(builder.contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (builder.largeIcon != 0) {
            notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), builder.largeIcon));
        }
        if (builder.color != 0) {
            notification.setColor(ContextCompat.getColor(context, builder.color));
        }
        if (builder.snoozeIntent != null) {
            notification.addAction(0, builder.snoozeText, builder.snoozeIntent);
        }
        if (builder.startIntent != null) {
            notification.addAction(0, builder.startText, builder.startIntent);
        }
        try {
            NotificationManagerCompat.from(context).notify(builder.id, notification.build());
        } catch (SecurityException e) {
            // Notifications not permitted: the reminder is dropped.
            e.printStackTrace();
        }
    }
}

package com.zaldadex.servicekeeper.service;

import app.lib.keeper.KeeperDrawables;
import app.lib.keeper.KeeperStrings;
import app.lib.keeper.ServiceKeeper;
import app.lib.keeper.monitor.KeeperMonitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;

import lib.app.base.core.utils.KeeperUtils;

/**
 * Watchdog service. Each interval it starts the kept service and sends the period broadcast. It
 * tries to restart itself when destroyed or when its task is removed.
 */
public class WatcherService extends Service {
    public Handler handler;
    public HandlerThread handlerThread;

    /**
     * 启动
     */
    public static void restartService(Context context) {
        // The watchdog is restarted only if the keeper is on and it is not running. The kept
        // service is started in every case, and failures are reported rather than thrown.
        if (context == null) {
            return;
        }

        //保活开启但看门狗未运行时，重启看门狗
        if (ServiceKeeper.isRunning() && !KeeperUtils.isServiceRunning(context, WatcherService.class.getName())) {
            restartSelf(context);
        }

        try {
            KeeperUtils.log(context, "ServiceToKeep start from WatcherService.restartService(context)");
            ServiceKeeper.startServiceToKeep();
        } catch (Exception e) {
            KeeperUtils.reportError(context, e, 44);
        }
    }

    public static void stopWatcher(Context context) {
        if (context == null) {
            return;
        }

        // Does nothing if the watchdog is not running. MathReceiver is disabled first, so that it
        // does not start the watchdog again.
        if (KeeperUtils.isServiceRunning(context, WatcherService.class.getName())) {
            setMathReceiverEnabled(context, false);

            try {
                context.stopService(new Intent(context, InnerService.class));

                Intent stopService = new Intent(context, WatcherService.class);
                stopService.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                // On API 26 and above, stopService is skipped when the manufacturer matches vivo,
                // OPPO or Nokia, so the watchdog keeps running there.
                if (Build.VERSION.SDK_INT < 26) {
                    context.stopService(stopService);
                } else if (Build.MANUFACTURER.equals("vivo") || Build.MANUFACTURER.equals("OPPO") || Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.equals("Nokia") || Build.MANUFACTURER.contains("Nokia")) {
                    //这些厂商不停止服务
                } else {
                    context.stopService(stopService);
                }
            } catch (Exception e) {
                KeeperUtils.reportError(context, e, 66);
            }
        }
    }

    /**
     * 安排最近的唤醒接口
     */
    public void scheduleNextCheck() {
        // Removing the pending message first keeps at most one check queued, so repeated start
        // commands do not stack checks.
        handler.removeMessages(0xA);

        // The delay comes from the "sk_watcher_interval" setting. It defaults to 2 * 60 * 1000 =
        // 120000 ms.
        handler.sendMessageDelayed(handler.obtainMessage(0xA), ServiceKeeper.getInt(this, "sk_watcher_interval", 2 * 60 * 1000));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KeeperUtils.log(this, "WatcherService onCreate");

        try {
            KeeperMonitor.start(ServiceKeeper.appContext);
        } catch (Exception e) {
            KeeperUtils.reportError(this, e, 45);
        }

        // Checks run on this background looper, not on the main thread.
        handlerThread = new HandlerThread("data_service", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    KeeperUtils.log(WatcherService.this, "WatcherService start from WatcherService.onCreate");
                    ServiceKeeper.startServiceToKeep();
                } catch (Exception e) {
                    KeeperUtils.reportError(ServiceKeeper.appContext, e, 46);
                }

                // Each check schedules the next one, so checks repeat every interval until
                // onDestroy removes the message.
                scheduleNextCheck();

                sendPeriodBroadcast();
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeeperUtils.log(this, "WatcherService onDestroy");

        try {
            KeeperMonitor.stop(ServiceKeeper.appContext);
        } catch (Exception e) {
            KeeperUtils.reportError(this, e, 71);
        }

        // The pending check is dropped before restartSelf. A restarted instance schedules its own
        // check from onStartCommand.
        handler.removeMessages(0xA);

        stopForeground(true);
        setMathReceiverEnabled(this, false);
        // MathReceiver is disabled above, and restartSelf enables it again only if the keeper is
        // still running.
        restartSelf(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, which resets the timer.
        scheduleNextCheck();

        KeeperUtils.log(this, "WatcherService onStartCommand");

        int sdk = Build.VERSION.SDK_INT;
        try {
            // Below API 26 the service goes foreground with notification id 1 before starting
            // InnerService, which uses the same id. On 26 and above, InnerService is only started.
            if (Build.VERSION.SDK_INT >= 26) {
                this.startService(new Intent(this, InnerService.class));
            } else {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(KeeperDrawables.sk_icon);
                startForeground(1, builder.build());

                this.startService(new Intent(this, InnerService.class));
            }
        } catch (Exception e) {
            KeeperUtils.reportError(this, e, 48);
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        setMathReceiverEnabled(this, false);
        restartSelf(this);
    }

    public static void restartSelf(Context context) {
        // MathReceiver is enabled before the start attempt. On API 26 and above, the start is
        // skipped for the same manufacturers as in stopWatcher.
        if (ServiceKeeper.isRunning()) {   //服务活着，才需要重启自己
            KeeperUtils.log(context, "WatcherService restartSelf ServiceKeeper.isRunning");
            setMathReceiverEnabled(context, true);

            try {
                Intent startService = new Intent(context, WatcherService.class);
                startService.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                if (Build.VERSION.SDK_INT < 26) {
                    context.startService(startService);
                } else if (Build.MANUFACTURER.equals("vivo") || Build.MANUFACTURER.equals("OPPO") || Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.equals("Nokia") || Build.MANUFACTURER.contains("Nokia")) {
                    //这些厂商不启动服务
                } else {
                    context.startService(startService);
                }
            } catch (Exception e) {
                KeeperUtils.reportError(context, e, 42);
            }
        }
    }

    public final void sendPeriodBroadcast() {
        if (ServiceKeeper.isRunning()) {
            try {
                // The action comes from the sk_period_receiver string resource, and setPackage
                // limits delivery to this app.
                Intent release = new Intent(getResources().getString(KeeperStrings.sk_period_receiver));
                release.putExtra("receive", "broadcast");
                release.setPackage(getPackageName());
                release.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                KeeperUtils.log(this, "send broadcast from WatcherService.handleMessage");
                sendBroadcast(release);
            } catch (Throwable e) {
                KeeperUtils.reportError(this, e, 61);
                e.printStackTrace();
            }
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the receiver state changes. Errors are
     * reported, not thrown.
     */
    public static void setMathReceiverEnabled(Context context, boolean enabled) {
        try {

            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, MathReceiver.class.getName());
            if (enabled) {
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            KeeperUtils.reportError(context, e, 43);
        }
    }

    public static class MathReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            KeeperUtils.log(context, "WatcherService start from MathReceiver.onReceive");
            WatcherService.restartService(context);
        }
    }

    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            KeeperUtils.log(this, "WatcherService.InnerService onCreate");

            // Below API 26 it holds notification id 1 only briefly. After 100 ms it leaves the
            // foreground, cancels id 1 and stops itself. On 26 and above it only logs.
            if (Build.VERSION.SDK_INT < 26) {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(KeeperDrawables.sk_icon);
                startForeground(1, builder.build());

                // new Handler() uses the looper of the calling thread, which is the main thread in
                // onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopForeground(true);
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(1);
                        InnerService.this.stopSelf();

                    }
                }, 100);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            KeeperUtils.log(this, "WatcherService.InnerService onDestroy");
        }
    }
}

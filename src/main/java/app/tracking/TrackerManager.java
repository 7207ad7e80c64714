/*
 * Creates and holds one process-wide set of battery, storage, network and location trackers, each
 * built with the application context and the same update listener.
 */
package app.tracking;

import android.content.Context;

import app.update.UpdateListener;

public class TrackerManager {
    public static TrackerManager instance;
    public BatteryTracker batteryTracker;
    public StorageTracker storageTracker;
    public NetworkTracker networkTracker;
    public LocationTracker locationTracker;

    public TrackerManager(Context context, UpdateListener updateListener) {
        // Passing the application context keeps the caller's own context, such as an activity, out
        // of the long-lived trackers.
        Context appContext = context.getApplicationContext();
        this.batteryTracker = new BatteryTracker(appContext, updateListener);
        this.storageTracker = new StorageTracker(appContext, updateListener);
        this.networkTracker = new NetworkTracker(appContext, updateListener);
        this.locationTracker = new LocationTracker(appContext, updateListener);
    }

    public static TrackerManager getInstance(Context context, UpdateListener updateListener) {
        TrackerManager current;
        synchronized (TrackerManager.class) {
            // Only the first call's context and listener are used; later calls get the existing
            // instance and their arguments are ignored.
            if (instance == null) {
                instance = new TrackerManager(context, updateListener);
            }
            current = instance;
        }
        return current;
    }
}

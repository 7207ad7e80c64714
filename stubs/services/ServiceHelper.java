/*
 * Stand-in for the settings of the analytics library that the app configures at start-up (served
 * nowhere here). It keeps what the app sets; isCollectionDisabled tells apart the one case where
 * collection stays off: a run in Firebase Test Lab, which marks its devices in the system settings.
 */
package services;

import android.content.Context;
import android.provider.Settings;

import config.ConfigFactory;

public final class ServiceHelper {
    public static boolean enabled;
    public static ConfigFactory config;

    private ServiceHelper() {
    }

    public static boolean isCollectionDisabled(Context context) {
        try {
            return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        } catch (Exception e) {
            return false;
        }
    }
}

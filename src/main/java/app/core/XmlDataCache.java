/*
 * Returns one shared wrapper around the MapAndRun preferences, and rebuilds it only after the
 * weakly held previous one has been collected.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.prefs.TimestampedPreferences;

import java.lang.ref.WeakReference;

/**
 * Caches the "MapAndRun" shared preferences, moved to device protected storage where supported.
 */
public class XmlDataCache
{
    /**
     * Held weakly, so the wrapper lives only while some caller keeps it.
     */
    public static WeakReference<TimestampedPreferences> cachedPrefs;

    public static synchronized SharedPreferences getPrefs(Context context) {
        TimestampedPreferences prefs = XmlDataCache.cachedPrefs != null ? XmlDataCache.cachedPrefs.get() : null;
        if (prefs == null) {
            // Before Android N, or when the context already uses device protected storage, the
            // given context is used. Otherwise the preferences are first moved into device
            // protected storage.
            Context newContext = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || context.isDeviceProtectedStorage() ? context
                    : context.createDeviceProtectedStorageContext();
                // A failed move is only logged, and the preferences are still read from device
                // protected storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && newContext != context &&
                        !newContext.moveSharedPreferencesFrom(context, "MapAndRun"))
                    Log.w("XmlData", "Failed to migrate shared preferences.");

            SharedPreferences pref = newContext.getSharedPreferences("MapAndRun", Context.MODE_PRIVATE);
            prefs = new TimestampedPreferences(pref);
            cachedPrefs = new WeakReference<>(prefs);
        }
        return prefs;
    }
}

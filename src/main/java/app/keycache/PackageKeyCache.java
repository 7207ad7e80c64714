/*
 * Builds keys by putting the app's package name in front of a name, and memoizes each result in
 * one static map that is created on first use.
 */
package app.keycache;

import android.content.Context;

import java.util.HashMap;

public class PackageKeyCache {
    public static CacheHolder holder;

    public static String withPackagePrefix(Context context, String name) {
        // The first caller's Context supplies the package name for every later call.
        if (null == holder) {
            holder = new CacheHolder(context);
        }
        CacheHolder cacheHolder = holder;
        String wrappedKey = cacheHolder.cache.get(name);
        if (null == wrappedKey) {
            // Plain concatenation with no separator: package a.b and name key give a.bkey.
            wrappedKey = cacheHolder.packageName + name;
            cacheHolder.cache.put(name, wrappedKey);
        }
        return wrappedKey;
    }

    public static class CacheHolder {
        public final String packageName;
        public final HashMap<String, String> cache;

        public CacheHolder(Context context) {
            this.packageName = context.getPackageName();
            this.cache = new HashMap<>();
        }
    }
}

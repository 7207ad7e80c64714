/*
 * Returns a ColorStateList for a color resource id. On API 23 and up it simply calls
 * Context.getColorStateList. Below that it checks a per-Context cache and inflates XML color
 * resources itself with the context's theme. If that yields nothing, it tries a second cache keyed
 * by Resources and theme, inflates again, and finally hands the id to the framework. Each cache
 * entry stores the Configuration it was built under and is discarded on lookup when that no longer
 * equals the current one. Locks cover only cache access, never inflation.
 */
package compat.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.j_2;

import compat.res.ColorStateListInflater;
import compat.res.TypedValueCache;

import java.util.WeakHashMap;

public final class ColorStateListCompat {
    /**
     * One reusable TypedValue per thread, filled by getValue, so calls allocate once per thread
     * and never share the object across threads.
     */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    /**
     * Weak keys let a Context be garbage-collected without explicit cleanup; each inner array maps
     * a resource id to its cached entry.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache =
            new WeakHashMap<>(0);
    /**
     * Guards every read and write of colorStateListCache, since neither WeakHashMap nor
     * SparseArray is thread-safe.
     */
    public static final Object cacheLock = new Object();

    /**
     * Example below API 23: the first call for a selector XML misses the cache, resolves to a
     * non-color type, is inflated with the context theme, and is cached and returned. A second
     * call under the same configuration returns that same object.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {

        if (Build.VERSION.SDK_INT >= 23) {
            //23及以上直接调用原。。。
            return context.getColorStateList(id);
        }

        // 23下相当于AppCompatResources.getColorStateList()

        ColorStateList cachedColorStateList = null;
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> cachedEntries = colorStateListCache.get(context);
            if (cachedEntries != null && cachedEntries.size() > 0) {
                ColorStateListCacheEntry entry = cachedEntries.get(id);
                if (entry != null) {
                    // A mismatched configuration, such as after rotation or a night-mode switch,
                    // removes the entry so the list is rebuilt for the new configuration below.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        cachedColorStateList = entry.colorStateList;
                    } else {
                        cachedEntries.remove(id);
                    }
                }
            }
        }
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }

        Resources resources = context.getResources();
        TypedValue value = tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tempTypedValue.set(value);
        }
        // resolveRefs true follows references, so an id that aliases a plain color reports a color
        // type and skips XML inflation.
        resources.getValue(id, value, true);
        ColorStateList colorStateList = null;
        // 纯颜色值不从XML解析
        if (!(value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
            Resources xmlResources = context.getResources();
            XmlResourceParser xml = xmlResources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.inflate(xmlResources, xml, context.getTheme());
            } catch (Exception e) {
                // Inflation errors are logged and swallowed; the null result routes the call to
                // the fallback path instead of failing it.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                colorStateList = null;
            } finally {
                xml.close();
            }
        }
        if (colorStateList != null) {
            synchronized (cacheLock) {
                SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
                if (entries == null) {
                    entries = new SparseArray<>();
                    colorStateListCache.put(context, entries);
                }
                // append replaces any entry already stored for this id, such as one inflated by
                // another thread at the same time.
                entries.append(id, new ColorStateListCacheEntry(colorStateList,
                        context.getResources().getConfiguration()));
            }
            return colorStateList;
        }

        // 解析失败时按主题缓存查找，最后交给系统处理
        Resources fallbackResources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateList fallbackList = null;
        if (Build.VERSION.SDK_INT >= 23) {
            fallbackList = fallbackResources.getColorStateList(id, theme);
        } else {
            // Unlike the first cache, which is keyed by Context alone, this one is looked up with
            // a key built from the Resources and the theme.
            TypedValueCache.CacheKey key = new TypedValueCache.CacheKey(fallbackResources, theme);
            ColorStateList cachedFallback = null;
            synchronized (TypedValueCache.cacheLock) {
                SparseArray<TypedValueCache.CacheEntry> cachedEntries = TypedValueCache.colorStateListCache.get(key);
                if (cachedEntries != null && cachedEntries.size() > 0) {
                    TypedValueCache.CacheEntry entry = cachedEntries.get(id);
                    if (entry != null) {
                        if (entry.configuration.equals(fallbackResources.getConfiguration())) {
                            cachedFallback = entry.colorStateList;
                        } else {
                            cachedEntries.remove(id);
                        }
                    }
                }
            }
            if (cachedFallback != null) {
                fallbackList = cachedFallback;
            } else {
                TypedValue fallbackValue = TypedValueCache.typedValue.get();
                if (fallbackValue == null) {
                    fallbackValue = new TypedValue();
                    TypedValueCache.typedValue.set(fallbackValue);
                }
                fallbackResources.getValue(id, fallbackValue, true);
                int type = fallbackValue.type;
                // A color-typed value skips inflation and ends in the framework call in the else
                // branch below.
                if (!(type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                    XmlResourceParser xml = fallbackResources.getXml(id);
                    try {
                        fallbackList = ColorStateListInflater.inflate(fallbackResources, xml, theme);
                    } catch (Exception e) {
                        Log.e("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                    } finally {
                        xml.close();
                    }
                }
                if (fallbackList != null) {
                    synchronized (TypedValueCache.cacheLock) {
                        SparseArray<TypedValueCache.CacheEntry> entries = TypedValueCache.colorStateListCache.get(key);
                        if (entries == null) {
                            entries = new SparseArray<>();
                            TypedValueCache.colorStateListCache.put(key, entries);
                        }
                        // Stores the configuration of key.resources, which matches what the lookup
                        // above compares against.
                        entries.append(id, new TypedValueCache.CacheEntry(fallbackList,
                                key.resources.getConfiguration()));
                    }
                } else {
                    // Last resort, with no theme and no caching; a result from here is returned
                    // without being stored.
                    fallbackList = fallbackResources.getColorStateList(id);
                }
            }
        }
        return fallbackList;
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        return j_2.g().i(context, id);
    }

    /**
     * Pairs an inflated list with the Configuration it was created under, so lookups can detect
     * stale entries.
     */
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(@NonNull ColorStateList colorStateList, @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}

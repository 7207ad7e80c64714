/*
 * Groups transcoder entries into buckets under string keys and remembers the order in which keys
 * first appeared. entriesFor creates a bucket on demand and returns that live list for callers to
 * add to. findMatchingTypes walks the buckets in key order and collects the distinct resource
 * classes that fit a data and resource type pair.
 */
package app.registry;

import coding.Transcoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransformRegistry {
    public final List<String> keyOrder = new ArrayList<String>();
    public final Map<String, List<TransformEntry<?, ?>>> entriesByKey = new HashMap<String, List<TransformEntry<?, ?>>>();

    /**
     * Registers the key on first use, so asking for a new key appends it to keyOrder and adds an
     * empty bucket; callers add entries to the returned list directly.
     */
    public final synchronized List<TransformEntry<?, ?>> entriesFor(String key) {
        List<TransformEntry<?, ?>> entries;
        if (!keyOrder.contains(key)) {
            keyOrder.add(key);
        }
        entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<TransformEntry<?, ?>>();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findMatchingTypes(Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> matchedClasses = new ArrayList<Class<R>>();
        for (String key : keyOrder) {
            List<TransformEntry<?, ?>> entries = entriesByKey.get(key);
            // Keys placed in keyOrder without a bucket are skipped.
            if (entries == null) {
                continue;
            }
            for (TransformEntry<?, ?> entry : entries) {
                // A match requires the entry's data class to be a supertype of the requested one,
                // and the requested resource class to be a supertype of the entry's. Example: an
                // entry (Object, String) queried with (Integer, CharSequence) adds String once, in
                // first-match order.
                if (entry.matches(dataClass, resourceClass) && !matchedClasses.contains((Class<R>) entry.resourceClass)) {
                    matchedClasses.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return matchedClasses;
    }

    public static class TransformEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final Transcoder<T, R> transcoder;

        public TransformEntry(Class<T> dataClass, Class<R> resourceClass, Transcoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}

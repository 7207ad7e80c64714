/*
 * Holds an ArrayMap from TypeKey to LoadPath, an atomic slot for a TypeKey, and one shared
 * LoadPath over Object types that wraps a single Codec built with an empty list and a
 * WorkoutBackup.
 */
package app.registry;

import keys.TypeKey;

import app.selviren.WorkoutBackup;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import load.Codec;
import load.LoadPath;

import androidx.collection.ArrayMap;

@SuppressWarnings("rawtypes")
public class TypeAdapterRegistry {
    public static final LoadPath<?, ?, ?> DEFAULT_ADAPTER =
            new LoadPath(Object.class, Object.class, Object.class,
                    Collections.singletonList(new Codec(Object.class, Object.class, Object.class, Collections.emptyList(),
                            new WorkoutBackup(), null)), null);

    public final ArrayMap<TypeKey, LoadPath<?, ?, ?>> converters = new ArrayMap<TypeKey, LoadPath<?, ?, ?>>();
    public final AtomicReference<TypeKey> lookupKey = new AtomicReference<TypeKey>();

}

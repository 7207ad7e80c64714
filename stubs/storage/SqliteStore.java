/*
 * Stand-in for the SQLite event store of Google's data transport library (not served here; the
 * shrinker merged its cursor readers into app classes): the reader type and the default settings.
 */
package storage;

import config.StoreConfig;

public final class SqliteStore {
    public static final StoreConfig DEFAULT_CONFIG = new StoreConfig();

    private SqliteStore() {
    }

    /**
     * Reads a result out of a query's cursor.
     */
    public interface CursorFunction {
        Object apply(Object cursor);
    }

    /**
     * One metadata row read from the store: its key and its value (the third argument is the
     * shrinker's default-argument marker, unused).
     */
    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value, Object marker) {
            this.key = key;
            this.value = value;
        }
    }
}

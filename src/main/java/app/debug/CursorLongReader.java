/*
 * Reads the first column of a cursor's next row as a Long, or null when no row remains; its
 * continue callback does nothing.
 */
package app.debug;

import android.database.Cursor;

import app.sync.GoogleContinueCallback;

import config.StoreConfig;

import storage.SqliteStore;

public final class CursorLongReader implements GoogleContinueCallback, SqliteStore.CursorFunction {
    public static final CursorLongReader defaultInstance = new CursorLongReader();
    public static final CursorLongReader altInstance = new CursorLongReader();

    @Override
    public Object apply(Object obj) {
        Cursor cursor2 = (Cursor) obj;
        StoreConfig storeConfig = SqliteStore.DEFAULT_CONFIG;
        // moveToNext advances from the current position, so repeated calls on one cursor read
        // successive rows.
        if (!cursor2.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor2.getLong(0));
    }

    @Override
    public void onContinue() {
    }
}

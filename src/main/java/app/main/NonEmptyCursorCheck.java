/*
 * Acts as a stateless object in two roles: a cursor function that reports whether a cursor has any
 * rows, and an ad result callback that does nothing.
 */
package app.main;

import android.database.Cursor;

import adloader.AdLoader;

import storage.SqliteStore;

public final class NonEmptyCursorCheck implements SqliteStore.CursorFunction, AdLoader.LoadResultCallback {
    public static final NonEmptyCursorCheck INSTANCE = new NonEmptyCursorCheck();
    public static final NonEmptyCursorCheck OTHER_INSTANCE = new NonEmptyCursorCheck();

    @Override // storage.SqliteStore.CursorFunction
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // A count of 0 gives false, and any count above 0 gives true. The cursor is not closed
        // here.
        return Boolean.valueOf(cursor.getCount() > 0);
    }

    @Override // adloader.AdLoader.LoadResultCallback
    public void onResult(boolean z) {
    }
}
